/*
 * Opaque Drawable that stretches the whole current wallpaper bitmap over a screen-sized rectangle,
 * drawn in SRC mode so its pixels replace what lies beneath. Alpha and color filters are ignored.
 */
package com.app.free.studio.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class WallpaperDrawable extends Drawable {
	public final void draw(Canvas c) {
		if (bitmap != null) {
			c.drawBitmap(bitmap, srcRect, dstRect, paint);
		}
	}

	public final int getOpacity() {
		return PixelFormat.OPAQUE;
	}

	public final void setAlpha(int alpha) {
	}

	public final void setColorFilter(ColorFilter cf) {
	}

	final void setBitmap(Bitmap bitmap, Context context) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			// Screen size is read while width or height is still zero, then reused. For example, a
			// 1080×1920 bitmap on a 720×1280 screen is scaled by two thirds.
			if (width == 0 || height == 0) {
				width = LockScreenPrefs.getScreenWidth(context);
				height = LockScreenPrefs.getScreenHeight(context);
				dstRect = new Rect(0, 0, width, height);
			}
			srcRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		}
	}

	private final Paint paint = new Paint();
	private Bitmap bitmap;
	private Rect srcRect;
	private Rect dstRect;
	private int width;
	private int height;

}
