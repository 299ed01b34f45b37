package com.app.free.studio.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.view.PasscodeView;
import com.app.free.studio.view.PatternView;

import java.util.ArrayList;

/**
 * Lists the security styles of R.array.security_settings (none, passcode, pattern) and checks the
 * stored one. "None" clears both; a new passcode or pattern is asked twice in a dialog and saved,
 * clearing the other, only when both entries match.
 */
public class SecuritySettings extends Activity implements AdapterView.OnItemClickListener,
		PasscodeView.Listener, PatternView.Listener {
	private final ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();
	private SubScreen screen;
	private SettingsAdapter adapter;
	private Dialog dialog;
	private View entry;
	/** The style being set: 1 passcode, 2 pattern. */
	private int style;
	/** The first of the two entries, null until it is given. */
	private String first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = new SubScreen(this, R.string.security_settings_title);
		String[] labels = getResources().getStringArray(R.array.security_settings);
		for (int i = 0; i < 3; i++) {
			items.add(new SettingsItem(null, SubScreen.corner(i, 3), labels[i], -1, View.INVISIBLE));
		}
		adapter = new SettingsAdapter(items, this);
		screen.list.setAdapter(adapter);
		screen.list.setOnItemClickListener(this);
		showStoredStyle();
	}

	/**
	 * Inflates the entry for a style (1 passcode, 2 pattern) with only its view shown, reporting
	 * to the listener, under the style's message.
	 */
	static <T extends PasscodeView.Listener & PatternView.Listener> View entry(Activity activity, int style,
			T listener, int messageRes) {
		View view = activity.getLayoutInflater().inflate(R.layout.security_entry, null);
		PasscodeView passcode = (PasscodeView) view.findViewById(R.id.passcode);
		passcode.setListener(listener);
		passcode.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
		PatternView pattern = (PatternView) view.findViewById(R.id.pattern);
		pattern.setListener(listener);
		pattern.setVisibility(style == 2 ? View.VISIBLE : View.GONE);
		reset(view, style, messageRes);
		return view;
	}

	/**
	 * Shows a message naming the style and empties the entry for the next try.
	 */
	static void reset(View entry, int style, int messageRes) {
		String name = entry.getResources().getStringArray(R.array.security_settings)[style];
		((TextView) entry.findViewById(R.id.message)).setText(entry.getContext().getString(messageRes, name));
		((PasscodeView) entry.findViewById(R.id.passcode)).clear();
		((PatternView) entry.findViewById(R.id.pattern)).clear();
	}

	private void showStoredStyle() {
		int stored = LockScreenPrefs.getSecurityStyle(this);
		for (int i = 0; i < 3; i++) {
			items.get(i).checkVisibility = i == stored ? View.VISIBLE : View.INVISIBLE;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stores both prefs in one commit, so one style never stays beside the other.
	 */
	private void save(String password, String pattern) {
		LockScreenPrefs.getPreferences(this).edit().putString("key_password", password)
				.putString("lock_pattern", pattern).commit();
		showStoredStyle();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			save("", "");
			return;
		}
		style = position;
		first = null;
		entry = entry(this, style, this, R.string.security_new);
		dialog = new Dialog(this, R.style.IPhoneDialog);
		dialog.setContentView(entry);
		dialog.show();
	}

	public void onPasscodeEntered(String passcode) {
		onPatternEntered(passcode);
	}

	public void onPatternEntered(String entered) {
		if (first == null) {
			first = entered;
			reset(entry, style, R.string.security_again);
		} else if (first.equals(entered)) {
			dialog.dismiss();
			save(style == 1 ? entered : "", style == 2 ? entered : "");
		} else {
			first = null;
			reset(entry, style, R.string.security_mismatch);
		}
	}

	@Override
	public void onBackPressed() {
		screen.back();
	}
}
