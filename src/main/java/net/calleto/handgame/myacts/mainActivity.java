/*
 * Starts push, the channel SDK proxy, DataEye and Bugly when the activity is created, then
 * forwards resume, pause, destroy and back presses to them. The order in onCreate matters:
 * SdkChannel is handed to KNSDKProxy before its onCreate, and the game info is read only after
 * that call has loaded KnData. The channel and ad channel from that info feed DataEye and Bugly.
 */
package net.calleto.handgame.myacts;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.KnData;
import com.priteria.proxy.bean.GameInfo;
import com.priteria.proxy.sdk.channel.SDKConfig;
import com.priteria.proxy.sdk.channel.SdkChannel;
import com.priteria.sdk.bugly.BuglySDK;
import com.priteria.sdk.dataeye.DataEyeSDK;

/**
 * Launcher activity: starts JPush, the channel SDK, DataEye and Bugly, and forwards the
 * lifecycle to them.
 */
public class mainActivity extends guagua {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass is created first, so the SDKs below start on a fully created activity.
		super.onCreate(savedInstanceState);
		JPushInterface.init(this);
		KNSDKProxy.getInstance().setSdkProxy(SdkChannel.getInstance());
		// Loads KnData (kn_config.properties) and then starts SdkChannel.
		KNSDKProxy.getInstance().onCreate(this);

		GameInfo gameInfo = KnData.getInstance().getGameInfo();
		// A missing game info or a null field becomes "", so DataEye and Bugly are not passed null
		// here.
		String channel = gameInfo != null && gameInfo.getChannel() != null ? gameInfo.getChannel() : "";
		String adChannel = gameInfo != null && gameInfo.getAdChannel() != null ? gameInfo.getAdChannel() : "";
		DataEyeSDK.getInstance().init(this, SDKConfig.DataEyEAppId, channel, false, 0);
		BuglySDK.getInstance().onCreate(this, adChannel, getVersionName(), SDKConfig.bugly_appid);
	}

	/**
	 * Returns the installed package's versionName, or "" when the lookup throws or the name is
	 * null.
	 */
	private String getVersionName() {
		try {
			String v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			return v == null ? "" : v;
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		KNSDKProxy.getInstance().onResume();
		DataEyeSDK.getInstance().onResume();
		BuglySDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		KNSDKProxy.getInstance().onPause();
		DataEyeSDK.getInstance().onPause();
		BuglySDK.getInstance().onPause();
	}

	/**
	 * Only the proxy is told of destruction; DataEye and Bugly get no destroy call here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		KNSDKProxy.getInstance().onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The channel shows its own exit dialog; the activity is not finished here.
		KNSDKProxy.getInstance().exit();
	}

	/**
	 * Static lookup through actInstance, so callers need no activity reference of their own.
	 */
	public static String getJPushRegisterationID() {
		return JPushInterface.getRegistrationID(actInstance);
	}
}
