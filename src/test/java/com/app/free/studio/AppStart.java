/*
 * Runs one Robolectric test that finds the app's launcher activity through the package manager,
 * starts it, prints the text of visible TextViews and saves a PNG of its decor view. main runs
 * that test through JUnitCore outside a test runner and turns the outcome into the process exit
 * code.
 */
package com.app.free.studio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a phone's launcher would, in Robolectric: the manifest's MAIN/LAUNCHER
 * activity is launched, its visible texts are printed and its screen is written to
 * target/start.png. Run with `mvn -q exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		// Each failure's trace goes to stderr; the exit code is 0 only when the run succeeded, so
		// a script can check it.
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		main.setClassName(found.get(0).activityInfo.packageName, cls.getName());
		// setup drives create, start, resume and the first layout; idling the main looper then
		// runs posted work before texts and sizes are read.
		Activity activity = Robolectric.buildActivity(cls, main).setup().get();
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + cls.getName());
		printTexts(root);
		// The bitmap takes the decor view's laid-out size, which follows the configured screen
		// qualifiers.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out; the rest print indented two spaces, in depth-first order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
