/*
 * Stand-in for the colour picker library's dialog (stubs/): a small working picker on the
 * caller's layout. The layout holds SeekBars tagged "alpha", "red", "green" and "blue" and a view
 * tagged "preview"; the bars set the colour, the preview shows it, and tapping the preview
 * confirms it to the listener.
 */
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

public class b extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	private final SeekBar alpha;
	private final SeekBar red;
	private final SeekBar green;
	private final SeekBar blue;
	private final View preview;
	private d listener;

	public b(Context context, int layoutRes, int color) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutRes);
		alpha = bar("alpha", Color.alpha(color));
		red = bar("red", Color.red(color));
		green = bar("green", Color.green(color));
		blue = bar("blue", Color.blue(color));
		preview = getWindow().getDecorView().findViewWithTag("preview");
		preview.setOnClickListener(this);
		b(false);
		showColor();
	}

	private SeekBar bar(String tag, int value) {
		SeekBar bar = (SeekBar) getWindow().getDecorView().findViewWithTag(tag);
		bar.setMax(255);
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
		return bar;
	}

	/** Sets who is told the confirmed colour. */
	public void a(d listener) {
		this.listener = listener;
	}

	/** Shows or hides the alpha slider; hidden, the colour is opaque. */
	public void b(boolean show) {
		alpha.setVisibility(show ? View.VISIBLE : View.GONE);
		if (!show) {
			alpha.setProgress(255);
		}
	}

	/** The colour the bars point at. */
	public int a() {
		return Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress());
	}

	private void showColor() {
		preview.setBackgroundColor(a());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		showColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.a(a());
		}
		dismiss();
	}
}
