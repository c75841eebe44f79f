/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DCAgent {
	/** Each reported call as "Class.method[args]". */
	public static final List<String> reported = new ArrayList<>();
	private static final String uid = UUID.randomUUID().toString();

	static void record(String call, Object... args) {
		reported.add(call + Arrays.toString(args));
	}

	public static void setReportMode(int mode) { record("DCAgent.setReportMode", mode); }
	public static void setUploadInterval(int seconds) { record("DCAgent.setUploadInterval", seconds); }
	public static void initConfig(Context ctx, String appId, String channel) { record("DCAgent.initConfig", appId, channel); }
	public static void onResume(Context ctx) { record("DCAgent.onResume"); }
	public static void onPause(Context ctx) { record("DCAgent.onPause"); }
	public static void setDebugMode(boolean enable) { record("DCAgent.setDebugMode", enable); }
	public static void onKillProcessOrExit() { record("DCAgent.onKillProcessOrExit"); }
	public static void reportError(String title, String error) { record("DCAgent.reportError", title, error); }
	public static void reportError(String title, Throwable error) { record("DCAgent.reportError", title, error); }
	public static void setVersion(String version) { record("DCAgent.setVersion", version); }
	public static void uploadNow() { record("DCAgent.uploadNow"); }
	public static String getUID() { return uid; }
	public static String getUID(Activity act) { return uid; }
}
