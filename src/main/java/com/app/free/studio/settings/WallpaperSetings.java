/*
 * Lets the user choose the wallpaper source (a built-in image, a gallery image, or a gallery image
 * cropped to screen size) and checks the active source. The choice lives in three LockScreenPrefs
 * keys: key_set_wallpaper, key_gallery_wallpaper and key_gallery_wallpaper_crop. Choosing one
 * source clears the other paths, and refreshItemStates reads the keys back into the check marks.
 * The crop path chains two activity results: a pick with request 3 launches a crop that returns as
 * request 2. The preference listener registered in onCreate is removed in onDestroy.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.adapter.CornerStyle;
import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenLinks;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import gallery.util.uri.path.UriPathResolver;

import java.io.File;
import java.util.ArrayList;

public class WallpaperSetings extends Activity implements
		SharedPreferences.OnSharedPreferenceChangeListener, AdapterView.OnItemClickListener {
	private SettingsAdapter adapter;
	private ListView listView;

	private Handler handler = new Handler();
	/**
	 * Temp file name from createCropFilePath. It is set when the crop row is tapped and read again
	 * by the results for requests 3 and 2, so it must stay set across both.
	 */
	private String cropFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.replace_wallpaper);

		// After this, the top bar height is set to 18% of the screen width; 720 px wide gives
		// (int) 129.6 = 129.
		findViewById(R.id.title).setOnClickListener(
				new WallpaperSettingsClickListener(this));
		((LinearLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams()).height = (int) ((LockScreenPrefs
				.getScreenWidth(this) * 0.18));
		
		listView = (ListView) findViewById(R.id.list);

		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();
		// Row order is fixed: 0 built-in, 1 gallery, 2 cropped gallery, and 3 the optional "more"
		// row. onItemClick and refreshItemStates rely on these positions.
		items.add(new SettingsItem(null, CornerStyle.RECT,
				R.string.use_iphone_wallpaper, -1));
		items.add(new SettingsItem(null, CornerStyle.RECT,
				R.string.gallery, -1));
		items.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
				R.string.gallery_crop, -1));
		boolean showMore = LockScreenPrefs.getBoolean(this,
				"key_show_more", false);
		// The extra row is only added when key_show_more is true; tapping it calls
		// LockScreenLinks.openLinks.
		if (showMore) {
			items.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
					getString(R.string.more), -1, View.INVISIBLE));
		}
		
		// Lets a key_set_wallpaper write, such as the one in WallpaperChoose.saveWallpaper, update
		// the check marks here.
		LockScreenPrefs.getPreferences(this).registerOnSharedPreferenceChangeListener(this);
		adapter = new SettingsAdapter(items, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// Must come after the adapter is set, since it reads items 0 to 2 from it.
		refreshItemStates();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			LockScreenPrefs.getPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored, so the stored choice stays as it was.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			// Plain gallery pick. The content URI is turned into a file path, and a null path
			// changes nothing. Otherwise the crop path is cleared so that row 1 becomes checked.
			case 1: {
				try {
					String wallpaper = UriPathResolver.getPath(this, data.getData());
					if (wallpaper != null) {
						LockScreenPrefs.putString(this,
								"key_gallery_wallpaper", wallpaper);
						LockScreenPrefs.putString(this,
								"key_gallery_wallpaper_crop", "");
						
						refreshItemStates();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			// Crop finished. The temp file path becomes the crop wallpaper and the gallery path is
			// cleared, so row 2 is checked.
			case 2: {
				try {
					String cropPath = LockScreenPrefs.getFilePath(this,
							cropFilePath);
					LockScreenPrefs.putString(this,
							"key_gallery_wallpaper_crop", cropPath);
					LockScreenPrefs.putString(this,
							"key_gallery_wallpaper", "");
					
					refreshItemStates();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			// Image picked for cropping. The system crop action is asked to write into the temp
			// file, with screen width and height passed to setCropExtras, and its result comes
			// back as request 2.
			case 3: {
				String imgPath = UriPathResolver.getPath(this, data.getData());
				if (imgPath != null) {
					String tempPath = LockScreenPrefs.getFilePath(this,
							cropFilePath);
					Uri targetUri = Uri.fromFile(new File(tempPath));
					Uri wallpaperUri = Uri.fromFile(new File(imgPath));
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(wallpaperUri, "image/*");
					LockScreenPrefs.setCropExtras(intent, targetUri,
							LockScreenPrefs.getScreenWidth(this),
							LockScreenPrefs.getScreenHeight(this));
					startActivityForResult(intent, 2);
				}
			}
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 3 exists only when the "more" row was added.
		switch (position) {
		case 0:
			LockScreenPrefs.openActivity(this, WallpaperChoose.class, false);
			break;
		case 1:
			Intent intent1 = new Intent("android.intent.action.GET_CONTENT");
			intent1.setType("image/*");
			startActivityForResult(intent1, 1);
			break;
		case 2:
			try {
				// The temp path is created before the picker opens so the result for request 3 can
				// use it. If creation throws, no picker opens.
				cropFilePath = LockScreenPrefs.createCropFilePath();
				Intent intent = new Intent("android.intent.action.GET_CONTENT");
				intent.setType("image/*");
				startActivityForResult(intent, 3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			LockScreenLinks.openLinks(this);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		handler.postDelayed(new WallpaperSettingsRunnable(this), 100);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// A built-in pick clears both gallery paths. Any nested notifications for those two keys
		// fail this test and end there.
		if (key.equals("key_set_wallpaper")) {
			LockScreenPrefs.putString(this,
					"key_gallery_wallpaper", "");
			LockScreenPrefs.putString(this,
					"key_gallery_wallpaper_crop", "");
			refreshItemStates();
		}
	}
	
	private void refreshItemStates(){
		String gallery = LockScreenPrefs.getString(this,
				"key_gallery_wallpaper", "");
		String crop = LockScreenPrefs.getString(this,
				"key_gallery_wallpaper_crop", "");
		SettingsItem itemIphone = ((SettingsItem) (adapter.getItem(0)));
		
		// Precedence is crop, then gallery, then built-in. A non-empty crop path checks row 2
		// whatever the gallery path holds; an empty crop with a non-empty gallery path checks row
		// 1; both empty checks row 0.
		if(!"".equals(crop)){
			itemIphone.checkVisibility = View.INVISIBLE;
			((SettingsItem) (adapter.getItem(1))).checkVisibility = View.INVISIBLE;
			((SettingsItem) (adapter.getItem(2))).checkVisibility = View.VISIBLE;
		} else if (!"".equals(gallery)){
			itemIphone.checkVisibility = View.INVISIBLE;
			((SettingsItem) (adapter.getItem(1))).checkVisibility = View.VISIBLE;
			((SettingsItem) (adapter.getItem(2))).checkVisibility = View.INVISIBLE;
		}else{
			itemIphone.checkVisibility = View.VISIBLE;
			((SettingsItem) (adapter.getItem(1))).checkVisibility = View.INVISIBLE;
			((SettingsItem) (adapter.getItem(2))).checkVisibility = View.INVISIBLE;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Static helper that opens LockScreenSettings with the same openActivity call the list screens
	 * use after a choice.
	 */
	static void returnToSettings(WallpaperSetings settings) {
		LockScreenPrefs.openActivity(settings, LockScreenSettings.class, true);
	}
	
}
