/*
 * Adapter for list or spinner widgets that shows WallpaperChoose's thumbnail resources, one row
 * per entry in its thumbnails array.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import com.app.free.studio.butterfly.locker.R;

final class WallpaperAdapter extends BaseAdapter implements ListAdapter, SpinnerAdapter {

	public final int getCount() {
		return wallpaperChoose.thumbnails.length;
	}

	public final Object getItem(int position) {
		// The item is the position boxed as an Integer, not a resource ID; getItemId likewise
		// returns the position.
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused. New rows are inflated with the parent so its layout params
		// apply, but left unattached, as adapters must return detached views.
		if (convertView == null) {
			view = inflater.inflate(R.layout.wallpaper_item, parent, false);
		}
		ImageView image = (ImageView) view.findViewById(R.id.wallpaper_image);
		int thumbRes = wallpaperChoose.thumbnails[position];
		image.setImageResource(thumbRes);
		Drawable thumbDrawable = image.getDrawable();
		if (thumbDrawable != null) {
			thumbDrawable.setDither(true);
		} else {
			Log.e("wallpaper", "Error decoding thumbnail resId=" + thumbRes + " for wallpaper #" + position);
		}
		return view;
	}

	private WallpaperChoose wallpaperChoose;
	private LayoutInflater inflater;

	WallpaperAdapter(WallpaperChoose choose, Activity activity) {
		wallpaperChoose = choose;
		inflater = activity.getLayoutInflater();
	}
}
