package com.app.free.studio.view;

import com.app.free.studio.libs.ActionCallback;

final class LockManagerCallback implements ActionCallback {

	private LockManagerView lockManagerView;

	LockManagerCallback(LockManagerView view) {
		this.lockManagerView=view;
	}

	@Override
	public void onAction() {
		// Slide state is reset before requestUnlock runs with null.
		this.lockManagerView.slideHelper.reset();
		LockManagerView.requestUnlock(lockManagerView, null);
	}

}
