/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye.plugin;

import com.dataeye.DCEvent;

public class DCCardsGame {
	public static void play(String room, String type, String coin, long loseOrGain, long tax, long left) { DCEvent.onEvent("DCCardsGame.play", room + "," + type + "," + coin + "," + loseOrGain + "," + tax + "," + left); }
	public static void lost(String room, String type, String coin, long lost, long left) { DCEvent.onEvent("DCCardsGame.lost", room + "," + type + "," + coin + "," + lost + "," + left); }
	public static void gain(String room, String type, String coin, long gain, long left) { DCEvent.onEvent("DCCardsGame.gain", room + "," + type + "," + coin + "," + gain + "," + left); }
}
