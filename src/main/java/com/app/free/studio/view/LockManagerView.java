/*
 * Builds the lock screen from the stored settings once inflated: the wallpaper, the lock text, the
 * camera button, an optional hosted app widget and a notification list, with SlideHelper driving
 * the main page. While attached, it is bound to KeyguardService, is NotificationService's event
 * listener, and keeps the widget host listening. Each unlock goes through requestUnlock, which
 * shows the password page until a correct entry sets verified. Then unlock plays the chosen sound
 * and vibration and animates out. After that it clears the service's pending items, sends any kept
 * intent and finishes the activity, so the context must be an Activity.
 */
package com.app.free.studio.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.libs.SlideHelper;
import com.app.free.studio.lockscreen.KeyguardService;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.notifycation.NotificationInfo;
import com.app.free.studio.notifycation.NotificationListener;
import com.app.free.studio.notifycation.NotificationService;
import com.app.free.studio.settings.LockScreenSettings;
import com.app.free.studio.settings.WallpaperChoose;
import com.app.free.studio.settings.WidgetSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock screen. The main page (wallpaper, clock, widget, notification list, lock text, camera)
 * unlocks when slid; with a passcode or pattern set, the password page asks for it first.
 */
public class LockManagerView extends FrameLayout implements NotificationListener, View.OnClickListener,
		AdapterView.OnItemClickListener, PasscodeView.Listener, PatternView.Listener, MediaPlayer.OnCompletionListener {
	/**
	 * onFinishInflate adds the password page first, so index 0 is that page and index 1 is the
	 * main page.
	 */
	static int passwordPageIndex = 0;
	List<View> pageViews = new ArrayList<View>();
	Handler handler = new Handler();
	SlideHelper slideHelper;
	Context context;
	KeyguardService lockService;
	/**
	 * The service mode is applied on each connect: a service that the system restarted has lost
	 * its foreground mode, and while the lock is in front the app may enter it.
	 */
	boolean applyOnConnect = true;
	/**
	 * This is cast to ListView for its click listener and adapter, so the layout's
	 * lock_notifications must be a ListView.
	 */
	View extraPanel;
	private final ServiceConnection connection = new LockServiceConnection(this);
	private ArrayAdapter<NotificationInfo> notifications;
	private AppWidgetHost widgetHost;
	private View securityView;
	/**
	 * Kept while the password page asks; sent once the right entry unlocks.
	 */
	private PendingIntent pendingIntent;
	/**
	 * This is set only by a correct entry, after which requestUnlock goes straight to unlock; a
	 * new view starts at false.
	 */
	private boolean verified;

	public LockManagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Adding this page before the main page is what makes passwordPageIndex 0 point at it.
		pageViews.add(findViewById(R.id.ios7_pin_password));
		View main = findViewById(R.id.backgroud);
		pageViews.add(main);
		slideHelper = new SlideHelper(main, LockScreenPrefs.getSlideStyle(context), new LockManagerCallback(this));
		// A cropped gallery image wins over a plain one; neither (or an unreadable file) gives the
		// built-in wallpaper.
		String path = LockScreenPrefs.getString(context, "key_gallery_wallpaper_crop", "");
		if ("".equals(path)) {
			path = LockScreenPrefs.getString(context, "key_gallery_wallpaper", "");
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		ImageView wallpaper = (ImageView) findViewById(R.id.lock_wallpaper);
		if (bitmap != null) {
			wallpaper.setImageBitmap(bitmap);
		} else {
			// key_set_wallpaper, defaulting to 1, indexes WallpaperChoose.wallpapers, so the
			// stored value must be a valid index.
			wallpaper.setImageResource(WallpaperChoose.wallpapers[LockScreenPrefs.getInt(context, "key_set_wallpaper", 1)]);
		}
		TextView text = (TextView) findViewById(R.id.lock_text);
		text.setText(LockScreenPrefs.getString(context, "key_lock_text", context.getString(LockScreenPrefs.getDefaultLockTextRes(context))));
		text.setTextColor(LockScreenPrefs.getColor(context, "key_unlock_text_color", Color.GRAY));
		// This scales the layout's size by the setting: a 40 px layout size with factor 1.5 gives
		// 60 px.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * LockScreenPrefs.getFloat(context, "key_unlock_text_size", 1f));
		View camera = findViewById(R.id.lock_camera);
		camera.setVisibility(LockScreenPrefs.getBoolean(context, "key_enable_camera", true) ? VISIBLE : GONE);
		camera.setOnClickListener(this);
		// WidgetSettings stores -1 for "None", so widgetHost stays null exactly when no widget is
		// chosen.
		int widgetId = LockScreenPrefs.getInt(context, "key_widget_id", -1);
		if (widgetId != -1) {
			// This uses the same host id as WidgetSettings, so the id allocated and bound there
			// belongs to this host.
			widgetHost = new AppWidgetHost(context, WidgetSettings.HOST_ID);
			((ViewGroup) findViewById(R.id.lock_widget)).addView(widgetHost.createView(context, widgetId,
					AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)));
		}
		extraPanel = findViewById(R.id.lock_notifications);
		((ListView) extraPanel).setOnItemClickListener(this);
		findViewById(R.id.lock_notify).setOnClickListener(new ToggleClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// BIND_AUTO_CREATE starts the service if needed; the binding is undone in
		// onDetachedFromWindow, so each attach binds once.
		context.bindService(new Intent(context, KeyguardService.class), connection, Context.BIND_AUTO_CREATE);
		NotificationService service = NotificationService.getInstance();
		// The list shows the service's own pending list, so its items outlive this lock screen.
		notifications = new ArrayAdapter<NotificationInfo>(context, android.R.layout.simple_list_item_1,
				service != null ? service.getPendingItems() : new ArrayList<NotificationInfo>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				NotificationInfo info = getItem(position);
				// A row reads the app name, two spaces and the time, then the text on a second
				// line, with the icon on its left.
				row.setText(info.appName + "  " + info.time + "\n" + info.text);
				row.setCompoundDrawablesWithIntrinsicBounds(info.icon, null, null, null);
				return row;
			}
		};
		((ListView) extraPanel).setAdapter(notifications);
		// Without the service, the list is a local empty one and no listener is set, so
		// onNotification is never called.
		if (service != null) {
			service.setEventListener(this);
			// Shown again: the camera that brought the lock back is no longer watched.
			service.clearWatchedPackages();
		}
		if (widgetHost != null) {
			// This is paired with stopListening on detach, so the widget gets updates only while
			// the lock screen is attached.
			widgetHost.startListening();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		context.unbindService(connection);
		if (widgetHost != null) {
			widgetHost.stopListening();
		}
	}

	public void onNotification(NotificationInfo info) {
		// ArrayAdapter.add appends to the wrapped list and, with notifyOnChange on by default,
		// refreshes the rows at once.
		notifications.add(info);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tapped notification unlocks, or first asks for the passcode or pattern, and then its
		// contentIntent is sent.
		requestUnlock(this, notifications.getItem(position).contentIntent);
	}

	/**
	 * The camera opens without unlocking; the lock closes and comes back when the camera leaves
	 * the front.
	 */
	@Override
	public void onClick(View v) {
		Intent camera = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		ComponentName app = camera.resolveActivity(context.getPackageManager());
		// With no activity that handles the still-image camera intent, the tap does nothing.
		if (app == null) {
			return;
		}
		NotificationService service = NotificationService.getInstance();
		if (service != null) {
			// This lets the service follow the camera's package through window-state events as
			// well as notification events.
			service.addWatchedPackage(app.getPackageName());
			service.setEventMask(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		}
		// The camera is started before the lock activity finishes, so it comes up in front.
		context.startActivity(camera);
		((Activity) context).finish();
	}

	public void onPasscodeEntered(String passcode) {
		// A wrong code is cleared, since the pad holds four digits until clear() and would take no
		// new ones.
		if (!verify("key_password", passcode)) {
			((PasscodeView) securityView).clear();
		}
	}

	public void onPatternEntered(String pattern) {
		if (!verify("lock_pattern", pattern)) {
			((PatternView) securityView).clear();
		}
	}

	/**
	 * The right entry unlocks with the kept intent; a wrong one is told.
	 */
	private boolean verify(String key, String entry) {
		// The stored value is what SecuritySettings saved under key_password or lock_pattern.
		if (entry.equals(LockScreenPrefs.getString(context, key, ""))) {
			// This is set before calling requestUnlock, so that call skips the password page and
			// unlocks with the kept intent.
			verified = true;
			requestUnlock(this, pendingIntent);
			return true;
		}
		Toast.makeText(context, R.string.lock_wrong, Toast.LENGTH_SHORT).show();
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// The player was given this listener in unlock; releasing it when the sound ends frees it.
		player.release();
	}

	/**
	 * Unlocks, then sends the intent (if any); asks for the passcode or pattern first when one is
	 * set and not yet entered.
	 */
	static void requestUnlock(LockManagerView view, PendingIntent intent) {
		// Style 0 means none. With style 1 and no entry yet, the password page shows; after a
		// correct code, verified is true and this unlocks.
		if (!view.verified && LockScreenPrefs.getSecurityStyle(view.context) != 0) {
			// A later request while the page asks replaces the kept intent.
			view.pendingIntent = intent;
			view.pageViews.get(passwordPageIndex).setVisibility(VISIBLE);
			view.handler.post(new BackgroundFadeRunnable(view));
			return;
		}
		view.unlock(intent);
	}

	/**
	 * Puts the passcode (1) or pattern (2) view on the password page.
	 */
	static void applyLockSetting(LockManagerView view, int lockSetting) {
		ViewGroup page = (ViewGroup) view.pageViews.get(passwordPageIndex);
		// Emptying the page first leaves only one entry view when this is called again.
		page.removeAllViews();
		if (lockSetting == 1) {
			PasscodeView passcode = new PasscodeView(view.context, null);
			passcode.setListener(view);
			view.securityView = passcode;
		} else if (lockSetting == 2) {
			PatternView pattern = new PatternView(view.context, null);
			pattern.setListener(view);
			view.securityView = pattern;
		} else {
			// Any other value leaves the page empty and securityView unchanged.
			return;
		}
		page.addView(view.securityView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	private void unlock(final PendingIntent intent) {
		// Sound 0 plays nothing; sound n plays ringIds[n - 1], so sound 1 plays ringIds[0].
		int sound = LockScreenPrefs.getUnlockSound(context);
		if (sound > 0) {
			MediaPlayer player = MediaPlayer.create(context, LockScreenSettings.ringIds[sound - 1]);
			// MediaPlayer.create returns null when the sound cannot be prepared, so the lock still
			// closes without it.
			if (player != null) {
				player.setOnCompletionListener(this);
				player.start();
			}
		}
		if (LockScreenPrefs.getBoolean(context, "enable_vibtate", false)) {
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
		}
		// This runs either at once or as the animation's end action, so the activity finishes only
		// after the exit animation.
		Runnable close = new Runnable() {
			@Override
			public void run() {
				NotificationService service = NotificationService.getInstance();
				if (service != null) {
					// The shown items are dropped and the listener removed, so the service stops
					// calling into this finishing view.
					service.clearPendingItems();
					service.setEventListener(null);
				}
				if (intent != null) {
					try {
						intent.send();
					} catch (PendingIntent.CanceledException e) {
						e.printStackTrace();
					}
				}
				((Activity) context).finish();
			}
		};
		int style = LockScreenPrefs.getUnlockAnimationStyle(context);
		if (style == 0) {
			close.run();
			return;
		}
		// The exit lasts 300 ms, and withEndAction runs close when it ends.
		ViewPropertyAnimator animator = animate().setDuration(300).withEndAction(close);
		if (style == 1) {
			animator.alpha(0);
		} else if (style == 2) {
			animator.scaleX(2).scaleY(2).alpha(0);
		} else {
			// Any style other than 0, 1 or 2 slides the whole view up by its own height.
			animator.translationY(-getHeight());
		}
	}
}
