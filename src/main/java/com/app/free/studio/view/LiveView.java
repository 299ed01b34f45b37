package com.app.free.studio.view;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.View;

// SKELETON: to be written (lock screen parts agent).
public class LiveView extends View {
	PowerManager powerManager;
	Handler handler = new Handler();
	int refreshDelay = 20;

	public LiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static void access$100(LiveView view, boolean updatePosition) {
	}
}
