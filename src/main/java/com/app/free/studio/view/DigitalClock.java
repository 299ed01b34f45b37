package com.app.free.studio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.libs.FontLoader;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.Calendar;

/**
 * The lock screen's time, AM/PM and date in the colours, sizes and switches of the settings.
 * While attached it updates at each new minute and follows the system's 12/24-hour setting.
 */
public class DigitalClock extends LinearLayout {
	private final TextView timeView;

	private final TextView dateView;

	private final AmPmHolder amPm;

	private final ClockUpdater updater = new ClockUpdater(this);

	private final TimeFormatObserver observer = new TimeFormatObserver(this);

	private final Typeface font;

	private String format;

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.digital_clock, this);
		font = FontLoader.getTypeface(context);
		timeView = findViewById(R.id.time);
		dateView = findViewById(R.id.date);
		amPm = new AmPmHolder(this, font);
		int clockColor = LockScreenPrefs.getColor(context, "key_clock_color", Color.WHITE);
		style(timeView, clockColor, "key_clock_size");
		style(amPm.getView(), clockColor, "key_clock_size");
		style(dateView, LockScreenPrefs.getColor(context, "key_date_color", Color.WHITE), "key_date_size");
		show(R.id.clock, "key_clock_display");
		show(R.id.date, "key_date_display");
	}

	private void style(TextView view, int color, String sizeKey) {
		view.setTypeface(font);
		view.setTextColor(color);
		// The layout's size is the base that the setting scales.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * LockScreenPrefs.getFloat(getContext(), sizeKey, 1f));
	}

	private void show(int id, String key) {
		findViewById(id).setVisibility(LockScreenPrefs.getBoolean(getContext(), key, true) ? VISIBLE : GONE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), false, observer);
		// The time and its format may have changed while detached.
		observer.onChange(false);
		scheduleUpdate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().getContentResolver().unregisterContentObserver(observer);
		removeCallbacks(updater);
	}

	void updateTime() {
		Calendar now = Calendar.getInstance();
		timeView.setText(DateFormat.format(format, now));
		amPm.setAmPmSelected(now.get(Calendar.AM_PM) == Calendar.AM);
		dateView.setText(DateFormat.format("EEEE, MMMM d", now));
	}

	/**
	 * Posts the next update for the start of the next minute.
	 */
	void scheduleUpdate() {
		postDelayed(updater, 60000 - System.currentTimeMillis() % 60000);
	}

	void refreshFormat() {
		boolean is24 = LockScreenPrefs.is24HourFormat(getContext());
		format = is24 ? LockScreenPrefs.FORMAT_24_HOUR : "h:mm";
		amPm.setVisible(!is24);
	}
}
