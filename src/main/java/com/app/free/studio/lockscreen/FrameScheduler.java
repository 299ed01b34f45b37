package com.app.free.studio.lockscreen;

import android.view.Choreographer;

/**
 * Runs a task on the next display frame, for animations that step once a frame.
 */
public final class FrameScheduler {
	private FrameScheduler() {
	}

	public static void post(final Runnable task) {
		Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
			@Override
			public void doFrame(long frameTimeNanos) {
				task.run();
			}
		});
	}
}
