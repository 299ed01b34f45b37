/*
 * Runs the lock screen's main settings screen. onCreate builds a list of rows: some are tied to
 * boolean preferences, and others open sub-screens, links or a shared dialog. onCreate also starts
 * the keyguard service. onItemClick routes row taps by the row's displayed title. Titles with no
 * dedicated target open one reusable dialog, and showDialog records its mode in dialogMessageRes
 * and currentPrefKey for onClick to act on. Preference changes return through
 * onSharedPreferenceChanged, which rewrites a row's value text at the row position saved in
 * onCreate, while a content observer refreshes the notification row.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.adapter.BooleanPreference;
import com.app.free.studio.adapter.CornerStyle;
import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.lockscreen.KeyguardService;
import com.app.free.studio.lockscreen.LockScreenLinks;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.notifycation.AccessibilityServiceChecker;
import com.app.free.studio.notifycation.SettingsObserver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for preference changes, dialog button and title clicks, and list row
 * clicks, so all three callbacks share the fields below.
 */
public class LockScreenSettings extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener,
   View.OnClickListener, AdapterView.OnItemClickListener {
   /**
    * Network operator name read in onCreate; stays empty when there is no telephony manager, and
    * is the default and fallback for the operator-name text.
    */
   private String operatorName = "";
   private EditText editText;
   private TextView messageView;
   private TextView okButton;
   private TextView cancelButton;
   /**
    * Preference key the text-entry dialog edits; showDialog sets it only for the device name,
    * operator name and lock text titles, otherwise it keeps its previous value, and onClick writes
    * to it on OK.
    */
   private String currentPrefKey = "";
   private int slideStyle = 0;
   private int securityStyle = 0;
   private int unlockAnimationStyle;
   public static final int[] ringIds = new int[] { R.raw.ring_01, R.raw.ring_02,
         R.raw.ring_03, R.raw.ring_04, R.raw.ring_05, R.raw.ring_06,
         R.raw.ring_07, R.raw.ring_08, R.raw.ring_09, R.raw.ring_10 };

   private String widgetName;
   /**
    * Adapter positions of rows whose value text changes later; each is taken as size() - 1 right
    * after its row is added, so it stays correct even when the optional high-priority row shifts
    * the rows after it.
    */
   private int unlockSoundItemIndex;
   private int widgetItemIndex;
   private int unlockAnimationItemIndex;
   private int slideStyleItemIndex;
   private int securityItemIndex;

   /**
    * Created once by showDialog and reused for every mode; onDestroy dismisses it and sets it back
    * to null.
    */
   private Dialog dialog;
   /**
    * Marks the dialog's current mode for onClick: dlg_msg_high_priority for the foreground
    * question, dlg_msg for both the rate prompt and text entry, which are told apart by whether
    * the message view is visible.
    */
   private int dialogMessageRes = R.string.dlg_msg;

   /**
    * Set when the high-priority question is queued and cleared by either dialog button, so
    * repeated change events for that key queue only one dialog.
    */
   private boolean highPriorityPending = false;

   private Handler handler = new Handler();

   /**
    * Posted 300 ms after key_high_priority turns on; onDestroy removes it if it is still queued.
    */
   private Runnable highPriorityTask = new Runnable() {
      @Override
      public void run() {
         // Ask before switching the service to foreground.
         showDialog(getString(R.string.high_priority));
      }
   };

   /**
    * Created and loaded only when ads are enabled; otherwise it stays null.
    */
   protected InterstitialAd interstitialAd;

   Handler mainHandler = new Handler();

   Runnable notificationChecker = new Runnable() {
      @Override
      public void run() {
         onNotificationsAccessGranted();
      }
   };
   int notificationItemIndex;

   boolean notificationEnabled;
   /**
    * Package and class of the notification service, checked against the enabled services to choose
    * the notification row's on or off text.
    */
   ComponentName notificationComponent = new ComponentName(
         "com.app.free.studio.butterfly.locker",
         "com.app.free.studio.notifycation.NotificationService");

   /**
    * Any change it observes re-checks the notification service state; it is registered at the end
    * of onCreate and unregistered in onDestroy.
    */
   private final SettingsObserver settingsObserver = new SettingsObserver(
         handler) {

      @Override
      public void onChange(boolean selfChange) {
         onNotificationsAccessGranted();
      }
   };

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When settings may not be shown, the activity closes before any view, listener, service or
      // ad is set up.
      if (!LockScreenPrefs.canShowSettings(this)) {
         finish();
         return;
      }
      setContentView(R.layout.settings);
      TextView titleView = (TextView) findViewById(R.id.title);
      titleView.setText(LockScreenPrefs.getString(this, "key_device_name", getString(R.string.app_name)));
      // key_lock_home is forced on at every launch, so the preview branch in onItemClick finds it
      // set unless something clears it while this screen is open.
      LockScreenPrefs.putBoolean(this, "key_lock_home", true);
      // Build.VERSION.SDK is the API level as a string and is parsed here. Below KitKat (API 19),
      // if high priority was never turned on, key_hidh is stored as true, which hides the
      // high-priority row below from then on.
      if (Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.KITKAT && !LockScreenPrefs.getBoolean(this, "key_high_priority", false) && !LockScreenPrefs.getBoolean(this, "key_hidh", false)) {
         LockScreenPrefs.putBoolean(this, "key_hidh", true);
      }
      LockScreenLinks.init(this);
      ListView listView = (ListView) findViewById(R.id.list);
      titleView.setOnClickListener(this);
      SharedPreferences preferences = LockScreenPrefs.getPreferences(this);
      // Registered before the list is built, so preference writes later in onCreate, such as
      // key_time_format, can already reach onSharedPreferenceChanged.
      preferences.registerOnSharedPreferenceChangeListener(this);
      // These styles are indices into the string arrays that supply the rows' value labels.
      int unlockSoundStyle = LockScreenPrefs.getUnlockSound(this);
      slideStyle = LockScreenPrefs.getSlideStyle(this);
      unlockAnimationStyle = LockScreenPrefs.getUnlockAnimationStyle(this);
      securityStyle = LockScreenPrefs.getSecurityStyle(this);
      widgetName = LockScreenPrefs.getWidgetName(this);

      // Each row takes an optional boolean preference, a corner style for grouping, a title
      // resource and either a value resource or a value string; the title text is what onItemClick
      // later matches on.
      List<SettingsItem> settingItems = new ArrayList<SettingsItem>();
      settingItems.add(new SettingsItem(null,
            CornerStyle.ROUND_CORNER_TOP,
            R.string.pre_lock_title, -1));
      settingItems.add(new SettingsItem(new BooleanPreference("key_enable_screen", true),
            CornerStyle.RECT, R.string.enable_screen_title, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
            R.string.system_lock, -1));

      // Shown only while key_hidh is false; when the row is absent, every position after it moves
      // up by one, which is why the saved indices are computed rather than fixed.
      if (!LockScreenPrefs.getBoolean(this, "key_hidh", false)) {
         settingItems.add(new SettingsItem(new BooleanPreference("key_high_priority", false),
               CornerStyle.RECT, R.string.high_priority, -1));
      }
      settingItems.add(new SettingsItem(new BooleanPreference("key_enable_animation", true),
            CornerStyle.RECT, R.string.live_animation, -1));
      settingItems.add(new SettingsItem(new BooleanPreference("key_enable_butterfly", true),
            CornerStyle.RECT, R.string.enable_butterfly, -1));

      // The stored slide style is used directly as an index into the slide_style array, so it must
      // lie within that array; the same holds for the sound, animation and security arrays below.
      String slideStyleName = getResources().getStringArray(R.array.slide_style)[slideStyle];
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP,
            R.string.slide_style, slideStyleName));
      slideStyleItemIndex = settingItems.size() - 1;
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
            R.string.replace_wallpaper, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
            R.string.customer_color, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
            R.string.text_size, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
            R.string.display, -1));


      //notification
      notificationEnabled = AccessibilityServiceChecker.isServiceEnabled(notificationComponent, this);
      // The current service state decides the row's on or off text; onNotificationsAccessGranted
      // changes it later when the state changes.
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_FULL, R.string.notification,
            (notificationEnabled ? R.string.notification_on : R.string.notification_off)));
      notificationItemIndex = settingItems.size() - 1;
      settingItems.add(new SettingsItem(null, CornerStyle.RECT, R.string.notification_center, -1));

      //END notification

      settingItems.add(new SettingsItem(null, CornerStyle.RECT, R.string.widget, widgetName));
      widgetItemIndex = settingItems.size() - 1;
      settingItems.add(new SettingsItem(null, CornerStyle.RECT, R.string.lock_text, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.RECT, R.string.operator_name, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
            R.string.device_name, -1));
      settingItems.add(new SettingsItem(new BooleanPreference("enable_vibtate", false),
            CornerStyle.ROUND_CORNER_TOP, R.string.enable_vibrator, -1));

      String unlockSoundName = getResources().getStringArray(R.array.unlock_sound)[unlockSoundStyle];
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_FULL,
            R.string.title_unlock_sound_setings, unlockSoundName));
      unlockSoundItemIndex = settingItems.size() - 1;

      String unLockAnimationStyleName = getResources().getStringArray(R.array.unlock_animation)[unlockAnimationStyle];
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP,
            R.string.unlock_animation, unLockAnimationStyleName));
      unlockAnimationItemIndex = settingItems.size() - 1;

      String securityStyleName = getResources().getStringArray(R.array.security_settings)[securityStyle];
      settingItems.add(new SettingsItem(null, CornerStyle.RECT,
            R.string.security_settings_title, securityStyleName));
      securityItemIndex = settingItems.size() - 1;

      settingItems.add(new SettingsItem(new BooleanPreference("key_pattern_insivible", true),
            CornerStyle.RECT, R.string.pattern_invisible, -1));

      // The stored time format is reset to the system's 24-hour setting at each launch, so the
      // toggle starts out matching the system rather than an older stored choice.
      LockScreenPrefs.putBoolean(this, "key_time_format", LockScreenPrefs.is24HourFormat(this));
      settingItems.add(new SettingsItem(new BooleanPreference("key_time_format",
            LockScreenPrefs.is24HourFormat(this)), CornerStyle.ROUND_CORNER_TOP, R.string.time_format_title, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP, R.string.share_to, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.RECT, R.string.rate_this, -1));
      settingItems.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM, R.string.more_app, -1));
      // The adapter holds the list built above; onSharedPreferenceChanged and
      // onNotificationsAccessGranted fetch rows from it by the saved positions and edit them in
      // place.
      listView.setAdapter(new SettingsAdapter(settingItems, this));
      listView.setOnItemClickListener(this);
      TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
            Context.TELEPHONY_SERVICE);
      if (telephonyManager != null) {
         operatorName = telephonyManager.getNetworkOperatorName();
      }
      // Start the lock screen service.
      Intent lockScreenService = new Intent(this,
            KeyguardService.class);
      // Started on every creation of this screen, whatever the enable_screen toggle holds.
      startService(lockScreenService);

      if (LockScreenPrefs.isAdEnabled(this)) {
         // Create the interstitial.
         interstitialAd = new InterstitialAd(this);
         interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

         // Create ad request.
         AdRequest adRequest = new AdRequest.Builder().build();

         // Begin loading your interstitial.
         interstitialAd.setAdListener(new AdLoadListener(this));
         interstitialAd.loadAd(adRequest);
      }

      settingsObserver.register(getContentResolver());
   }

   @Override
   protected void onResume() {
      super.onResume();
      try {
         SharedPreferences preferences = LockScreenPrefs.getPreferences(this);
         // One-time setup guarded by key_init_notification: every comma-separated key in
         // LockScreenPrefs.notificationKeys is set true (a list "a,b" stores a=true and b=true),
         // and the flag is written with them, so later resumes skip this block.
         if (!preferences.getBoolean("key_init_notification", false)) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String notification : LockScreenPrefs.notificationKeys.split(",")) {
               editor.putBoolean(notification, true);
            }
            editor.putBoolean("key_init_notification", true);
            // commit writes synchronously, so the keys and the flag are stored together before
            // onResume returns; any failure is only printed and the screen carries on.
            editor.commit();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      try {
         // Unregister both listeners, drop a queued high-priority question and dismiss the dialog,
         // so nothing calls back into, or keeps a window on, a destroyed activity.
         settingsObserver.unregister(getContentResolver());
         handler.removeCallbacks(highPriorityTask);
         if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
         }
         LockScreenPrefs.getPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
         dialog = null;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Builds the dialog on first use, then configures it by title. A call while it is already
    * showing does nothing, so a second request is dropped rather than queued. The title picks one
    * of three modes and decides which preference, if any, OK will write.
    */
   synchronized final void showDialog(String title) {
      try {
         if (null == dialog) {
            dialog = new Dialog(this, R.style.IPhoneDialog);
            View view = getLayoutInflater().inflate(R.layout.customer_dialog, null);
            editText = (EditText) view.findViewById(R.id.edit_text);
            messageView = (TextView) view.findViewById(R.id.message);
            dialog.setContentView(view);
            okButton = (TextView) view.findViewById(R.id.ok);
            cancelButton = (TextView) view.findViewById(R.id.cancel);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            dialog.getWindow().setWindowAnimations(R.style.IPhoneAlertDialogWindowAnim);
         }
         if (!dialog.isShowing()) {
            // Rate prompt: message only, with Rate and Later buttons; onClick recognises it by the
            // Rate button text.
            if(title.equals(getString(R.string.dlg_rate_title))){
               editText.setVisibility(View.GONE);
               dialogMessageRes = R.string.dlg_msg;
               messageView.setText(dialogMessageRes);
               messageView.setVisibility(View.VISIBLE);
               okButton.setText(R.string.dlg_button_rate);
               cancelButton.setText(R.string.dlg_button_latter);
               dialog.setCancelable(true);
            } else if (title.equals(getString(R.string.high_priority))) {
               dialogMessageRes = R.string.dlg_msg_high_priority;
               messageView.setText(dialogMessageRes);
               messageView.setVisibility(View.VISIBLE);
               editText.setVisibility(View.GONE);
               okButton.setText(R.string.ok);
               cancelButton.setText(R.string.cancel);
               dialog.setCancelable(false);
            } else {
               dialogMessageRes = R.string.dlg_msg;
               editText.setVisibility(View.VISIBLE);
               messageView.setVisibility(View.GONE);
               okButton.setText(R.string.ok);
               cancelButton.setText(R.string.cancel);
               dialog.setCancelable(true);
            }

            // Prefills the field from the stored value; an empty stored device name falls back to
            // the app name, and an empty operator name falls back to operatorName. Titles other
            // than these three leave the field empty and currentPrefKey unchanged.
            String text = "";
            SharedPreferences preferences = LockScreenPrefs.getPreferences(this);
            if(getString(R.string.device_name).equals(title)){
               text = preferences.getString("key_device_name", getString(R.string.app_name));
               currentPrefKey = "key_device_name";
               if("".equals(text)){
                  text = getString(R.string.app_name);
               }
            } else if (getString(R.string.operator_name).equals(title)) {
               text = preferences.getString("key_operator_name", operatorName);
               if("".equals(text)){
                  text = operatorName;
               }
               currentPrefKey = "key_operator_name";
            }else if(getString(R.string.lock_text).equals(title)){
               text = preferences.getString("key_lock_text", getString(LockScreenPrefs.getDefaultLockTextRes(this)));
               currentPrefKey = "key_lock_text";
            }
            editText.setText(text);
            ((TextView)dialog.findViewById(R.id.title)).setText(title);
            dialog.show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Rows are told apart by their displayed title text, not by position, so the optional
      // high-priority row does not shift the routing; two rows with the same title would take the
      // same branch.
      String title = ((TextView) view.findViewById(R.id.textValue)).getText().toString();
      if (getString(R.string.pre_lock_title).equals(title)) {
         // Starts the service with extra_preview set only when key_lock_home is on.
         if (LockScreenPrefs.getBoolean(this, "key_lock_home", true)) {
            Intent lockScreenService = new Intent(this, KeyguardService.class);
            lockScreenService.putExtra("extra_preview", true);
            lockScreenService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(lockScreenService);
         }
      } else if (getString(R.string.system_lock).equals(title)){
         Intent intent = new Intent();
         // System action that opens the device's own screen lock setup.
         intent.setAction("android.app.action.SET_NEW_PASSWORD");
         startActivity(intent);
         overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      }else if (getResources().getString(R.string.security_settings_title).equals(title)) {
         // The security style picks the screen: 0 opens SecuritySettings directly, and 1 and 2
         // open the password or pattern check first; any other value falls back to
         // SecuritySettings.
         int securityStyle = LockScreenPrefs.getSecurityStyle(this);
         Class<?> name = SecuritySettings.class;
         switch (securityStyle) {
         case 0:
            name = SecuritySettings.class;
            break;

         case 1:
            name = PasswordVerify.class;
            break;

         case 2:
            name = PatternVerify.class;
            break;

         default:
            break;
         }
         LockScreenPrefs.openActivity(this, name, false);
      } else if (getString(R.string.lock_style_select).equals(title)) {
         LockScreenPrefs.openActivity(this, LockStyleSelect.class, false);
      } else if(getString(R.string.slide_style).equals(title)){
         LockScreenPrefs.openActivity(this, SlideStyleSelect.class, false);
      } else if(getString(R.string.title_unlock_sound_setings).equals(title)){
         LockScreenPrefs.openActivity(this, UnlockSoundSettings.class, false);
      } else if(getString(R.string.unlock_animation).equals(title)){
         LockScreenPrefs.openActivity(this, UnlockAnimaton.class, false);
      } else if(getString(R.string.notification_center).equals(title)){
         LockScreenPrefs.openActivity(this, NotificationCenter.class, false);
      } else if(getString(R.string.widget).equals(title)){
         LockScreenPrefs.openActivity(this, WidgetSettings.class, false);
      } else if (getResources().getString(R.string.share_to).equals(title)) {
         LockScreenLinks.share(this);
      } else if (getResources().getString(R.string.rate_this).equals(title)) {
         // Setting key_rate here means onBackPressed no longer shows the rate prompt.
         LockScreenPrefs.putBoolean(this, "key_rate", true);
         LockScreenLinks.openRatePage(this);
      } else if (getResources().getString(R.string.more_app).equals(title)) {
         LockScreenLinks.openMoreApps(this);
      } else if(getString(R.string.replace_wallpaper).equals(title)){
         LockScreenPrefs.openActivity(this, WallpaperSetings.class, false);
      } else if(getString(R.string.customer_color).equals(title)){
         LockScreenPrefs.openActivity(this, ColorSettings.class, false);
      } else if(getString(R.string.text_size).equals(title)){
         LockScreenPrefs.openActivity(this, TextSizeSettings.class, false);
      }
      else if (getString(R.string.notification).equals(title)) {
         AccessibilityServiceChecker.openAccessibilitySettings(this);
      } else if(getString(R.string.display).equals(title)) {
         LockScreenPrefs.openActivity(this, DisplaySettings.class, false);
      }else {
         showDialog(title);
      }

   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
      // Tapping the title bar closes the screen.
      case R.id.title:
         finish();
         break;
      // Both buttons dismiss the dialog and clear highPriorityPending first, so a later turn-on of
      // high priority can queue the question again.
      case R.id.ok:
         dialog.dismiss();
         highPriorityPending = false;
         String okText = ((TextView)v).getText().toString();
         // Rate mode is detected by the button text, and it is checked before dialogMessageRes
         // because rate and text entry share dlg_msg.
         if(okText.equals(getString(R.string.dlg_button_rate))){
            LockScreenPrefs.putBoolean(this, "key_rate", true);
            LockScreenLinks.openRatePage(this);
            //finish anyway...
            finish();
         } else if (dialogMessageRes == R.string.dlg_msg_high_priority) {
            // Start our service in foreground state.
            Intent intent = new Intent("com.app.free.studio.FOREGROUND");
            // key_high_priority stays true on this path; only Cancel turns it off.
            intent.setClass(this, KeyguardService.class);
            startService(intent);
         } else if (!"".equals(editText.getText().toString())) {
            LockScreenPrefs.putString(this, currentPrefKey, editText.getText().toString());
            if("key_device_name".equals(currentPrefKey)){
               TextView titleView = (TextView) findViewById(R.id.title);
               titleView.setText(editText.getText().toString());
            }
         } else {
            // Empty input stores a default instead: the default lock text, the app name (also shown
            // as the title), or the network operator name.
            String text = "";
            if("key_lock_text".equals(currentPrefKey)){
               text = getString(LockScreenPrefs.getDefaultLockTextRes(this));
            } else if ("key_device_name".equals(currentPrefKey)) {
               text = getString(R.string.app_name);
               ((TextView) findViewById(R.id.title)).setText(text);
            } else if("key_operator_name".equals(currentPrefKey)){
               text = operatorName;
            }
            LockScreenPrefs.putString(this, currentPrefKey, text);
         }
         break;

      case R.id.cancel:
         dialog.dismiss();
         highPriorityPending = false;
         // Cancelling the foreground question turns key_high_priority off and refreshes the list
         // so the toggle shows unchecked.
         if (dialogMessageRes == R.string.dlg_msg_high_priority) {
            LockScreenPrefs.putBoolean(this, "key_high_priority", false);
            ListView listView = (ListView) findViewById(R.id.list);
            ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
         } else if (dialogMessageRes == R.string.dlg_msg && messageView.getVisibility() == View.VISIBLE) {
            finish();
         }
         break;
      }
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                         String key) {
      // Each handled key re-reads its value, writes the new label into the row at its saved
      // position and refreshes the list; keys not listed here are ignored.
      BaseAdapter adapter = (BaseAdapter) ((ListView) findViewById(R.id.list)).getAdapter();
      // A change to either the password or the pattern key can change the security style.
      if (key.equals("key_password") || key.equals("lock_pattern")){
         securityStyle = LockScreenPrefs.getSecurityStyle(this);
         String securityStyleName = getResources().getStringArray(R.array.security_settings)[securityStyle];
         SettingsItem item = (SettingsItem) adapter.getItem(securityItemIndex);
         item.valueText = securityStyleName;
         adapter.notifyDataSetChanged();
      } else if (key.equals("key_ios_style")) {
         int lockStyle = LockScreenPrefs.getLockStyle(this);
         String lockStyleName = getResources().getStringArray(R.array.lock_style)[lockStyle];
         SettingsItem item = (SettingsItem) adapter.getItem(0);
         item.valueText = lockStyleName;
         adapter.notifyDataSetChanged();
      } else if (key.equals("key_slide_stye")) {
         slideStyle = LockScreenPrefs.getSlideStyle(this);
         String slideStyleName = getResources().getStringArray(R.array.slide_style)[slideStyle];
         SettingsItem item = (SettingsItem) adapter.getItem(slideStyleItemIndex);
         item.valueText = slideStyleName;
         adapter.notifyDataSetChanged();
      } else if (key.equals("key_unlokc_sound")) {
         int style = LockScreenPrefs.getUnlockSound(this);
         String soundName = getResources().getStringArray(R.array.unlock_sound)[style];
         SettingsItem item = (SettingsItem) adapter.getItem(unlockSoundItemIndex);
         item.valueText = soundName;
         adapter.notifyDataSetChanged();
      } else if (key.equals("key_unlock_animation_style")) {
         unlockAnimationStyle = LockScreenPrefs.getUnlockAnimationStyle(this);
         String animationStyle = getResources().getStringArray(R.array.unlock_animation)[unlockAnimationStyle];
         SettingsItem item = (SettingsItem) adapter.getItem(unlockAnimationItemIndex);
         item.valueText = animationStyle;
         adapter.notifyDataSetChanged();
      } else if (key.equals("key_widget_name")) {
         SettingsItem item = (SettingsItem) adapter.getItem(widgetItemIndex);
         item.valueText = LockScreenPrefs.getWidgetName(this);
         adapter.notifyDataSetChanged();
      } else if (key.equals("key_time_format")) {
         // Mirrors the toggle into the system-wide 12/24-hour setting as "24" or "12"; writing
         // system settings requires the app to hold the permission for it.
         boolean use24HourFormat = sharedPreferences.getBoolean(key, LockScreenPrefs.is24HourFormat(this));
         Settings.System.putString(getContentResolver(),
               Settings.System.TIME_12_24, use24HourFormat ? "24" : "12");
      } else if (key.equals("key_high_priority")) {
         // For example, turning the toggle on sets highPriorityPending and shows the question 300
         // ms later, and further events before a button is pressed post nothing. Turning it off
         // sends the BACKGROUND intent at once.
         if (LockScreenPrefs.getBoolean(this, "key_high_priority", false)) {
            if (!highPriorityPending) {
               highPriorityPending = true;
               // Ask for foreground mode after a short delay
               handler.removeCallbacks(highPriorityTask);
               handler.postDelayed(highPriorityTask, 300);
            }
         } else {
            Intent intent = new Intent("com.app.free.studio.BACKGROUND");
            intent.setClass(this, KeyguardService.class);
            startService(intent);
         }
      }
   }

   @Override
   public void onBackPressed() {
      try {
         // Until key_rate is set, the first back press on record just leaves and clears
         // key_first_running; each later one shows the rate prompt instead, and both of its
         // buttons finish the screen.
         if (!LockScreenPrefs.getBoolean(this, "key_rate", false)) {
            if (LockScreenPrefs.getBoolean(this, "key_first_running", true)) {
               LockScreenPrefs.putBoolean(this, "key_first_running", false);
               super.onBackPressed();
            } else {
               showDialog(getString(R.string.dlg_rate_title));
            }
         } else {
            super.onBackPressed();
         }
      } catch (Exception e) {
         // Any failure falls back to a normal back press.
         e.printStackTrace();
         super.onBackPressed();
      }
   }

   // Refreshes the notification item when the listener access state changes.
   void onNotificationsAccessGranted() {
      // Compared with the cached notificationEnabled so that only a real change touches the row;
      // the value resource is set rather than a text, matching how onCreate built the row.
      boolean enabled = AccessibilityServiceChecker.isServiceEnabled(notificationComponent, this);
      if (notificationEnabled != enabled) {
         notificationEnabled = enabled;
         BaseAdapter adapter = (BaseAdapter) ((ListView) findViewById(R.id.list)).getAdapter();
         int valueRes = enabled ? R.string.notification_on : R.string.notification_off;
         ((SettingsItem) adapter.getItem(notificationItemIndex)).valueRes = valueRes;
         adapter.notifyDataSetChanged();
      }
   }
}
