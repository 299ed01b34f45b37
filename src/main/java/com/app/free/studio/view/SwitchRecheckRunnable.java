package com.app.free.studio.view;

import com.app.free.studio.lockscreen.FrameScheduler;

final class SwitchRecheckRunnable implements Runnable {

	private IosSwitch switchView;

	/**
	 * Reposting stops once animating is false.
	 */
	SwitchRecheckRunnable(IosSwitch view) {
		this.switchView=view;
	}

	@Override
	public void run() {
		// keeps stepping the switch and reposting itself while it is animating
		if (this.switchView.animating) {
			IosSwitch.animationStep(this.switchView);
			FrameScheduler.post(this);
		}
	}

}
