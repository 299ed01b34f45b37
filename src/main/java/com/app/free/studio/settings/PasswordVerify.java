package com.app.free.studio.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.view.PasscodeView;
import com.app.free.studio.view.PatternView;

/**
 * Asks the stored passcode before the security settings open (PatternVerify asks the pattern).
 * The right entry opens SecuritySettings; a wrong one says so, is cleared, and the screen stays.
 */
public class PasswordVerify extends Activity implements PasscodeView.Listener, PatternView.Listener {
	/** What this screen asks: 1 passcode, 2 pattern. */
	private final int style;
	private View entry;

	public PasswordVerify() {
		this(1);
	}

	PasswordVerify(int style) {
		this.style = style;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		entry = SecuritySettings.entry(this, style, this, R.string.security_current);
		setContentView(entry);
	}

	public void onPasscodeEntered(String passcode) {
		onPatternEntered(passcode);
	}

	public void onPatternEntered(String entered) {
		if (entered.equals(LockScreenPrefs.getString(this, style == 1 ? "key_password" : "lock_pattern", ""))) {
			LockScreenPrefs.openActivity(this, SecuritySettings.class, true);
		} else {
			SecuritySettings.reset(entry, style, R.string.security_wrong);
		}
	}
}
