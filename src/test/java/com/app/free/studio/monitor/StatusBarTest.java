/*
 * Checks the status bar layout's battery and operator views as system inputs change. Each test
 * inflates status_bar into a plain activity, then sends a battery broadcast or a new signal
 * strength and idles the main looper before reading the views.
 */
package com.app.free.studio.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void batteryBroadcastSetsIconAndPercent() {
		activity.setContentView(R.layout.status_bar);
		// Level 35 of scale 50 is 70 percent; status 2 is the charging value, and the expected
		// icon is the 75 green one.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, 2)
				.putExtra(BatteryManager.EXTRA_LEVEL, 35).putExtra(BatteryManager.EXTRA_SCALE, 50));
		ShadowLooper.idleMainLooper();
		assertEquals("70%", ((TextView) activity.findViewById(R.id.battery_value)).getText().toString());
		ImageView battery = activity.findViewById(R.id.battery);
		assertEquals(R.drawable.battery_75_green, shadowOf(battery.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void operatorShowsAndHidesWithoutName() {
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		// The operator name is set before the layout inflates.
		telephony.setNetworkOperatorName("Carrier");
		activity.setContentView(R.layout.status_bar);
		TextView operator = activity.findViewById(R.id.operator);
		// A new signal strength triggers the refresh of the operator text.
		telephony.setSignalStrength(new SignalStrength());
		ShadowLooper.idleMainLooper();
		assertEquals("Carrier", operator.getText().toString());
		assertEquals(View.VISIBLE, operator.getVisibility());

		// With an empty name the view stays in the layout but turns INVISIBLE, not GONE.
		telephony.setNetworkOperatorName("");
		telephony.setSignalStrength(new SignalStrength());
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, operator.getVisibility());
	}
}
