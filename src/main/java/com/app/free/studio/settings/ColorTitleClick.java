/*
 * ColorSettings' title click: goes to LockScreenSettings at once.
 */
package com.app.free.studio.settings;

final class ColorTitleClick extends BackToSettings {
	ColorTitleClick(ColorSettings settings) {
		super(settings);
	}
}
