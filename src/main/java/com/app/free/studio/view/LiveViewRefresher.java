/*
 * Redraw loop for a LiveView. Each run flags position updating, invalidates the view, and reposts
 * itself after refreshDelay only while the view is visible and the screen is on. Otherwise, or
 * after a caught exception, the chain stops.
 */
package com.app.free.studio.view;

import android.view.View;

final class LiveViewRefresher implements Runnable {

	private LiveView view;

	LiveViewRefresher(LiveView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			LiveView.setUpdatePosition(this.view, true);
			this.view.invalidate();
			if ((this.view.getVisibility() == View.VISIBLE) && (this.view.powerManager.isScreenOn())) {
				this.view.handler.postDelayed(this, this.view.refreshDelay);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
