package com.app.free.studio.adapter;

import android.view.View;

/**
 * One row of a settings list: its title, an optional value (text or string resource), check
 * mark, colour swatch and on/off preference.
 */
public class SettingsItem {
	public final BooleanPreference preference;
	public final CornerStyle cornerStyle;
	/** The title's string resource, or -1 when the title is given as text. */
	public final int titleRes;
	public final String title;
	public String valueText;
	/** The value's string resource, or -1 for none; it wins over valueText. */
	public int valueRes;
	public int checkVisibility = View.GONE;
	public int color;
	/** Set for colour rows: the check slot shows a swatch of color. */
	public final boolean colorItem;

	public SettingsItem(BooleanPreference preference, CornerStyle cornerStyle, int titleRes, int valueRes) {
		this(preference, cornerStyle, titleRes, null, null, valueRes, false);
	}

	public SettingsItem(BooleanPreference preference, CornerStyle cornerStyle, int titleRes, String valueText) {
		this(preference, cornerStyle, titleRes, null, valueText, -1, false);
	}

	public SettingsItem(BooleanPreference preference, CornerStyle cornerStyle, String title, int valueRes,
			int checkVisibility) {
		this(preference, cornerStyle, -1, title, null, valueRes, false);
		this.checkVisibility = checkVisibility;
	}

	public SettingsItem(BooleanPreference preference, CornerStyle cornerStyle, int titleRes, int valueRes,
			int checkVisibility, int color) {
		this(preference, cornerStyle, titleRes, null, null, valueRes, true);
		this.checkVisibility = checkVisibility;
		this.color = color;
	}

	private SettingsItem(BooleanPreference preference, CornerStyle cornerStyle, int titleRes, String title,
			String valueText, int valueRes, boolean colorItem) {
		this.preference = preference;
		this.cornerStyle = cornerStyle;
		this.titleRes = titleRes;
		this.title = title;
		this.valueText = valueText;
		this.valueRes = valueRes;
		this.colorItem = colorItem;
	}
}
