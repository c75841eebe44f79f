/*
 * Static helpers the game calls for screen brightness, Wi-Fi state and vibration, all using the
 * current game activity from guagua. Each returns a neutral value when that activity is null or
 * the system call throws: false, 255, "[]" or no effect. Brightness comes in two kinds.
 * setBrightness changes only the game window and runs on the UI thread. saveBrightness and the
 * auto-mode toggles write the system setting through putSystemInt, which only logs when the write
 * fails.
 */
package net.calleto.handgame.myacts;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import org.json.JSONArray;

import java.util.List;

/**
 * Screen brightness, Wi-Fi and vibration helpers used by GameHelper, working on
 * guagua.getContext().
 */
public class Hardware {

	private static final String TAG = "Hardware";

	/**
	 * True only when the mode reads as automatic; a missing setting or any error reads as manual.
	 */
	public static boolean isAutoBrightness() {
		Context ctx = guagua.getContext();
		if (ctx == null) {
			return false;
		}
		try {
			return Settings.System.getInt(ctx.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Exception e) {
			return false;
		}
	}

	/** The system brightness, 0 to 255; 255 when it cannot be read. */
	public static float getScreenBrightness() {
		Context ctx = guagua.getContext();
		if (ctx == null) {
			return 255f;
		}
		try {
			// The int setting is widened to float, so a stored 128 returns 128.0.
			return Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			return 255f;
		}
	}

	/** Sets this window's brightness; brightness is 0 to 255. */
	public static void setBrightness(final int brightness) {
		final guagua act = guagua.actInstance;
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Window window = act.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					// Clamped to 1..255 before scaling, so 0 becomes 1/255 (about 0.004), 255
					// becomes 1.0 and 300 also becomes 1.0.
					int b = Math.max(1, Math.min(255, brightness));
					lp.screenBrightness = b / 255.0f;
					window.setAttributes(lp);
				} catch (Exception e) {
					Log.e(TAG, "setBrightness: " + e);
				}
			}
		});
	}

	public static void stopAutoBrightness() {
		putSystemInt(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public static void startAutoBrightness() {
		putSystemInt(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	public static void saveBrightness(int brightness) {
		// Clamped to 0..255, so -5 is stored as 0 and 400 as 255.
		putSystemInt(Settings.System.SCREEN_BRIGHTNESS, Math.max(0, Math.min(255, brightness)));
	}

	private static void putSystemInt(String name, int value) {
		Context ctx = guagua.getContext();
		if (ctx == null) {
			return;
		}
		try {
			ContentResolver resolver = ctx.getContentResolver();
			Settings.System.putInt(resolver, name, value);
		} catch (Exception e) {
			// WRITE_SETTINGS may be refused.
			Log.e(TAG, "Settings.System." + name + " not written: " + e);
		}
	}

	public static boolean isWiFiActive() {
		Context ctx = guagua.getContext();
		if (ctx == null) {
			return false;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}
			NetworkInfo info = cm.getActiveNetworkInfo();
			// True only for a connected active network of Wi-Fi type; mobile data or no network
			// gives false.
			return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
		} catch (Exception e) {
			return false;
		}
	}

	/** The SSIDs of the last Wi-Fi scan as a JSON array, "[]" when none. */
	public static String getWiFiScanList() {
		JSONArray array = new JSONArray();
		Context ctx = guagua.getContext();
		if (ctx == null) {
			return array.toString();
		}
		try {
			// Reads the results of the last scan without starting a new one; entries without an
			// SSID are skipped.
			WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			List<ScanResult> results = wm == null ? null : wm.getScanResults();
			if (results != null) {
				for (ScanResult r : results) {
					if (r != null && r.SSID != null) {
						array.put(r.SSID);
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getWiFiScanList: " + e);
		}
		return array.toString();
	}

	public static void vibrate(int milliseconds) {
		Context ctx = guagua.getContext();
		// Zero or negative durations do nothing.
		if (ctx == null || milliseconds <= 0) {
			return;
		}
		try {
			Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
			if (v != null) {
				v.vibrate(milliseconds);
			}
		} catch (Exception e) {
			Log.e(TAG, "vibrate: " + e);
		}
	}
}
