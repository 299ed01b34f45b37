package com.app.free.studio.settings;

import android.app.Activity;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.adapter.CornerStyle;
import com.app.free.studio.butterfly.locker.R;

/**
 * The frame of a list sub-screen: the settings layout under its title, and the way back to
 * LockScreenSettings, on a title click at once and on back after 100 ms.
 */
final class SubScreen extends BackToSettings {
	final ListView list;
	private final Handler handler = new Handler();

	SubScreen(Activity activity, int titleRes) {
		super(activity);
		activity.setContentView(R.layout.settings);
		TextView title = (TextView) activity.findViewById(R.id.title);
		title.setText(titleRes);
		title.setOnClickListener(this);
		list = (ListView) activity.findViewById(R.id.list);
	}

	/**
	 * Row i of n: the first rounds the top of the list, the last its bottom.
	 */
	static CornerStyle corner(int i, int n) {
		return i == 0 ? CornerStyle.ROUND_CORNER_TOP : i == n - 1 ? CornerStyle.ROUND_CORNER_BOTTOM : CornerStyle.RECT;
	}

	void back() {
		handler.postDelayed(this, 100);
	}
}
