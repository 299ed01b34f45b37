package com.app.free.studio.libs;

// SKELETON: to be written (lock screen agent).
public class SlideHelper {
	public void reset() {
	}
}
