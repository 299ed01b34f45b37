package com.app.free.studio.settings;

import android.app.Activity;

// SKELETON: to be written.
public class PatternVerify extends Activity {
}
