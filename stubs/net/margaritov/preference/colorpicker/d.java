/*
 * Stand-in for the colour picker library's listener (stubs/): told the colour that the user
 * confirms by tapping the picker's preview.
 */
package net.margaritov.preference.colorpicker;

public interface d {
	void a(int color);
}
