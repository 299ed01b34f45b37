package com.app.free.studio.libs;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The thin system font that the lock screen's texts use.
 */
public final class FontLoader {
	private static Typeface typeface;

	private FontLoader() {
	}

	public static Typeface getTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
		}
		return typeface;
	}
}
