/*
 * Contract for overlay effects: a delay, a draw pass that may advance motion, and release.
 */
package com.app.free.studio.view;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface AnimationOverlay {
	int getDelay();
	
	void draw(Canvas canvas, boolean updatePosition, Paint paint);
	
	void release();
}
