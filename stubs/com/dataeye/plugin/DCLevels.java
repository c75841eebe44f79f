/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye.plugin;

import com.dataeye.DCEvent;

public class DCLevels {
	public static void begin(String id) { DCEvent.onEvent("DCLevels.begin", id); }
	public static void complete(String id) { DCEvent.onEvent("DCLevels.complete", id); }
	public static void fail(String id, String reason) { DCEvent.onEvent("DCLevels.fail", id + "," + reason); }
}
