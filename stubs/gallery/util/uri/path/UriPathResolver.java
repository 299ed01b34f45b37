/*
 * Stand-in for the gallery path helper library (stubs/): a file path for an image that the
 * gallery returns. A file URI gives its path; a content URI gives the media store's file path
 * where it has one, else a copy of the content in the app's cache.
 */
package gallery.util.uri.path;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class UriPathResolver {
	private UriPathResolver() {
	}

	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (!"content".equals(uri.getScheme())) {
			return null;
		}
		try (Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).canRead()) {
					return path;
				}
			}
		} catch (Exception e) {
			// Not a media store URI: copied below.
		}
		File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
		try (InputStream in = context.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(copy)) {
			if (in == null) {
				return null;
			}
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return copy.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}
}
