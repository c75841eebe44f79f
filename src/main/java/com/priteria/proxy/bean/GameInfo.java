package com.priteria.proxy.bean;

/**
 * The game's identity for the server, read from the shipped settings file.
 */
public class GameInfo {
	private final String gameId;
	private final String appKey;
	private final String adChannel;
	private final String channel;

	public GameInfo(String gameId, String appKey, String adChannel, String channel) {
		this.gameId = gameId;
		this.appKey = appKey;
		this.adChannel = adChannel;
		this.channel = channel;
	}

	public String getGameId() { return gameId; }
	public String getAppKey() { return appKey; }
	public String getAdChannel() { return adChannel; }
	public String getChannel() { return channel; }
}
