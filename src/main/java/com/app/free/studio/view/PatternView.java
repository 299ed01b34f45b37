package com.app.free.studio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON: to be written (security agent).
public class PatternView extends View {
	public interface Listener {
		void onPatternEntered(String pattern);
	}

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Listener listener) {
	}

	public void clear() {
	}
}
