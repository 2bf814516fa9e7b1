/*
 * Drives the CalbeDor activity under Robolectric to check what it shows and what it changes on the
 * device. The before-method switches Wi-Fi off and then builds a resumed activity. Helpers send
 * battery broadcasts, advance the main looper's fake clock, and read back views, dialogs,
 * notifications, device settings and started activities. Every delayed step in the activity runs
 * only when a test idles the looper, so the order and length of the idleFor calls set which timed
 * behaviour each assertion sees.
 */
package calbedor.sacpin.sieutoc.wifi.anhsang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalbeDorTest {
	/**
	 * Kept so a test can later drive the lifecycle, as the destroy test does; activity is the
	 * instance the controller built.
	 */
	ActivityController<CalbeDor> controller;
	CalbeDor activity;

	@Before
	public void start() {
		((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		controller = Robolectric.buildActivity(CalbeDor.class).setup();
		activity = controller.get();
	}

	/**
	 * Advances the main looper's clock by millis and runs every task that falls due in that
	 * window, including the activity's delayed posts and timers.
	 */
	void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Builds a battery-changed broadcast with fixed technology and voltage. A negative level or
	 * scale leaves that extra out, so the activity's handling of missing values can be tested.
	 */
	void battery(boolean present, int level, int scale, int plugged, int health, int status) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_PRESENT, present);
		intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
		intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 4123);
		intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		intent.putExtra(BatteryManager.EXTRA_HEALTH, health);
		intent.putExtra(BatteryManager.EXTRA_STATUS, status);
		// For example, level -1 sends no EXTRA_LEVEL at all, which the screen then shows as 0%.
		if (level >= 0) intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		if (scale >= 0) intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		activity.sendBroadcast(intent);
		// The broadcast is delivered through the main looper, so idling here makes the receiver
		// run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	int picture() {
		ImageView image = (ImageView) activity.findViewById(R.id.pinview);
		// Returns the resource id the pinview drawable was created from, so it can be compared
		// with the R.drawable ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	WifiManager wifi() {
		return (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	}

	AudioManager audio() {
		return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	void simCountry(String iso) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
	}

	/**
	 * Registers an installed package whose ApplicationInfo flags decide whether the optimizer
	 * treats it as a system app; flags 0 makes it an ordinary app.
	 */
	void install(String packageName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	String killedLast() {
		// Gives the last package handed to killBackgroundProcesses, or null if none was.
		return shadowOf(activity.getSystemService(ActivityManager.class)).getBackgroundPackage();
	}

	AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void click(AlertDialog dialog, int which) {
		// Idling after the click lets the effects of the button's listener finish before the
		// caller checks them.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String marketLinkOpened() {
		// Takes the next started activity off the queue, so each call reads a different start; it
		// throws if no activity was started.
		return shadowOf(activity).getNextStartedActivity().getData().toString();
	}

	@Test
	public void startShowsScreenSwitchesWifiOnCountsDownAndOffersAnApp() {
		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(CalbeDor.class.getName(), launcher.getComponent().getClassName());
		assertTrue(wifi().isWifiEnabled());
		assertNotNull(activity.findViewById(R.id.pinview));
		// Setup alone starts a 30-second countdown toast and shows the app offer dialog.
		assertEquals("Autostart after 30 seconds", ShadowToast.getTextOfLatestToast());
		assertTrue(latestAlert().isShowing());
	}

	@Test
	public void batteryBroadcastFillsStatusAndPostsOneNotificationThatOpensTheScreen() {
		battery(true, 63, 100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
				BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals("Voltage: 4123\nTechnology: LI-ION\nBattery Plugged: AC\nBattery Health: GOOD\nStatus: CHARGING\n",
				text(R.id.batterylevel1));
		assertEquals("63%\n", text(R.id.batterylevel3));

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Battery 63% ( PlugType: AC )", notification.tickerText.toString());
		assertEquals("Battery Status", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Battery 63% ( PlugType: AC )", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(CalbeDor.class.getName(), opens.getComponent().getClassName());

		battery(true, 70, 100, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD,
				BatteryManager.BATTERY_STATUS_CHARGING);
		// A second broadcast with a new level and plug type leaves exactly one notification, still
		// with the first text, so only the first broadcast posts it.
		assertEquals(1, shadowOf(manager).size());
		assertEquals("Battery 63% ( PlugType: AC )", shadowOf(manager).getNotification(1).tickerText.toString());
	}

	@Test
	public void batteryStatusNamesPlugHealthAndStatusAndCopesWithMissingValues() {
		battery(true, 0, 100, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_DEAD,
				BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertTrue(text(R.id.batterylevel1).contains("Battery Plugged: USB\nBattery Health: DEAD\nStatus: DISCHARGING\n"));
		battery(true, 0, 100, BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_HEALTH_OVERHEAT,
				BatteryManager.BATTERY_STATUS_FULL);
		// Wireless charging is reported as NO, not as a plug name.
		assertTrue(text(R.id.batterylevel1).contains("Battery Plugged: NO\nBattery Health: OVERHEAT\nStatus: FULL\n"));
		battery(true, 0, 100, 0, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
		assertTrue(text(R.id.batterylevel1).contains("Battery Health: OVER VOLTAGE\nStatus: NOT CHARGING\n"));
		battery(true, 0, 100, 0, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, BatteryManager.BATTERY_STATUS_UNKNOWN);
		// Unspecified failure shows as FAILURE, and unknown status shows as DISCONNECT.
		assertTrue(text(R.id.batterylevel1).contains("Battery Health: FAILURE\nStatus: DISCONNECT\n"));
		battery(true, 0, 100, 0, BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_STATUS_UNKNOWN);
		// Cold health has no name of its own and falls back to Unknown.
		assertTrue(text(R.id.batterylevel1).contains("Battery Health: Unknown\n"));

		battery(true, 40, 50, 0, 0, 0);
		// Level 40 on scale 50 gives 40 * 100 / 50 = 80%.
		assertEquals("80%\n", text(R.id.batterylevel3));
		battery(true, 40, -1, 0, 0, 0);
		// With no scale, and below with no level, the percentage falls back to 0%.
		assertEquals("0%\n", text(R.id.batterylevel3));
		battery(true, -1, 100, 0, 0, 0);
		assertEquals("0%\n", text(R.id.batterylevel3));

		battery(false, 50, 100, 0, 0, 0);
		// A battery that is not present replaces the whole status text with this message.
		assertEquals("Battery not present!!!", text(R.id.batterylevel1));
	}

	@Test
	public void pictureStepsWhileChargingEveryHalfSecond() {
		battery(true, 30, 100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
				BatteryManager.BATTERY_STATUS_CHARGING);
		// While charging, the picture cycles p1, p2, p3, p0 and wraps back to p1, one step per
		// half second.
		int[] steps = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p0, R.drawable.p1};
		for (int step : steps) {
			idleFor(500);
			assertEquals(step, picture());
		}
	}

	@Test
	public void pictureAtRestFollowsThePercentage() {
		// Boundary cases for the resting picture: 49 gives p1, 50 gives p2 and 75 gives p3.
		int[][] cases = {{49, R.drawable.p1}, {50, R.drawable.p2}, {75, R.drawable.p3}};
		for (int[] c : cases) {
			battery(true, c[0], 100, 0, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_DISCHARGING);
			idleFor(500);
			assertEquals("level " + c[0], c[1], picture());
		}
	}

	@Test
	public void closedScreenTakesNoMoreBatteryUpdatesStopsItsPictureAndDoesNotAutostart() {
		battery(true, 30, 100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
				BatteryManager.BATTERY_STATUS_CHARGING);
		int shown = picture();
		// After destroy, a new broadcast leaves the text at 30%, the picture stops changing, and
		// 30 seconds later the autostart has not run, so the button stays enabled.
		controller.pause().stop().destroy();
		battery(true, 90, 100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
				BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals("30%\n", text(R.id.batterylevel3));
		idleFor(1000);
		assertEquals(shown, picture());
		idleFor(30000);
		assertTrue(activity.findViewById(R.id.button2).isEnabled());
	}

	@Test
	public void optimizeDimsScreenSwitchesRadiosOffLowersVolumeAndStopsBackgroundApps() throws Exception {
		// Bluetooth on, music volume at its maximum and an ordinary app installed, so each change
		// the optimizer makes can be observed.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		audio().setStreamVolume(AudioManager.STREAM_MUSIC, audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		install("com.example.game", 0);

		Button button = (Button) activity.findViewById(R.id.button2);
		button.performClick();
		assertEquals("Started", button.getText().toString());
		assertFalse(button.isEnabled());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		idleFor(500);
		// Half a second in, the brightness is 10 of 255 in both the window (about 0.039) and the
		// system setting, with the mode set to manual.
		assertEquals(10 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
		assertEquals(10, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
				Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));

		// By two seconds in, Bluetooth is off, GPS has been told to disable, and music volume is
		// 10% of the maximum, truncated: a maximum of 15 would give 1.
		idleFor(1500);
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		// get() throws if no GPS broadcast was sent, which fails the test.
		Intent gps = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "android.location.GPS_ENABLED_CHANGE".equals(i.getAction())).findFirst().get();
		assertFalse(gps.getBooleanExtra("enabled", true));
		assertEquals((int) (audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.10f),
				audio().getStreamVolume(AudioManager.STREAM_MUSIC));
		// The ordinary app was stopped, and the progress dialog closes once the work ends.
		assertEquals("com.example.game", killedLast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void optimizeLeavesSystemAppsAndItselfRunning() {
		install("com.example.system", ApplicationInfo.FLAG_SYSTEM);

		activity.findViewById(R.id.button2).performClick();
		idleFor(2000);
		// The only installed package is flagged as a system app; a null result shows that neither
		// it nor the activity's own package was stopped.
		assertNull(killedLast());
	}

	@Test
	public void autostartCountsDownAndOptimizesAtZero() {
		// A toast counts down 25, 20, 15, 10 and 5 seconds, one every five seconds, and optimizing
		// starts at 30 seconds.
		for (int left = 25; left > 0; left -= 5) {
			idleFor(5000);
			assertEquals("Autostart after " + left + " seconds", ShadowToast.getTextOfLatestToast());
		}
		Button button = (Button) activity.findViewById(R.id.button2);
		assertTrue(button.isEnabled());
		idleFor(5000);
		assertEquals("Started", button.getText().toString());
		assertEquals("Optimizing...", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void autostartDoesNothingOnceTheButtonStartedIt() {
		// A click before the countdown ends means that after 30 seconds no new dialog appears and
		// only the start toast was ever shown.
		activity.findViewById(R.id.button2).performClick();
		Dialog started = ShadowDialog.getLatestDialog();
		idleFor(30000);
		assertSame(started, ShadowDialog.getLatestDialog());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void offerYesSwitchesWifiOnAndOpensTheMarket() {
		simCountry("vn");
		activity.GioiThieuApp2();
		// Wi-Fi is switched off after the offer is shown, so the Yes button is seen turning it
		// back on.
		wifi().setWifiEnabled(false);
		click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(wifi().isWifiEnabled());
		assertEquals("market://details?id=rung.matxa.adnroid.massagevibrator", marketLinkOpened());
	}

	@Test
	public void offersDependOnSimCountryAndNoClosesThem() {
		// The SIM country picks which app each offer method shows; with "in" the first offer
		// changes to the horoscope app.
		simCountry("us");
		activity.GioiThieuApp();
		assertEquals("UC Browser", shadowOf(latestAlert()).getTitle().toString());
		click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.UCMobile.intl&referrer=utm_source%3Dpartner%2540example", marketLinkOpened());
		activity.GioiThieuApp2();
		assertEquals("Daily Horoscope Pro", shadowOf(latestAlert()).getTitle().toString());
		click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=daily.horoscope.dailyhoroscope.free.horoscope.cunghoangdao", marketLinkOpened());

		simCountry("in");
		activity.GioiThieuApp();
		AlertDialog offer = latestAlert();
		assertEquals("Daily Horoscope Pro", shadowOf(offer).getTitle().toString());
		// No only closes the dialog and starts nothing.
		click(offer, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(offer.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void exitButtonOffersTheBrowserAndDownloadOpensTheMarket() {
		activity.findViewById(R.id.button1).performClick();
		assertEquals("UC Browser for Android", shadowOf(latestAlert()).getTitle().toString());
		click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.UCMobile.intl&referrer=utm_source%3Dpartner%2540example", marketLinkOpened());
	}

	@Test
	public void backExitAppRestoresBrightnessAndVolumeBeforeItEnds() throws Exception {
		// Back shows the same exit offer as the exit button; No starts a timed exit under a
		// Waiting dialog.
		activity.onBackPressed();
		assertEquals("UC Browser for Android", shadowOf(latestAlert()).getTitle().toString());
		click(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Waiting...", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
		// Volume is lowered so that restoring it to the maximum can be seen.
		audio().setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);

		idleFor(2000); // the process ends at 3 s: let no more time pass
		// Before the process ends, brightness is back to full (1 in the window, 255 in the
		// setting) and music volume is at its maximum.
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(255, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio().getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void adsBannerAfterTwoSecondsAndTenMinuteTimerShowsAnInterstitial() {
		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.mainLayout2);
		// The banner is added only after two seconds.
		assertEquals(0, banner.getChildCount());
		idleFor(2000);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		// Reaches 599 s; Wi-Fi is then switched off, and at 601 s the ten-minute timer has turned
		// it on again but has not yet created the interstitial.
		idleFor(597000);
		wifi().setWifiEnabled(false);
		idleFor(2000); // 601 s
		assertTrue(wifi().isWifiEnabled());
		assertNull(activity.mInterstitialAd);
		// Five seconds later the interstitial exists and has been loaded.
		idleFor(5000);
		assertTrue(activity.mInterstitialAd.isLoaded());
		// This step has no assertion, so it only checks that the tasks due in these four seconds
		// run without throwing.
		idleFor(4000);
	}
}
