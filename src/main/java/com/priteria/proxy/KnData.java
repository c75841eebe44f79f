package com.priteria.proxy;

import android.content.Context;

import com.priteria.proxy.bean.GameInfo;
import com.priteria.proxy.bean.GameUser;
import com.priteria.proxy.bean.KnUser;

import java.io.InputStream;
import java.util.Properties;

/**
 * Shared game data: the game info from assets/kn_config.properties, the role in game and the
 * logged-in account.
 */
public class KnData {
	private static KnData instance = null;
	private GameInfo gameInfo;
	private String serverUrl;
	private GameUser gameUser = new GameUser();
	private KnUser knUser = new KnUser();

	public static KnData getInstance() {
		if (instance == null) {
			instance = new KnData();
		}
		return instance;
	}

	/** Reads the settings file; must run before the channel's onCreate. */
	public void load(Context context) throws Exception {
		Properties p = new Properties();
		try (InputStream in = context.getAssets().open("kn_config.properties")) {
			p.load(in);
		}
		gameInfo = new GameInfo(p.getProperty("game_id"), p.getProperty("app_key"),
				p.getProperty("ad_channel"), p.getProperty("channel"));
		serverUrl = System.getProperty("knsdk.server.url", p.getProperty("server_url"));
	}

	public GameInfo getGameInfo() { return gameInfo; }
	public String getServerUrl() { return serverUrl; }
	public GameUser getGameUser() { return gameUser; }
	public KnUser getKnUser() { return knUser; }
	public void setKnUser(KnUser knUser) { this.knUser = knUser; }
}
