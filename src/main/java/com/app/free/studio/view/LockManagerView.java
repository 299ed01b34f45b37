package com.app.free.studio.view;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.app.free.studio.libs.SlideHelper;
import com.app.free.studio.lockscreen.KeyguardService;
import com.app.free.studio.notifycation.NotificationInfo;
import com.app.free.studio.notifycation.NotificationListener;

import java.util.ArrayList;
import java.util.List;

// SKELETON: to be written (lock screen agent).
public class LockManagerView extends FrameLayout implements NotificationListener {
	static int passwordPageIndex = 0;
	List<View> pageViews = new ArrayList<View>();
	Handler handler = new Handler();
	SlideHelper slideHelper;
	Context context;
	KeyguardService lockService;
	boolean applyOnConnect;
	View extraPanel;

	public LockManagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void onNotification(NotificationInfo info) {
	}

	static void access$300(LockManagerView view, PendingIntent intent) {
	}

	static void access$1500(LockManagerView view, int lockSetting) {
	}
}
