/*
 * Adds nothing to BackToSettings; it only binds it to a SlideStyleSelect screen.
 */
package com.app.free.studio.settings;

final class SlideStyleBackRunnable extends BackToSettings {
	SlideStyleBackRunnable(SlideStyleSelect settings) {
		super(settings);
	}
}
