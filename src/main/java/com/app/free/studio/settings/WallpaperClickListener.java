/*
 * On click, saves the wallpaper at the Gallery's currently selected position via
 * WallpaperChoose.saveWallpaper. With nothing selected, that position is
 * AdapterView.INVALID_POSITION (-1), passed through unchanged.
 */
package com.app.free.studio.settings;

import android.view.View;
import android.widget.Gallery;

final class WallpaperClickListener implements View.OnClickListener {

	public final void onClick(View v) {
		WallpaperChoose.saveWallpaper(wallpaperChoose, gallery.getSelectedItemPosition());
	}

	private final Gallery gallery;
	private WallpaperChoose wallpaperChoose;

	WallpaperClickListener(WallpaperChoose choose, Gallery gallery) {
		wallpaperChoose = choose;
		this.gallery = gallery;
	}
}
