/*
 * A copy of the proxy package's logger for this package: e always writes under the shared tag,
 * while i, w and d write only while mLogEnable is true.
 */
package com.priteria.sdk.dataeye;

import android.util.Log;

public class KnLog {
	public static boolean mLogEnable = true;

	private static final String TAG = "KNSDKProxy";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void i(String msg) {
		if (mLogEnable) {
			Log.i(TAG, msg);
		}
	}

	public static void w(String msg) {
		if (mLogEnable) {
			Log.w(TAG, msg);
		}
	}

	public static void d(String msg) {
		if (mLogEnable) {
			Log.d(TAG, msg);
		}
	}
}
