/*
 * Adds nothing to BackToSettings; it only binds it to a TextSizeSettings screen.
 */
package com.app.free.studio.settings;

final class TextSizeTitleClick extends BackToSettings {
	TextSizeTitleClick(TextSizeSettings settings) {
		super(settings);
	}
}
