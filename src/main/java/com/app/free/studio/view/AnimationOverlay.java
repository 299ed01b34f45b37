package com.app.free.studio.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Frame-drawn overlay: getDelay gives the pause between frames, and release frees its resources.
 */
public abstract interface AnimationOverlay {
	public abstract int getDelay();
	
	public abstract void draw(Canvas paramCanvas, boolean paramBoolean, Paint paramPaint);
	
	public abstract void release();
}
