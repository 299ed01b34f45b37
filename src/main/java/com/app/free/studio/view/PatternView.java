/*
 * Turns touches into an ordered string of 3x3 grid cell digits and draws the grid. onTouchEvent
 * resets the string on each press, appends each newly reached cell on every event and on release
 * hands the string to the listener. onDraw reads the same string and the last touch point to draw
 * dots, joining lines and a trailing line to the finger. cx, cy and radius derive every position
 * from the current size, so hit tests and drawing agree. Only a new press or clear empties the
 * string, so the last pattern stays drawn after release.
 */
package com.app.free.studio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

/**
 * A 3x3 unlock pattern. A drag visits cells (each once) and lifting the finger reports them as
 * "0".."8" in order. The rings always show; the path only while key_pattern_insivible is false.
 */
public class PatternView extends View {
	public interface Listener {
		void onPatternEntered(String pattern);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Visited cells in order, one digit char each; the indexOf check keeps every cell at most
	 * once, so it never exceeds nine chars.
	 */
	private final StringBuilder cells = new StringBuilder();
	private Listener listener;
	private boolean dragging;
	/**
	 * Last touch point, used for the trailing line from the last cell while dragging.
	 */
	private float x, y;

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(LockScreenPrefs.getColor(context, "key_pin_pattern_color", Color.WHITE));
		// 3 dp in pixels, e.g. density 2 gives a 6 px stroke.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void clear() {
		cells.setLength(0);
		invalidate();
	}

	/**
	 * Square: as tall as it is wide.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	private float cx(int cell) {
		// cell % 3 picks the column and 2c+1 sixths puts the centre mid-column; cell 5 on a 600 px
		// view is column 2, so 600*5/6 = 500.
		return getWidth() * (cell % 3 * 2 + 1) / 6f;
	}

	private float cy(int cell) {
		// Same scheme by row with cell / 3; cell 5 is row 1, so height*3/6, the vertical middle.
		return getHeight() * (cell / 3 * 2 + 1) / 6f;
	}

	private float radius() {
		// A twelfth of the shorter side; 600 px gives radius 50.
		return Math.min(getWidth(), getHeight()) / 12f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		x = event.getX();
		y = event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// A new press starts a fresh pattern; MOVE and UP keep adding to it.
			cells.setLength(0);
		}
		// A cell counts once the finger is within twice its ring's radius.
		for (int i = 0; i < 9; i++) {
			// Every event, DOWN and UP included, is tested against all nine cells; with radius 50
			// the hit radius is 100 and centres are 200 apart, so one point reaches at most one
			// cell.
			if (Math.hypot(x - cx(i), y - cy(i)) < 2 * radius() && cells.indexOf("" + i) < 0) {
				cells.append(i);
			}
		}
		// Only DOWN and MOVE keep dragging; any other action drops the trailing line on the next
		// draw.
		dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		// A tap that reaches no cell is never reported.
		if (action == MotionEvent.ACTION_UP && cells.length() > 0 && listener != null) {
			listener.onPatternEntered(cells.toString());
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius();
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(cx(i), cy(i), r, paint);
		}
		// The rings above show even when the path is hidden; with the key unset the default true
		// hides the path.
		if (LockScreenPrefs.getBoolean(getContext(), "key_pattern_insivible", true)) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		float px = 0, py = 0;
		for (int i = 0; i < cells.length(); i++) {
			int cell = cells.charAt(i) - '0';
			canvas.drawCircle(cx(cell), cy(cell), r / 3, paint);
			// The first dot has no predecessor; later dots join the previous centre held in px,
			// py.
			if (i > 0) {
				canvas.drawLine(px, py, cx(cell), cy(cell), paint);
			}
			px = cx(cell);
			py = cy(cell);
		}
		if (dragging && cells.length() > 0) {
			canvas.drawLine(px, py, x, y, paint);
		}
	}
}
