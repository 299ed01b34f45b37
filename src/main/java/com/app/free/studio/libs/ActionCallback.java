package com.app.free.studio.libs;

/**
 * Called when a gesture completes its action, such as the unlock slide.
 */
public interface ActionCallback {
	void onAction();
}
