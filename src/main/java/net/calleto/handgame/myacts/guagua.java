/*
 * The Cocos2d-x game activity, plus the static bridge that GameHelper reaches. onCreate records
 * the activity in actInstance, which the static helpers here and in Hardware read. It also
 * registers listeners with KNSDKProxy that turn login, pay and logout results into GameHelper
 * state codes. Incoming calls either post UI work with runOnUiThread, forward to KNSDKProxy, or
 * fill a DataEye map whose "type" selects the event. Results go back through GameHelper, and the
 * face-dialog choice is posted to the GL thread. The parse helpers turn string arguments into
 * numbers with a fallback instead of throwing.
 */
package net.calleto.handgame.myacts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.KnData;
import com.priteria.proxy.bean.GameInfo;
import com.priteria.proxy.bean.GameUser;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.listener.ExitListener;
import com.priteria.proxy.listener.InitListener;
import com.priteria.proxy.listener.LoginListener;
import com.priteria.proxy.listener.LogoutListener;
import com.priteria.proxy.listener.PayListener;
import com.priteria.sdk.dataeye.DataEyEConst;
import com.priteria.sdk.dataeye.DataEyeSDK;

import net.calleto.common.GameHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game activity seen by GameHelper: it hosts the web view, dialogs, GPS and shake sensor,
 * and forwards the Lua calls to the channel SDK (KNSDKProxy) and DataEye.
 */
public class guagua extends Cocos2dxActivity {

	private static final String TAG = "guagua";

	/**
	 * Static helpers read this and skip their work while it is null.
	 */
	public static guagua actInstance = null;

	/**
	 * Shared by all callers; getRandomOrderId draws from it inside a synchronized block.
	 */
	private static final Random RANDOM = new Random();
	/**
	 * Counts every generated order id; only its value modulo 100 is used.
	 */
	private static final AtomicInteger ORDER_SEQ = new AtomicInteger();

	/**
	 * The current overlay and its web view, both null when none is shown; they are touched only
	 * inside UI-thread runnables and removeWebViewNow.
	 */
	private FrameLayout m_webLayout = null;
	private WebView m_webView = null;

	/**
	 * Kept so that endSensor can unregister the same listener that startSensor registered.
	 */
	private SensorManager m_sensorManager = null;
	private SensorEventListener m_sensorListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actInstance = this;
		// Runs on every creation and replaces any listeners set earlier on the shared KNSDKProxy.
		registerSdkListeners();
	}

	private void registerSdkListeners() {
		KNSDKProxy proxy = KNSDKProxy.getInstance();
		proxy.setInitListener(new InitListener() {
			public void onSuccess(Object result) {
				Log.i(TAG, "sdk init success");
			}
			public void onFail(Object result) {
				Log.e(TAG, "sdk init fail: " + result);
			}
		});
		proxy.setLoginListener(new LoginListener() {
			public void onSuccess(KnUser user) {
				// A null user or null fields become empty strings before they reach GameHelper.
				String openId = user == null || user.getOpenId() == null ? "" : user.getOpenId();
				String sid = user == null || user.getSid() == null ? "" : user.getSid();
				// 0 means success here; the failure branch below sends 1 and the logout listener
				// sends 2, all through login91State.
				GameHelper.login91State(0, openId, sid);
			}
			public void onFail(String msg) {
				GameHelper.login91State(1, "", "");
			}
		});
		proxy.setPayListener(new PayListener() {
			public void onSuccess(Object result) {
				// Pay reports only 0 for success and 1 for failure; the result object is not
				// passed on.
				GameHelper.pay91State(0);
			}
			public void onFail(Object result) {
				GameHelper.pay91State(1);
			}
		});
		proxy.setLogoutListener(new LogoutListener() {
			public void onSuccess(Object result) {
				GameHelper.login91State(2, "", "");
			}
			public void onFail(Object result) {
				Log.e(TAG, "sdk logout fail: " + result);
			}
		});
		proxy.setExitListener(new ExitListener() {
			public void onConfirm() {
				// Nothing extra: the channel closes the game itself.
			}
			public void onCancel() {
			}
		});
	}

	public static Object getJavaActivity() {
		return actInstance;
	}

	public static Context getContext() {
		return actInstance;
	}

	/** Time in ms followed by a sequence number and a random part, e.g. "1700000000000012345". */
	public static String getRandomOrderId() {
		// seq wraps below 100 and rnd is below 1000, and both are zero-padded, so the suffix is
		// always five digits; seq 7 and rnd 45 give "07045" after the milliseconds.
		int seq = ORDER_SEQ.incrementAndGet() % 100;
		int rnd;
		synchronized (RANDOM) {
			rnd = RANDOM.nextInt(1000);
		}
		return System.currentTimeMillis() + String.format("%02d%03d", seq, rnd);
	}

	// ---------------------------------------------------------------- dialogs

	public static void showFaceDialog(final String uploadUrl, final String userName) {
		// Read once, so the posted runnable uses this activity even if actInstance changes before
		// it runs.
		final guagua act = actInstance;
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				final String[] items = new String[] { "拍照", "从相册选择" };
				new AlertDialog.Builder(act)
						.setTitle("设置头像")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// state: 0 = camera, 1 = album
								reportFace(which, userName);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// state: -1 = cancelled
								reportFace(-1, userName);
							}
						})
						.show();
			}
		});
	}

	/**
	 * Delivers the choice on the GL thread rather than the UI thread where dialog callbacks run;
	 * with no activity it runs on the calling thread. The path argument is always passed as "".
	 */
	private static void reportFace(final int state, final String userName) {
		guagua act = actInstance;
		Runnable r = new Runnable() {
			public void run() {
				GameHelper.faceDialogResult(state, "", userName);
			}
		};
		if (act != null) {
			act.runOnGLThread(r);
		} else {
			r.run();
		}
	}

	public void showSysMsgBox(final String jsonParam) {
		String title = "";
		String msg = "";
		try {
			// Accepts {"title":..,"msg":..}, and missing keys become empty. Text that is not a
			// JSON object is shown whole as the message under an empty title, so "hello" gives
			// title "" and message "hello".
			JSONObject obj = new JSONObject(jsonParam);
			title = obj.optString("title", "");
			msg = obj.optString("msg", "");
		} catch (Exception e) {
			msg = jsonParam == null ? "" : jsonParam;
		}
		final String fTitle = title;
		final String fMsg = msg;
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(guagua.this)
						.setTitle(fTitle)
						.setMessage(fMsg)
						.setPositiveButton("确定", null)
						.show();
			}
		});
	}

	// ---------------------------------------------------------------- web view

	public void displayWebView(final int x, final int y, final int width, final int height) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Any earlier web view is removed first, so repeated calls leave at most one
				// overlay.
				removeWebViewNow();
				m_webLayout = new FrameLayout(guagua.this);
				m_webView = new WebView(guagua.this);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.setWebViewClient(new WebViewClient());
				// Width, height and the x/y margins are in pixels; the overlay fills the screen
				// and the web view sits at that offset inside it.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
				lp.leftMargin = x;
				lp.topMargin = y;
				m_webLayout.addView(m_webView, lp);
				addContentView(m_webLayout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
	}

	public void updateURL(final String url) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Has no effect before displayWebView has created the view or after it has been
				// removed.
				if (m_webView != null && url != null) {
					m_webView.loadUrl(url);
				}
			}
		});
	}

	public void removeWebView() {
		runOnUiThread(new Runnable() {
			public void run() {
				removeWebViewNow();
			}
		});
	}

	/**
	 * Must run on the UI thread; the web view is detached and destroyed first, then the overlay is
	 * detached from whatever holds it.
	 */
	private void removeWebViewNow() {
		if (m_webLayout != null) {
			if (m_webView != null) {
				m_webLayout.removeView(m_webView);
				m_webView.destroy();
			}
			if (m_webLayout.getParent() instanceof ViewGroup) {
				((ViewGroup) m_webLayout.getParent()).removeView(m_webLayout);
			}
		}
		// Cleared even when nothing was shown, so the next display starts fresh.
		m_webView = null;
		m_webLayout = null;
	}

	// ---------------------------------------------------------------- GPS and sensor

	public void getGpsPosition() {
		// Lua receives [latitude, longitude] of the newest last-known fix across the enabled
		// providers, or an empty list when there is none.
		ArrayList<Object> array = new ArrayList<Object>();
		try {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location best = null;
			if (lm != null) {
				List<String> providers = lm.getProviders(true);
				if (providers != null) {
					for (String provider : providers) {
						Location loc = null;
						try {
							loc = lm.getLastKnownLocation(provider);
						} catch (SecurityException e) {
							// permission missing: try the next provider
						}
						// The newer fix by time wins; a fix at t=100 loses to one at t=200 from
						// another provider.
						if (loc != null && (best == null || loc.getTime() > best.getTime())) {
							best = loc;
						}
					}
				}
			}
			if (best != null) {
				array.add(best.getLatitude());
				array.add(best.getLongitude());
			}
		} catch (Exception e) {
			// Any failure leaves Lua with an empty list.
			array.clear();
		}
		// Called exactly once on the thread that invoked this method, whether or not a position
		// was found.
		GameHelper.callLuaFunc("sendGpsPosition", array);
	}

	public void startSensor(final int threshold) {
		// Stops any earlier listener first, so only one is registered at a time.
		endSensor();
		m_sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (m_sensorManager == null) {
			return;
		}
		// Returns without registering when the device has no accelerometer, leaving
		// m_sensorListener null.
		Sensor acc = m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (acc == null) {
			return;
		}
		m_sensorListener = new SensorEventListener() {
			// Belongs to each new listener, so every startSensor call resets the one-second gap.
			private long lastShake = 0;

			public void onSensorChanged(SensorEvent event) {
				if (event == null || event.values == null || event.values.length < 3) {
					return;
				}
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				// Any axis above the threshold (m/s^2) counts as a shake; at most one per second.
				if (Math.abs(x) > threshold || Math.abs(y) > threshold || Math.abs(z) > threshold) {
					long now = System.currentTimeMillis();
					// With threshold crossings at 0 ms, 600 ms and 1100 ms, only the first and the
					// third reach Lua.
					if (now - lastShake < 1000) {
						return;
					}
					lastShake = now;
					ArrayList<Object> array = new ArrayList<Object>();
					array.add(x);
					array.add(y);
					array.add(z);
					GameHelper.callLuaFunc("onShake", array);
				}
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		// Readings arrive at the normal delay rate until endSensor unregisters this listener.
		m_sensorManager.registerListener(m_sensorListener, acc, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void endSensor() {
		if (m_sensorManager != null && m_sensorListener != null) {
			m_sensorManager.unregisterListener(m_sensorListener);
		}
		// The manager is kept and only the listener is cleared, so a second endSensor call does
		// nothing.
		m_sensorListener = null;
	}

	// ---------------------------------------------------------------- channel SDK

	public void sdkLogin() {
		// Starts with an empty params map; the result comes back through the login listener
		// registered in onCreate.
		KNSDKProxy.getInstance().login(this, new HashMap<String, Object>());
	}

	/**
	 * json = [price in fen, order no, product name].
	 * The price is given in fen already (KnPayInfo's unit); a decimal value is rounded.
	 */
	public void sdkPay(JSONArray json) {
		KnPayInfo info = new KnPayInfo();
		// Parsed as a double, then rounded: "600" gives 600, "99.6" gives 100, and an unreadable
		// value gives 0.
		info.setPrice((int) Math.round(parseDouble(json.optString(0, "0"), 0)));
		String orderNo = json.optString(1, "");
		// An empty order number is replaced by a generated one, so every pay call carries an order
		// number.
		if (orderNo.length() == 0) {
			orderNo = getRandomOrderId();
		}
		info.setOrderNo(orderNo);
		info.setProductName(json.optString(2, ""));
		KNSDKProxy.getInstance().pay(this, info);
	}

	public void priteriaEnterGame(String user_id, String serv_id, String role_lv, String roleExtra,
			String servName, String role_name, String vip_lv, String roleUnionName, String scope,
			String role_id, String role_balance, String new_role) {
		// KnData's GameUser is updated before the channel is told, so the channel can read the
		// role from KnData inside onEnterGame. A non-numeric level or server id becomes 0, and
		// "12.7" becomes 12.
		GameUser user = KnData.getInstance().getGameUser();
		if (user != null) {
			user.setRoleId(role_id);
			user.setUsername(role_name);
			user.setUserLevel(parseInt(role_lv, 0));
			user.setServerId(parseInt(serv_id, 0));
			user.setServerName(servName);
		}
		// Every argument is also passed unchanged under its own key, so the channel can pick what
		// it needs.
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("user_id", user_id);
		info.put("serv_id", serv_id);
		info.put("role_lv", role_lv);
		info.put("roleExtra", roleExtra);
		info.put("servName", servName);
		info.put("role_name", role_name);
		info.put("vip_lv", vip_lv);
		info.put("roleUnionName", roleUnionName);
		info.put("scope", scope);
		info.put("role_id", role_id);
		info.put("role_balance", role_balance);
		info.put("new_role", new_role);
		KNSDKProxy.getInstance().onEnterGame(info);
	}

	/**
	 * Both exit entry points lead to the same KNSDKProxy exit call.
	 */
	public void priteriaExitSDK() {
		KNSDKProxy.getInstance().exit();
	}

	public void platExit() {
		KNSDKProxy.getInstance().exit();
	}

	public String getKnVersionChannel() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		String channel = "";
		GameInfo gameInfo = KnData.getInstance().getGameInfo();
		if (gameInfo != null && gameInfo.getChannel() != null) {
			channel = gameInfo.getChannel();
		}
		// Version "1.2.0" with channel "abc" gives "1.2.0_abc"; unknown parts become empty, so
		// when neither is known the result is "_".
		return (versionName == null ? "" : versionName) + "_" + channel;
	}

	// ---------------------------------------------------------------- DataEye

	private static void dataEye(Map<String, String> map) {
		// Exceptions from DataEye are logged here and do not reach the game.
		try {
			DataEyeSDK.getInstance().commonFunction(map);
		} catch (Exception e) {
			Log.e(TAG, "DataEye call failed: " + map + " " + e);
		}
	}

	private static Map<String, String> dataMap(int type) {
		Map<String, String> map = new HashMap<String, String>();
		// Every event map carries the event type under "type"; the other keys depend on that type.
		map.put("type", String.valueOf(type));
		return map;
	}

	public void dataEyeLogin(String uid) {
		Map<String, String> map = dataMap(DataEyEConst.LOGIN);
		map.put("accountId", uid == null ? "" : uid);
		dataEye(map);
	}

	/** Reports the server and level of the account that logged in (PushData). */
	public void dataEyeEnterGame(String uid, String serv, String lv) {
		Map<String, String> map = dataMap(DataEyEConst.PUSHDATA);
		map.put("gameServer", serv == null ? "" : serv);
		// "15" is sent as "15", and "abc" or null as "0".
		map.put("level", String.valueOf(parseInt(lv, 0)));
		dataEye(map);
	}

	public void dataEyeSetUserLv(String lv) {
		Map<String, String> map = dataMap(DataEyEConst.SETLEVEL);
		map.put("level", String.valueOf(parseInt(lv, 0)));
		dataEye(map);
	}

	public void dataEyeLevelBegin(String levelName) {
		Map<String, String> map = dataMap(DataEyEConst.LEVELBEGIN);
		map.put("levelId", levelName == null ? "" : levelName);
		dataEye(map);
	}

	public void dataEyeLevelSuc(String levelName) {
		Map<String, String> map = dataMap(DataEyEConst.LEVELCOMPLETE);
		map.put("levelId", levelName == null ? "" : levelName);
		dataEye(map);
	}

	public void dataEyeLevelFail(String levelName, String reason) {
		Map<String, String> map = dataMap(DataEyEConst.LEVELFAILD);
		map.put("levelId", levelName == null ? "" : levelName);
		map.put("reason", reason == null ? "" : reason);
		dataEye(map);
	}

	public void dataEyePaySuc(String orderId, String payRmb) {
		Map<String, String> map = dataMap(DataEyEConst.PAYMENTSUCCESS);
		map.put("orderId", orderId == null ? "" : orderId);
		// "6" is sent as "6.0"; the payment type is the channel name from the settings, or "" when
		// none is loaded.
		map.put("currencyAmount", String.valueOf(parseDouble(payRmb, 0)));
		map.put("currencyType", "CNY");
		map.put("paymentType", getChannelName());
		dataEye(map);
	}

	public void dataEyeGetCoin(String cause, String coinType, String num, String left, String stage) {
		Map<String, String> map = dataMap(DataEyEConst.GAINCOIN);
		map.put("reason", cause == null ? "" : cause);
		map.put("coinType", coinType == null ? "" : coinType);
		// Amounts are parsed as long and written back as text, so "1e3" becomes "1000" and an
		// unreadable value "0".
		map.put("gain", String.valueOf(parseLong(num, 0)));
		map.put("left", String.valueOf(parseLong(left, 0)));
		dataEye(map);
	}

	public void dataEyeUseCoin(String cause, String coinType, String num, String left, String stage) {
		Map<String, String> map = dataMap(DataEyEConst.LOSTCOIN);
		map.put("reason", cause == null ? "" : cause);
		map.put("coinType", coinType == null ? "" : coinType);
		map.put("lost", String.valueOf(parseLong(num, 0)));
		map.put("left", String.valueOf(parseLong(left, 0)));
		dataEye(map);
	}

	public void dataEyeSetVersion(String version) {
		Map<String, String> map = dataMap(DataEyEConst.SETVERSION);
		map.put("version", version == null ? "" : version);
		dataEye(map);
	}

	/**
	 * Any Throwable from DataEye yields an empty string instead of reaching the game.
	 */
	public String dataEyeGetDataeyeUID() {
		try {
			String uid = DataEyeSDK.getInstance().getUID();
			return uid == null ? "" : uid;
		} catch (Throwable e) {
			return "";
		}
	}

	public String dataEyeGetDevicedUID() {
		try {
			String uid = DataEyeSDK.getInstance().getUID(this);
			return uid == null ? "" : uid;
		} catch (Throwable e) {
			return "";
		}
	}

	// ---------------------------------------------------------------- helpers

	private static String getChannelName() {
		GameInfo gameInfo = KnData.getInstance().getGameInfo();
		if (gameInfo != null && gameInfo.getChannel() != null) {
			return gameInfo.getChannel();
		}
		return "";
	}

	/**
	 * Tries a plain integer first, then a decimal truncated toward zero: " 42 " gives 42, "3.9"
	 * gives 3 and "-3.9" gives -3. "x" or null gives def, and "1e10" is capped at
	 * Integer.MAX_VALUE by the cast.
	 */
	static int parseInt(String s, int def) {
		if (s == null) {
			return def;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s.trim());
			} catch (NumberFormatException e2) {
				return def;
			}
		}
	}

	/**
	 * Uses the same scheme as parseInt but for long, so "7.8" gives 7 and "abc" gives def.
	 */
	static long parseLong(String s, long def) {
		if (s == null) {
			return def;
		}
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(s.trim());
			} catch (NumberFormatException e2) {
				return def;
			}
		}
	}

	static double parseDouble(String s, double def) {
		if (s == null) {
			return def;
		}
		try {
			double d = Double.parseDouble(s.trim());
			// NaN and infinities fall back to def, so "NaN" or "1e400" give def.
			return Double.isNaN(d) || Double.isInfinite(d) ? def : d;
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
