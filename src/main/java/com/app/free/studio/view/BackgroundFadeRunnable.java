/*
 * Fades three views of a LockManagerView toward translucent black. Each run raises alpha by 0.05
 * and tints the password page, the page 1 background and the status bar with that black. It then
 * reposts itself on the view's handler after 10 ms until alpha reaches targetAlpha or finished is
 * set.
 */
package com.app.free.studio.view;

import android.graphics.Color;

import com.app.free.studio.butterfly.locker.R;

final class BackgroundFadeRunnable implements Runnable {
	
	private LockManagerView lockManagerView;

	public boolean finished;

	public float alpha;
	
	private float targetAlpha;
	
	BackgroundFadeRunnable(LockManagerView lockManagerView) {
		this.lockManagerView=lockManagerView;
		this.finished=false;
		this.targetAlpha=0.6f;
	}

	@Override
	public void run() {
		if (!this.finished && this.alpha < this.targetAlpha) {
			this.alpha += 0.05F;
			if (this.alpha >= this.targetAlpha) {
				this.alpha = this.targetAlpha;
			}
			// At the 0.6 cap the color alpha is (int)(0.6*255) = 153. It is reached after about 12
			// steps, and the cap absorbs float rounding.
			int color = Color.argb((int) (this.alpha * 255), 0, 0, 0);
			lockManagerView.pageViews.get(LockManagerView.passwordPageIndex).findViewById(R.id.ios7_pin_password).setBackgroundColor(color);
			lockManagerView.pageViews.get(1).findViewById(R.id.backgroud).setBackgroundColor(color);
			lockManagerView.findViewById(R.id.staus_bar).setBackgroundColor(color);
		}
		if ((!this.finished && this.alpha < this.targetAlpha)) {
			lockManagerView.handler.postDelayed(this, 10L);
		}
	}

}
