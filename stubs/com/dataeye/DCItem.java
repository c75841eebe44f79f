/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

public class DCItem {
	public static void buy(String id, String type, int count, int coin, String coinType, String point) { DCAgent.record("DCItem.buy", id, type, count, coin, coinType, point); }
	public static void get(String id, String type, int count, String reason) { DCAgent.record("DCItem.get", id, type, count, reason); }
	public static void consume(String id, String type, int count, String reason) { DCAgent.record("DCItem.consume", id, type, count, reason); }
	public static void buyInLevel(String id, String type, int count, int coin, String coinType, String point, String level) { DCAgent.record("DCItem.buyInLevel", id, type, count, coin, coinType, point, level); }
	public static void getInLevel(String id, String type, int count, String reason, String level) { DCAgent.record("DCItem.getInLevel", id, type, count, reason, level); }
	public static void consumeInLevel(String id, String type, int count, String reason, String level) { DCAgent.record("DCItem.consumeInLevel", id, type, count, reason, level); }
}
