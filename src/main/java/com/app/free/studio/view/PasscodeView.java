package com.app.free.studio.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.free.studio.lockscreen.LockScreenPrefs;

/**
 * A 4-digit passcode pad: a row of dots that fill as digits are typed, keys 0-9 and a delete
 * key, in the pin colour on a transparent background. The fourth digit reports the code; the
 * pad then holds it until clear().
 */
public class PasscodeView extends LinearLayout implements View.OnClickListener {
	public interface Listener {
		void onPasscodeEntered(String passcode);
	}

	private static final String DELETE = "\u232B";
	private final StringBuilder code = new StringBuilder();
	private final TextView dots;
	private Listener listener;

	public PasscodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int color = LockScreenPrefs.getColor(context, "key_pin_pattern_color", Color.WHITE);
		dots = new TextView(context);
		dots.setGravity(Gravity.CENTER);
		dots.setTextSize(28);
		dots.setTextColor(color);
		addView(dots);
		// Phone order; the slot left of 0 stays empty.
		String keys = "123456789 0" + DELETE;
		LinearLayout row = null;
		for (int i = 0; i < 12; i++) {
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				addView(row);
			}
			Button key = new Button(context);
			key.setText(keys.substring(i, i + 1));
			key.setTextSize(26);
			key.setTextColor(color);
			key.setBackgroundColor(0);
			key.setOnClickListener(this);
			key.setVisibility(i == 9 ? INVISIBLE : VISIBLE);
			row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		clear();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void clear() {
		code.setLength(0);
		showDots();
	}

	public void onClick(View v) {
		String key = ((Button) v).getText().toString();
		int length = code.length();
		if (DELETE.equals(key)) {
			if (length > 0) {
				code.setLength(length - 1);
			}
		} else if (length < 4) {
			code.append(key);
		}
		showDots();
		if (length == 3 && code.length() == 4 && listener != null) {
			listener.onPasscodeEntered(code.toString());
		}
	}

	private void showDots() {
		int n = code.length();
		dots.setText("\u25CF\u25CF\u25CF\u25CF".substring(0, n) + "\u25CB\u25CB\u25CB\u25CB".substring(n));
	}
}
