package com.app.free.studio.adapter;

/**
 * Which corners of a settings row's background are rounded.
 */
public enum CornerStyle {
	RECT, ROUND_CORNER_TOP, ROUND_CORNER_BOTTOM, ROUND_CORNER_FULL
}
