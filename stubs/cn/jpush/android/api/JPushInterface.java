/* Stand-in for the JPush push client, which no registry serves: init gives a registration id. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
	private static String registrationId;

	public static void init(Context ctx) {
		if (registrationId == null) {
			registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
		}
	}

	public static String getRegistrationID(Context ctx) {
		return registrationId == null ? "" : registrationId;
	}
}
