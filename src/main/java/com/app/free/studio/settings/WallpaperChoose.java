/*
 * Shows a Gallery of built-in wallpapers and previews the selected one in an ImageSwitcher,
 * decoding it in a WallpaperDecodeTask. Each selection cancels an unfinished decode before
 * starting a new one, so loadTask tracks one task at a time. The Bitmap held in bitmap is recycled
 * in onDestroy. saveWallpaper writes the chosen position, and WallpaperSetings reacts to that key
 * through its preference listener.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;

public class WallpaperChoose extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
	/**
	 * Paired by index with thumbnails. Both hold eight entries, so an index valid for one is valid
	 * for the other.
	 */
	public static final Integer[] wallpapers = {
		R.drawable.wallpaper_0, R.drawable.wallpaper_1, R.drawable.wallpaper_2,
		R.drawable.wallpaper_3, R.drawable.wallpaper_4, R.drawable.wallpaper_5,
		R.drawable.wallpaper_6, R.drawable.wallpaper_7
	};
	
	final Integer[] thumbnails = {
        R.drawable.wallpaper_small_0, R.drawable.wallpaper_small_1, R.drawable.wallpaper_small_2,
        R.drawable.wallpaper_small_3, R.drawable.wallpaper_small_4, R.drawable.wallpaper_small_5,
        R.drawable.wallpaper_small_6, R.drawable.wallpaper_small_7
    };
	
	ImageSwitcher switcher;
	Bitmap bitmap = null;
	WallpaperDecodeTask loadTask;
	WallpaperDrawable wallpaperDrawable = new WallpaperDrawable();
	private Handler handler = new Handler();

	/**
	 * Static helpers that take the activity explicitly. The second argument is not read; the field
	 * is just set to null.
	 */
	static void clearLoadTask(WallpaperChoose choose, WallpaperDecodeTask task) {
		choose.loadTask = null;
	}

	static void clearBitmap(WallpaperChoose choose, Bitmap bitmap) {
		choose.bitmap = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_chooser);
		
		switcher = (ImageSwitcher) findViewById(R.id.switcher);
		switcher.setFactory(this);

		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new WallpaperAdapter(this, this));
		gallery.setOnItemSelectedListener(this);
        
		findViewById(R.id.set).setOnClickListener(new WallpaperClickListener(this, gallery));
	}

	/**
	 * Factory for the ImageSwitcher. Each view fills its parent and scales the image with
	 * FIT_CENTER over a transparent background, which keeps the aspect ratio.
	 */
	public View makeView() {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.TRANSPARENT);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return imageView;
	}
	
	@Override
	public void onBackPressed() {
		handler.postDelayed(new WallpaperRunnable(this), 100);
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// Only an unfinished task is cancelled; a finished one is simply replaced.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancelDecode();
        }
        // The gallery position is passed as the task's single parameter.
        loadTask = (WallpaperDecodeTask)new WallpaperDecodeTask(this).execute(new Integer[] { position });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) allows the running worker thread to be interrupted.
            loadTask.cancel(true);
            loadTask = null;
        }
        if (bitmap != null) {
            // recycle releases the pixel memory; System.gc only requests a collection.
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
	}

	public void onNothingSelected(AdapterView parent) {
	}

	// Stores the chosen built-in wallpaper and returns to the wallpaper settings
	static void saveWallpaper(WallpaperChoose choose, int position) {
		// This write fires WallpaperSetings.onSharedPreferenceChanged while that listener is
		// registered, which clears both gallery paths and checks the built-in row.
		LockScreenPrefs.putInt(choose, "key_set_wallpaper", position);
		LockScreenPrefs.openActivity(choose, WallpaperSetings.class, true);
	}
}
