package com.app.free.studio.view;

/**
 * Performs a click on the switch when run.
 */
final class ClickRunnable implements Runnable {

	private IosSwitch switchView;

	ClickRunnable(IosSwitch view) {
		this.switchView=view;
	}

	@Override
	public void run() {
		this.switchView.performClick();
	}

}
