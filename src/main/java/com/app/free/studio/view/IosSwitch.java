package com.app.free.studio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON: to be written (settings list agent).
public class IosSwitch extends View {
	boolean animating;

	public interface OnCheckedChangeListener {
		void onCheckedChanged(IosSwitch view, boolean isChecked);
	}

	public IosSwitch(Context context) {
		this(context, null);
	}

	public IosSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isChecked() {
		return false;
	}

	public void setChecked(boolean checked) {
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
	}

	static void access$100(IosSwitch view) {
	}
}
