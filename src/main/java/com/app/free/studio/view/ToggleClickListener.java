/*
 * Click listener that shows or hides extraPanel. Any state other than VISIBLE, including
 * INVISIBLE, counts as hidden, so a click makes it visible.
 */
package com.app.free.studio.view;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

	private LockManagerView lockManagerView;

	ToggleClickListener(LockManagerView view) {
		this.lockManagerView=view;
	}

	@Override
	public void onClick(View v) {
		lockManagerView.extraPanel.setVisibility(lockManagerView.extraPanel.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
	}

}
