/*
 * Wraps the am_pm TextView of an inflated layout. The constructor finds it, applies the font if
 * one is given, and caches the default locale's AM and PM strings, which setAmPmSelected writes
 * into the view. refreshLabels recaches the strings, but the view only changes on the next
 * setAmPmSelected call.
 */
package com.app.free.studio.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;

import java.text.DateFormatSymbols;

final class AmPmHolder {

	private TextView amPmView;
	
	private String amString, pmString;

	AmPmHolder(View v, Typeface font) {
		this.amPmView = (TextView) v.findViewById(R.id.am_pm);
		if(font!=null){
			this.amPmView.setTypeface(font);
		}
		// getAmPmStrings returns AM at index 0 and PM at index 1.
		String[] strings = new DateFormatSymbols().getAmPmStrings();
		this.amString = strings[0];
		this.pmString = strings[1];
	}

	final TextView getView() {
		return this.amPmView;
	}
	
	final void setTextColor(int color) {
		this.amPmView.setTextColor(color);
	}
	
	final void setVisible(boolean visible) {
		this.amPmView.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	final void setAmPmSelected(boolean isAmSelect) {
		this.amPmView.setText(isAmSelect?this.amString:this.pmString);
	}

	final void refreshLabels() {
		String[] strings = new DateFormatSymbols().getAmPmStrings();
		this.amString = strings[0];
		this.pmString = strings[1];
	}

}
