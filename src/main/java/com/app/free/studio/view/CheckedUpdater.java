/*
 * Holds a checked value fixed at construction and applies it to the IosSwitch through setChecked
 * when run.
 */
package com.app.free.studio.view;

final class CheckedUpdater implements Runnable {
	
	private IosSwitch switchView;
	
	private final boolean checked;
	
	CheckedUpdater(IosSwitch view,boolean checked) {
		this.switchView=view;
		this.checked=checked;
	}

	@Override
	public void run() {
		this.switchView.setChecked(this.checked);
	}

}
