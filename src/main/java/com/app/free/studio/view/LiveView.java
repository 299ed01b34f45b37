package com.app.free.studio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the enabled overlays (sparkles, butterflies) over the lock screen. LiveViewRefresher
 * moves and redraws them each frame while the window shows; the overlays live while attached.
 */
public class LiveView extends View {
	PowerManager powerManager;
	Handler handler = new Handler();
	int refreshDelay = 20;
	final Runnable refresher = new LiveViewRefresher(this);
	private final List<AnimationOverlay> overlays = new ArrayList<AnimationOverlay>();
	private final Paint paint = new Paint();
	private boolean updatePosition;

	public LiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Context context = getContext();
		if (LockScreenPrefs.getBoolean(context, "key_enable_animation", true)) {
			overlays.add(new SparkleEffect(context, 0));
		}
		if (LockScreenPrefs.getBoolean(context, "key_enable_butterfly", true)) {
			overlays.add(new TextFallEffect(context, 0));
		}
		for (AnimationOverlay overlay : overlays) {
			refreshDelay = overlay.getDelay();
		}
		run(true);
	}

	private void run(boolean run) {
		handler.removeCallbacks(refresher);
		if (run && !overlays.isEmpty()) {
			handler.post(refresher);
		}
	}

	/**
	 * The refresher ends itself when the screen goes off; the window shows again when it comes
	 * back on, and the frames restart. A hidden window draws nothing, so they stop.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		run(visibility == VISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		run(false);
		for (AnimationOverlay overlay : overlays) {
			overlay.release();
		}
		overlays.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (AnimationOverlay overlay : overlays) {
			overlay.draw(canvas, updatePosition, paint);
		}
		// Other redraws (layout, touch) keep the particles in place.
		updatePosition = false;
	}

	static void setUpdatePosition(LiveView view, boolean updatePosition) {
		view.updatePosition = updatePosition;
	}
}
