/*
 * Shows battery and signal state in a RelativeLayout row, with each part switched by its own
 * preference. The constructor creates a BatteryMonitor or SignalMonitor only when one of its
 * preferences is on. onFinishInflate binds the children, applies preferences, font and color,
 * decides showMore and saves it under key_show_more. The monitors register when the view attaches
 * and unregister when it detaches, and their callbacks pass readings to the handler, replacing any
 * unsent reading of the same kind.
 */
package com.app.free.studio.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.libs.FontLoader;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.monitor.BatteryListener;
import com.app.free.studio.monitor.BatteryMonitor;
import com.app.free.studio.monitor.SignalListener;
import com.app.free.studio.monitor.SignalMonitor;

/**
 * Status bar row with battery icon and percent, signal icon and operator name. Monitor callbacks
 * only post handler messages, and the handler's showBattery and showSignal update the views.
 */
public class StatusBarView extends RelativeLayout implements BatteryListener, SignalListener {

	static final int[] signalIcons = new int[] { R.drawable.phone_signal_1, R.drawable.phone_signal_2, R.drawable.phone_signal_3,
			R.drawable.phone_signal_4, R.drawable.phone_signal_5, };
	
	/**
	 * Seven battery steps picked by level in showBattery; batteryGreenIcons must keep the same
	 * length and order, since indexes 0 to 6 are shared.
	 */
	static final int[] batteryIcons=new int[]{R.drawable.battery_10, R.drawable.battery_20, R.drawable.battery_35,
		R.drawable.battery_50,R.drawable.battery_75,R.drawable.battery_90,R.drawable.battery_full};

	/**
	 * Used instead of batteryIcons when the status reports charging; entry i is the charging
	 * version of batteryIcons[i].
	 */
	static final int[] batteryGreenIcons=new int[]{R.drawable.battery_10_green, R.drawable.battery_20_green, R.drawable.battery_35_green,
		R.drawable.battery_50_green,R.drawable.battery_75_green,R.drawable.battery_90_green,R.drawable.battery_full_green};
	
	/**
	 * These four child views stay null until onFinishInflate. The static showBattery and
	 * showSignal reach them through their view argument.
	 */
	ImageView signalView;

	ImageView batteryView;

	TextView operatorView;

	TextView batteryPercentView;

	/**
	 * Null when both key_battery_display and key_battery_percent are off, and the attach and
	 * detach hooks then skip it.
	 */
	private BatteryMonitor batteryMonitor;

	/**
	 * Null when both signal and operator display are off, so no signal callbacks get registered.
	 */
	SignalMonitor signalMonitor;

	Context context;
	
	/**
	 * Starts true. onFinishInflate clears it for the listed SIM operator codes or when the
	 * telephony lookup throws, and showSignal uses it to choose between phone_signal_4 and
	 * phone_signal_5.
	 */
	boolean showMore=true;
	
	public StatusBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		SharedPreferences preferences = LockScreenPrefs.getPreferences(this.context);
		boolean onOff = preferences.getBoolean("key_battery_display", true);
		boolean showPercent = preferences.getBoolean("key_battery_percent", true);
		// Both preferences default to true, so a monitor exists unless both have been turned off.
		if (onOff || showPercent) {
			this.batteryMonitor = new BatteryMonitor();
		}
		onOff = preferences.getBoolean("key_signal_display", true);
		boolean showOperator = preferences.getBoolean("key_operator_display", true);
		if (onOff||showOperator) {
			signalMonitor = new SignalMonitor();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Typeface font=FontLoader.getTypeface(context);
		SharedPreferences config=LockScreenPrefs.getPreferences(context);
		// Child views exist only after inflation, and showBattery and showSignal read these fields.
		batteryView=(ImageView)findViewById(R.id.battery);
		batteryView.setVisibility(config.getBoolean("key_battery_display", true)?View.VISIBLE:View.GONE);
		batteryPercentView=(TextView)findViewById(R.id.battery_value);
		if(config.getBoolean("key_battery_percent", true)){
			batteryPercentView.setVisibility(View.VISIBLE);
			if(font!=null){
				batteryPercentView.setTypeface(font);
			}
		}else{
			batteryPercentView.setVisibility(View.GONE);
		}
		signalView=(ImageView)findViewById(R.id.signal);
		boolean showSignal = config.getBoolean("key_signal_display", true);
		if(!showSignal){
			signalView.setVisibility(View.GONE);
		}
		operatorView=(TextView)findViewById(R.id.operator);
		boolean showOperator = config.getBoolean("key_operator_display", true);
		if(!showOperator){
			operatorView.setVisibility(View.GONE);
		}else{
			if(font!=null){
				operatorView.setTypeface(font);
			}
		}
		// Applied again outside the percent branch, so the percent view gets the font even when
		// key_battery_percent hides it.
		batteryPercentView.setTypeface(font);
		int color=LockScreenPrefs.getColor(context, "key_battery_color", Color.WHITE);
		batteryPercentView.setTextColor(color);
		try {
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String simOperator=telephonyManager.getSimOperator();
			// these SIM operator codes turn the show-more option off
			if (simOperator!=null) {
				if(simOperator.equals("46000")||simOperator.equals("46002")){
					showMore=false;
				}else if(simOperator.equals("46001")){
					showMore=false;
				}else if(simOperator.equals("46003")){
					showMore=false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showMore=false;
		}
		// Written on every inflation, so a true result here overwrites a false that showSignal
		// stored earlier for an empty operator name.
		LockScreenPrefs.putBoolean(context, "key_show_more", showMore);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.signalMonitor != null) {
			this.signalMonitor.setListener(this);
			this.signalMonitor.register(this.context);
		}
		if (this.batteryMonitor != null) {
			this.batteryMonitor.setListener(this);
			this.batteryMonitor.register(this.context);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An exception from unregistering is caught and only printed.
		try {
			if (this.batteryMonitor != null) {
				this.batteryMonitor.unregister(this.context);
			}
			if (this.signalMonitor != null) {
				this.signalMonitor.unregister();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onBatteryLevelChanged(int status, int level) {
		// Any queued battery message is dropped first, so only the newest reading gets drawn.
		// obtainMessage stores status in arg1 and level in arg2.
		handler.removeMessages(100);
		handler.obtainMessage(100, status, level).sendToTarget();
	}

	@Override
	public final void onSignalStrengthChanged(SignalStrength signalStrength) {
		// Null strengths are ignored. A valid one travels as the message object and replaces any
		// unsent one.
		if (signalStrength!=null) {
			handler.removeMessages(101);
			handler.obtainMessage(101, signalStrength).sendToTarget();
		}
	}

	// Called by the handler for message 100; charging selects the green icon set.
	static void showBattery(StatusBarView view, int status, int level) {
		int[] icons;
		if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
			icons = batteryGreenIcons;
		} else {
			icons = batteryIcons;
		}
		// Level maps to an index as follows: above 95 gives 6, above 85 gives 5, above 60 gives 4,
		// above 35 gives 3, above 20 gives 2, above 10 gives 1, else 0. For example, level 70
		// while charging gives batteryGreenIcons[4], battery_75_green.
		int iconRes = level > 95 ? icons[6]
				: level > 85 ? icons[5] : level > 60 ? icons[4] : level > 35 ? icons[3] : level > 20 ? icons[2] : level > 10 ? icons[1] : icons[0];
		// The text shows the raw level, so 70 becomes "70%".
		view.batteryPercentView.setText(level + "%");
		view.batteryView.setImageResource(iconRes);
	}

	// Called by the handler for message 101.
	static void showSignal(StatusBarView view, SignalStrength strength) {
		int iconRes = view.showMore ? R.drawable.phone_signal_4 : R.drawable.phone_signal_5;
		view.signalView.setImageResource(iconRes);
		try {
			String operator = view.signalMonitor.getOperatorName();
			// A null or empty operator name hides both views as INVISIBLE, which keeps their
			// layout space, and stores false under key_show_more.
			if (operator != null && !operator.equals("")) {
				SharedPreferences preferences = LockScreenPrefs.getPreferences(view.context);
				if (preferences.getBoolean("key_operator_display", true)) {
					// A stored key_operator_name overrides the network name, which is only the
					// default.
					String name = preferences.getString("key_operator_name", operator);
					view.operatorView.setText(name);
					view.operatorView.setVisibility(View.VISIBLE);
					view.operatorView.setTextColor(LockScreenPrefs.getColor(view.context, "key_operator_text_color", Color.WHITE));
				}
				// Re-shows a signal icon hidden by an earlier empty operator name, unless
				// key_signal_display is off.
				if (preferences.getBoolean("key_signal_display", true)) {
					view.signalView.setVisibility(View.VISIBLE);
				}
			} else {
				view.operatorView.setVisibility(View.INVISIBLE);
				view.signalView.setVisibility(View.INVISIBLE);
				LockScreenPrefs.putBoolean(view.context, "key_show_more", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so the handler exists long before the
	 * monitors register on attach.
	 */
	private Handler handler=new StatusBarHandler(this);
	
}
