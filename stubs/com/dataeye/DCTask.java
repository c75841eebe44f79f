/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

public class DCTask {
	public static void begin(String id, int type) { DCAgent.record("DCTask.begin", id, type); }
	public static void complete(String id) { DCAgent.record("DCTask.complete", id); }
	public static void fail(String id, String reason) { DCAgent.record("DCTask.fail", id, reason); }
}
