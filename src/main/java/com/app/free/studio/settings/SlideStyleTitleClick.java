/*
 * Adds nothing to BackToSettings; it only binds it to a SlideStyleSelect screen.
 */
package com.app.free.studio.settings;

final class SlideStyleTitleClick extends BackToSettings {
	SlideStyleTitleClick(SlideStyleSelect settings) {
		super(settings);
	}
}
