/*
 * DisplaySettings' title click: goes to LockScreenSettings at once.
 */
package com.app.free.studio.settings;

final class DisplayTitleClick extends BackToSettings {
	DisplayTitleClick(DisplaySettings settings) {
		super(settings);
	}
}
