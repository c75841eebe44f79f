/*
 * Keeps one shared instance that stores the game's callbacks and passes every game call, lifecycle
 * event and query straight on to the channel object installed by setSdkProxy. Channels read the
 * callbacks back through the getters, so the game registers listeners here and the channel fires
 * them. onCreate first loads the shipped settings into KnData and then starts the channel, so the
 * settings are in place before the channel runs. A failed load is only logged, and the channel
 * still starts.
 */
package com.priteria.proxy;

import android.app.Activity;

import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.listener.ExitListener;
import com.priteria.proxy.listener.InitListener;
import com.priteria.proxy.listener.LoginListener;
import com.priteria.proxy.listener.LogoutListener;
import com.priteria.proxy.listener.PayListener;
import com.priteria.proxy.listener.PushDataListener;
import com.priteria.proxy.sdk.SdkProxy;
import com.priteria.proxy.util.KnLog;

import java.util.Map;

/**
 * The one entry of the game into the SDK layer: it keeps the game's listeners and hands each
 * call to the channel set with setSdkProxy.
 */
public class KNSDKProxy {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static KNSDKProxy instance = null;
	/**
	 * Must be set before onCreate or any forwarding method, since each of them calls it without a
	 * null check.
	 */
	private SdkProxy sdkProxy = null;
	private InitListener initListener = null;
	private LoginListener loginListener = null;
	private PayListener payListener = null;
	private LogoutListener logoutListener = null;
	private ExitListener exitListener = null;
	private PushDataListener pushDataListener = null;

	public static KNSDKProxy getInstance() {
		if (instance == null) {
			instance = new KNSDKProxy();
		}
		return instance;
	}

	public void setSdkProxy(SdkProxy sdkProxy) { this.sdkProxy = sdkProxy; }
	public InitListener getInitListener() { return initListener; }
	public void setInitListener(InitListener listener) { initListener = listener; }
	public LoginListener getLoginListener() { return loginListener; }
	public void setLoginListener(LoginListener listener) { loginListener = listener; }
	public PayListener getPayListener() { return payListener; }
	public void setPayListener(PayListener listener) { payListener = listener; }
	public LogoutListener getLogoutListener() { return logoutListener; }
	public void setLogoutListener(LogoutListener listener) { logoutListener = listener; }
	public ExitListener getExitListener() { return exitListener; }
	public void setExitListener(ExitListener listener) { exitListener = listener; }
	public PushDataListener getPushDataListener() { return pushDataListener; }
	public void setPushDataListener(PushDataListener listener) { pushDataListener = listener; }

	/** Loads the game info from the shipped settings, then starts the channel. */
	public void onCreate(Activity activity) {
		// The failure is caught so that a missing or unreadable settings file does not stop the
		// channel from starting; KnData's game info is then left as it was, possibly null.
		try {
			KnData.getInstance().load(activity);
		} catch (Exception e) {
			KnLog.e("kn_config.properties: " + e);
		}
		// Runs after the load so the channel can read KnData's game info and server url from
		// inside its own onCreate.
		sdkProxy.onCreate(activity);
	}

	public void login(Activity activity, Map<String, Object> params) { sdkProxy.login(activity, params); }
	public void pay(Activity activity, KnPayInfo knPayInfo) { sdkProxy.pay(activity, knPayInfo); }
	public void logout() { sdkProxy.logout(); }
	public void onEnterGame(Map<String, Object> info) { sdkProxy.onEnterGame(info); }
	public void onGameLevelChanged(int level) { sdkProxy.onGameLevelChanged(level); }
	public void onResume() { sdkProxy.onResume(); }
	public void onPause() { sdkProxy.onPause(); }
	public void onStop() { sdkProxy.onStop(); }
	public void onRestart() { sdkProxy.onRestart(); }
	public void onDestroy() { sdkProxy.onDestroy(); }
	public void exit() { sdkProxy.exit(); }
	public boolean hasThirdPartyExit() { return sdkProxy.hasThirdPartyExit(); }
	public boolean canEnterGame() { return sdkProxy.canEnterGame(); }
	public String getChannelVersion() { return sdkProxy.getChannelVersion(); }
	public void activation(Activity activity) { sdkProxy.activation(activity); }
	public void pushData(Activity activity, Map<String, Object> data) { sdkProxy.pushData(activity, data); }
}
