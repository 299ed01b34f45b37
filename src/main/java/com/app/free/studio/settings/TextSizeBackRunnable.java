/*
 * Adds nothing to BackToSettings; it only binds it to a TextSizeSettings screen.
 */
package com.app.free.studio.settings;

final class TextSizeBackRunnable extends BackToSettings {
	TextSizeBackRunnable(TextSizeSettings settings) {
		super(settings);
	}
}
