/*
 * Channels subclass this and override the hooks they need. The default bodies only record the
 * activity and, for login and pay, fetch the game's current listeners from KNSDKProxy. A subclass
 * that overrides login or pay without calling super leaves mLoginListener or mPayListener as they
 * were. By default exit just calls onThirdPartyExit, which is empty here.
 */
package com.priteria.proxy.sdk;

import android.app.Activity;
import android.content.Intent;

import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.bean.FuncButton;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.listener.LoginListener;
import com.priteria.proxy.listener.PayListener;

import java.util.Map;

/**
 * Base of every channel: KNSDKProxy hands each call of the game to it. The listeners come from
 * KNSDKProxy, where the game registers them.
 */
public abstract class SdkProxy {

	/**
	 * The shared KNSDKProxy, read for listeners on each login and pay call.
	 */
	protected KNSDKProxy kNListener = KNSDKProxy.getInstance();
	protected LoginListener mLoginListener = null;
	protected PayListener mPayListener = null;
	protected Activity activity = null;

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void login(Activity activity, Map<String, Object> params) {
		this.activity = activity;
		// Read at call time rather than cached at construction, so a listener registered or
		// replaced after startup is picked up by the next login.
		mLoginListener = kNListener.getLoginListener();
	}

	public void pay(Activity activity, KnPayInfo knPayInfo) {
		this.activity = activity;
		mPayListener = kNListener.getPayListener();
	}

	public abstract void logout();

	public void onEnterGame(Map<String, Object> info) {
	}

	public void onGameLevelChanged(int level) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public abstract void onRestart();

	public void onDestroy() {
	}

	/** The game's exit: the channel's own exit flow, where it has one. */
	public void exit() {
		onThirdPartyExit();
	}

	protected void onThirdPartyExit() {
	}

	public abstract boolean hasThirdPartyExit();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract boolean canEnterGame();

	public abstract String getChannelVersion();

	protected abstract FuncButton[] getSettingItems();

	public abstract void pushData(Activity activity, Map<String, Object> data);

	public abstract void pushActivation(Activity activity, Map<String, Object> data);

	public abstract void activation(Activity activity);
}
