/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

public class DCCoin {
	public static void setCoinNum(long num, String type) { DCAgent.record("DCCoin.setCoinNum", num, type); }
	public static void gain(String reason, String type, long gain, long left) { DCAgent.record("DCCoin.gain", reason, type, gain, left); }
	public static void lost(String reason, String type, long lost, long left) { DCAgent.record("DCCoin.lost", reason, type, lost, left); }
	public static void gainInLevel(String reason, String type, long gain, long left, String level) { DCAgent.record("DCCoin.gainInLevel", reason, type, gain, left, level); }
	public static void lostInLevel(String reason, String type, long lost, long left, String level) { DCAgent.record("DCCoin.lostInLevel", reason, type, lost, left, level); }
}
