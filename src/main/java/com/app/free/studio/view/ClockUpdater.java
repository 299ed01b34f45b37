/*
 * Refreshes the clock's time, then has the clock schedule the next run.
 */
package com.app.free.studio.view;

final class ClockUpdater implements Runnable {

	private DigitalClock clock;

	ClockUpdater(DigitalClock view) {
		this.clock=view;
	}

	@Override
	public void run() {
		this.clock.updateTime();
		this.clock.scheduleUpdate();
	}

}
