package com.app.free.studio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// SKELETON: to be written (security agent).
public class PasscodeView extends LinearLayout {
	public interface Listener {
		void onPasscodeEntered(String passcode);
	}

	public PasscodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Listener listener) {
	}

	public void clear() {
	}
}
