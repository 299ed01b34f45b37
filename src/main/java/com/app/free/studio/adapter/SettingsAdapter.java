/*
 * Binds a list of SettingsItem rows to a ListView through the settings_item layout. getView fills
 * each row's title, value, check slot and switch from its item, and takes the row background from
 * background() for the item's corner style. isEnabled lets only rows without a BooleanPreference
 * take item clicks. The switch reads and writes its pref through LockScreenPrefs, so its state
 * lives in preferences, not in the item.
 */
package com.app.free.studio.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.view.IosSwitch;

import java.util.List;

/**
 * Rows of a settings screen: title, value, check mark or colour swatch, and for a
 * BooleanPreference an IosSwitch bound to that pref. Switch rows are not item-clickable.
 */
public class SettingsAdapter extends BaseAdapter {
	/**
	 * The list is raw: isEnabled and getView cast each element to SettingsItem, so an element of
	 * any other type throws ClassCastException there.
	 */
	private final List items;
	private final Context context;
	private final LayoutInflater inflater;

	public SettingsAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row instead of treating every row
		// as clickable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return ((SettingsItem) items.get(position)).preference == null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whatever the previous item set, so every view below is set on each
		// path to overwrite that state.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.settings_item, parent, false);
		SettingsItem item = (SettingsItem) items.get(position);
		view.setBackground(background(item.cornerStyle));

		TextView title = (TextView) view.findViewById(R.id.textValue);
		// -1 marks a text title; any other value is used as a string resource.
		if (item.titleRes != -1) {
			title.setText(item.titleRes);
		} else {
			title.setText(item.title);
		}
		((TextView) view.findViewById(R.id.value)).setText(
				item.valueRes != -1 ? context.getString(item.valueRes) : item.valueText);

		ImageView check = (ImageView) view.findViewById(R.id.check);
		check.setVisibility(item.checkVisibility);
		// A thin frame keeps a white swatch visible on the white row.
		check.setBackgroundResource(item.colorItem ? R.color.item_line : 0);
		if (item.colorItem) {
			check.setImageDrawable(new ColorDrawable(item.color));
		} else {
			check.setImageResource(R.drawable.check);
		}

		IosSwitch toggle = (IosSwitch) view.findViewById(R.id.toggle);
		// The old listener is cleared before setChecked, or a recycled row's listener would write
		// the new checked state into the previous item's pref.
		toggle.setOnCheckedChangeListener(null);
		final BooleanPreference preference = item.preference;
		if (preference == null) {
			toggle.setVisibility(View.GONE);
		} else {
			toggle.setVisibility(View.VISIBLE);
			toggle.setChecked(LockScreenPrefs.getBoolean(context, preference.key, preference.defaultValue));
			toggle.setOnCheckedChangeListener(new IosSwitch.OnCheckedChangeListener() {
				public void onCheckedChanged(IosSwitch view, boolean isChecked) {
					LockScreenPrefs.putBoolean(context, preference.key, isChecked);
				}
			});
		}
		return view;
	}

	/**
	 * A white row whose corners are rounded as the style says.
	 */
	private GradientDrawable background(CornerStyle style) {
		// 10 dp in pixels; at density 2.0 the radius is 20 px.
		float radius = 10 * context.getResources().getDisplayMetrics().density;
		float top = style == CornerStyle.ROUND_CORNER_TOP || style == CornerStyle.ROUND_CORNER_FULL ? radius : 0;
		float bottom = style == CornerStyle.ROUND_CORNER_BOTTOM || style == CornerStyle.ROUND_CORNER_FULL ? radius : 0;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(context.getResources().getColor(R.color.item));
		// The stroke width is 1 raw pixel, not scaled by density.
		drawable.setStroke(1, context.getResources().getColor(R.color.item_line));
		// The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
		// ROUND_CORNER_TOP with r gives {r,r,r,r,0,0,0,0}.
		drawable.setCornerRadii(new float[] { top, top, top, top, bottom, bottom, bottom, bottom });
		return drawable;
	}
}
