/*
 * DisplaySettings' back action: goes to LockScreenSettings and finishes the screen.
 */
package com.app.free.studio.settings;

final class DisplayBackRunnable extends BackToSettings {
	DisplayBackRunnable(DisplaySettings settings) {
		super(settings);
	}
}
