package com.app.free.studio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// SKELETON: to be written (lock screen parts agent).
public class DigitalClock extends LinearLayout {
	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void updateTime() {
	}

	void scheduleUpdate() {
	}

	void refreshFormat() {
	}
}
