/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

import java.util.Map;

public class DCEvent {
	public static void onEvent(String id) { DCAgent.record("DCEvent.onEvent", id); }
	public static void onEvent(String id, String label) { DCAgent.record("DCEvent.onEvent", id, label); }
	public static void onEvent(String id, Map<String, String> map) { DCAgent.record("DCEvent.onEvent", id, map); }
	public static void onEventCount(String id, int count) { DCAgent.record("DCEvent.onEventCount", id, count); }
	public static void onEventDuration(String id, long d) { DCAgent.record("DCEvent.onEventDuration", id, d); }
	public static void onEventDuration(String id, String label, long d) { DCAgent.record("DCEvent.onEventDuration", id, label, d); }
	public static void onEventDuration(String id, Map<String, String> map, long d) { DCAgent.record("DCEvent.onEventDuration", id, map, d); }
	public static void onEventBegin(String id) { DCAgent.record("DCEvent.onEventBegin", id); }
	public static void onEventBegin(String id, Map<String, String> map) { DCAgent.record("DCEvent.onEventBegin", id, map); }
	public static void onEventBegin(String id, Map<String, String> map, String key) { DCAgent.record("DCEvent.onEventBegin", id, map, key); }
	public static void onEventEnd(String id) { DCAgent.record("DCEvent.onEventEnd", id); }
	public static void onEventEnd(String id, String key) { DCAgent.record("DCEvent.onEventEnd", id, key); }
	public static void onEventBeforeLogin(String id, Map<String, String> map, long d) { DCAgent.record("DCEvent.onEventBeforeLogin", id, map, d); }
}
