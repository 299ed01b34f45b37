package com.app.free.studio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.free.studio.lockscreen.FrameScheduler;

/**
 * iOS-style on/off switch: a rounded track, green when on, with a white thumb. A tap slides the
 * thumb over a few frames and only then changes the state and tells the listener.
 */
public class IosSwitch extends View {
	boolean animating;
	private boolean checked;
	/** The state the running animation ends in. */
	private boolean target;
	/** Thumb position, 0 (off) to 1 (on); quarter steps stay exact in a float. */
	private float position;
	private OnCheckedChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnCheckedChangeListener {
		void onCheckedChanged(IosSwitch view, boolean isChecked);
	}

	public IosSwitch(Context context) {
		this(context, null);
	}

	public IosSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Sets the state at once, without animation; the listener hears only a change.
	 */
	public void setChecked(boolean checked) {
		animating = false;
		position = checked ? 1 : 0;
		if (this.checked != checked) {
			this.checked = checked;
			if (listener != null) {
				listener.onCheckedChanged(this, checked);
			}
		}
		invalidate();
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			post(new ClickRunnable(this));
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (!animating) {
			target = !checked;
			animating = true;
			FrameScheduler.post(new SwitchRecheckRunnable(this));
		}
		return true;
	}

	/**
	 * One animation step; at the end the new state is applied on a later turn.
	 */
	static void animationStep(IosSwitch view) {
		view.position += view.target ? 0.25f : -0.25f;
		if (view.position <= 0 || view.position >= 1) {
			view.animating = false;
			view.post(new CheckedUpdater(view, view.target));
		}
		view.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(position > 0.5f ? 0xFF4CD964 : 0xFFE0E0E0);
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(r + position * (w - h), r, r - 2, paint);
	}
}
