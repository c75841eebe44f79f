/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/** Pay never succeeds: it answers -500, the unpaid code, and no switch changes that. */
public class UCGameSDK {
	private static final UCGameSDK sdk = new UCGameSDK();
	private boolean inited;
	private String sid;
	private UCCallbackListener<String> logoutListener;
	public JSONObject lastExtendData;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void initSDK(Context ctx, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		inited = info.cpId > 0 && info.gameId > 0;
		listener.callback(inited ? 0 : -2, inited ? "init ok" : "bad game params");
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) {
		logoutListener = listener;
	}

	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		if (!inited) {
			listener.callback(-10, "not inited");
			return;
		}
		sid = UUID.randomUUID().toString().replace("-", "");
		listener.callback(0, sid);
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
		if (logoutListener != null) {
			logoutListener.callback(inited ? 0 : -10, "logout");
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(-702, "exit");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		listener.callback(0, "created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
	}

	public void destoryFloatButton(Activity activity) {
	}

	public void enterUserCenter(Context ctx, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		listener.callback(!inited ? -10 : sid == null ? -11 : 0, "user center");
	}

	public void pay(Context ctx, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		listener.callback(inited ? -500 : -10, null);
	}

	public void submitExtendData(String type, JSONObject data) {
		lastExtendData = data;
	}
}
