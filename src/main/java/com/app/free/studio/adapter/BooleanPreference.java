package com.app.free.studio.adapter;

/**
 * A settings row's on/off preference: its key and the value it has until first written.
 */
public class BooleanPreference {
	public final String key;
	public final boolean defaultValue;

	public BooleanPreference(String key, boolean defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}
}
