package com.app.free.studio.view;

/**
 * Performs a click on the switch when run; the byte argument is ignored.
 */
final class ClickRunnable implements Runnable {

	private IosSwitch switchView;

	private ClickRunnable(IosSwitch view) {
		this.switchView=view;
	}

	ClickRunnable(IosSwitch view, byte b) {
		this(view);
	}

	@Override
	public void run() {
		this.switchView.performClick();
	}

}
