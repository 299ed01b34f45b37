package com.app.free.studio.settings;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the size that the seek bar points at in the dialog title while it moves.
 */
final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	TextSizeSeekListener(TextSizeSettings settings, TextView title) {
		this.settings = settings;
		this.title = title;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0..10 is size 0.5..1.5, as TextSizeSettings maps it.
		settings.setItemText(title, settings.selectedPosition, "" + (float) (progress + 5) / 10);
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	private TextSizeSettings settings;
	private TextView title;
}
