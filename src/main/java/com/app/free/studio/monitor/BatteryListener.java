package com.app.free.studio.monitor;

public interface BatteryListener {
	/**
	 * @param status the BatteryManager status (BATTERY_STATUS_CHARGING while charging)
	 * @param level  the charge in percent
	 */
	void onBatteryLevelChanged(int status, int level);
}
