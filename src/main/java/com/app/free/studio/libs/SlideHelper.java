package com.app.free.studio.libs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a page along with a drag in one direction (0 right, 1 left, 2 up) and runs the callback
 * when the drag is released past a third of the page; a shorter drag puts the page back.
 */
public final class SlideHelper implements View.OnTouchListener {
	private final View page;
	private final int style;
	private final ActionCallback callback;
	private float downX;
	private float downY;

	public SlideHelper(View page, int style, ActionCallback callback) {
		this.page = page;
		this.style = style;
		this.callback = callback;
		page.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Raw coordinates, since the page itself moves under the finger.
		float distance = style == 2 ? downY - event.getRawY() : style == 1 ? downX - event.getRawX() : event.getRawX() - downX;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			distance = Math.max(0, distance);
			if (style == 2) {
				page.setTranslationY(-distance);
			} else {
				page.setTranslationX(style == 1 ? -distance : distance);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (distance > (style == 2 ? page.getHeight() : page.getWidth()) / 3) {
				callback.onAction();
				break;
			}
			// A short drag falls through and goes back.
		case MotionEvent.ACTION_CANCEL:
			reset();
		}
		return true;
	}

	public void reset() {
		page.setTranslationX(0);
		page.setTranslationY(0);
	}
}
