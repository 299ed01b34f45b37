/*
 * Checks that PatternView draws the path between visited cells only while key_pattern_insivible is
 * false. A single touch runs from (50,50) down to (150,50), 100 px along one row of a 300 by 300
 * view. A Canvas subclass counts the drawLine calls.
 */
package com.app.free.studio.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.app.free.studio.lockscreen.LockScreenPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PatternViewTest {
	/**
	 * The count runs across both draws, so the second check expects 1 in total.
	 */
	private int lines;

	/** The path between visited cells shows only while key_pattern_insivible is false. */
	@Test
	public void pathIsHiddenWhileInvisibleIsSet() {
		Application app = RuntimeEnvironment.getApplication();
		PatternView view = new PatternView(app, null);
		view.layout(0, 0, 300, 300);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 50, 0));
		Canvas canvas = new Canvas() {
			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
				lines++;
			}
		};
		view.draw(canvas);
		// With the preference unset, the path stays hidden.
		assertEquals(0, lines);
		LockScreenPrefs.putBoolean(app, "key_pattern_insivible", false);
		view.draw(canvas);
		// Exactly one line is drawn once the preference is false: the one joining the two visited
		// cells.
		assertEquals(1, lines);
	}
}
