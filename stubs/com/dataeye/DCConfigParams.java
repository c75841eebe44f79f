/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

/** No remote configuration exists here, so each lookup gives its default. */
public class DCConfigParams {
	public static void setConfigParamsUpdateListener(ConfigParamsUpdateListener l) { DCAgent.record("DCConfigParams.setConfigParamsUpdateListener", l); }
	public static void update() { DCAgent.record("DCConfigParams.update"); }
	public static String getParameterString(String key, String def) { return def; }
	public static int getParameterInt(String key, int def) { return def; }
	public static long getParameterLong(String key, long def) { return def; }
	public static boolean getParameterBoolean(String key, boolean def) { return def; }
}
