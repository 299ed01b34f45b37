/*
 * On any change notification, makes the clock reload its format and redraw the time. Callbacks run
 * on the handler created at construction, which is bound to the constructing thread's looper.
 */
package com.app.free.studio.view;

import android.database.ContentObserver;
import android.os.Handler;

final class TimeFormatObserver extends ContentObserver {

	private DigitalClock clock;

	public TimeFormatObserver(DigitalClock view) {
		super(new Handler());
		this.clock=view;
	}

	@Override
	public final void onChange(boolean selfChange) {
		this.clock.refreshFormat();
		this.clock.updateTime();
	}

}
