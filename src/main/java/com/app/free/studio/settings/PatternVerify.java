package com.app.free.studio.settings;

/**
 * Asks the stored pattern before the security settings open; see PasswordVerify.
 */
public class PatternVerify extends PasswordVerify {
	public PatternVerify() {
		super(2);
	}
}
