/*
 * Decodes one wallpaper raw resource into an ARGB_8888 Bitmap off the UI thread. On the UI thread
 * it then swaps the bitmap into WallpaperChoose's WallpaperDrawable and switcher, recycling the
 * bitmap it replaces. cancelDecode aborts both the decode and the task, and a cancelled result is
 * recycled instead of shown.
 */
package com.app.free.studio.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

final class WallpaperDecodeTask extends AsyncTask {

	protected final Object doInBackground(Object[] params) {
		return decodeWallpaper((Integer[]) params);
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			// Reached from onPostExecute and, after a cancel, from onCancelled.
			// requestCancelDecode also sets mCancel, so a bitmap that finishes after cancelDecode
			// is recycled, not shown.
			if (isCancelled() || decodeOptions.mCancel) {
				bitmap.recycle();
			} else {
				// The old bitmap is recycled before the new one is handed to the drawable, which
				// replaces its reference in setBitmap.
				if (wallpaperChoose.bitmap != null) {
					wallpaperChoose.bitmap.recycle();
					WallpaperChoose.clearBitmap(wallpaperChoose, null);
					System.gc();
				}
				wallpaperChoose.wallpaperDrawable.setBitmap(bitmap, wallpaperChoose);
				wallpaperChoose.switcher.setImageDrawable(wallpaperChoose.wallpaperDrawable);
				wallpaperChoose.bitmap = bitmap;
				WallpaperChoose.clearLoadTask(wallpaperChoose, null);
				return;
			}
		}
	}

	protected final void onCancelled(Object result) {
		onPostExecute(result);
	}

	WallpaperDecodeTask(WallpaperChoose wallpaperChoose) {
		decodeOptions = new BitmapFactory.Options();
		this.wallpaperChoose = wallpaperChoose;
		decodeOptions.inDither = false;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	private Bitmap decodeWallpaper(Integer[] args) {
		Bitmap bitmap = null;
		if (!isCancelled())
			try (InputStream stream = wallpaperChoose.getResources().openRawResource(WallpaperChoose.wallpapers[args[0]])) {
				// args[0] indexes wallpapers. On OutOfMemoryError the result is null, and
				// onPostExecute then does nothing.
				bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
			} catch (IOException e) {
				// Only closing the stream throws it, after the decode.
			} catch (OutOfMemoryError e) {
				System.gc(); 
				Log.i("test", "OutOfMemoryError");
				}
		return bitmap;

	}

	final void cancelDecode() {
		decodeOptions.requestCancelDecode();
		super.cancel(true);
	}

	private BitmapFactory.Options decodeOptions;
	private WallpaperChoose wallpaperChoose;

}
