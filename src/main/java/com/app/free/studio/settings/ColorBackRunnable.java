/*
 * ColorSettings' back action: goes to LockScreenSettings and finishes the screen.
 */
package com.app.free.studio.settings;

final class ColorBackRunnable extends BackToSettings {
	ColorBackRunnable(ColorSettings settings) {
		super(settings);
	}
}
