package com.priteria.proxy.service;

import android.app.Activity;

import com.priteria.proxy.KnData;
import com.priteria.proxy.bean.GameInfo;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.listener.BaseListener;
import com.priteria.proxy.task.CommonAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls to the game server. Each call posts a form to KnData's server url plus a path, off the
 * main thread, and reports through the listener.
 */
public class HttpService {

	/**
	 * @param json the channel's login data, sent as the form field "data"
	 */
	public static void doLogin(Activity activity, String json, BaseListener listener) {
		Map<String, String> form = gameForm();
		form.put("data", json);
		post(activity, "/login", form, listener);
	}

	/**
	 * Sends price (in fen), order_no, product and the logged-in user's open_id.
	 */
	public static void applyOrder(Activity activity, KnPayInfo knPayInfo, BaseListener listener) {
		Map<String, String> form = gameForm();
		form.put("price", String.valueOf(knPayInfo.getPrice()));
		form.put("order_no", str(knPayInfo.getOrderNo()));
		form.put("product", str(knPayInfo.getProductName()));
		KnUser user = KnData.getInstance().getKnUser();
		form.put("open_id", user == null ? "" : str(user.getOpenId()));
		post(activity, "/order", form, listener);
	}

	public static void doPushData(Activity activity, Map<String, Object> data, BaseListener listener) {
		post(activity, "/push", toForm(data), listener);
	}

	public static void doPushActivation(Activity activity, Map<String, Object> data, BaseListener listener) {
		post(activity, "/activation", toForm(data), listener);
	}

	@SuppressWarnings("unchecked")
	private static void post(Activity activity, String path, Map<String, String> form, BaseListener listener) {
		new CommonAsyncTask(activity, KnData.getInstance().getServerUrl() + path, listener).execute(form);
	}

	/** game_id and app_key, when the game info is loaded. */
	private static Map<String, String> gameForm() {
		Map<String, String> form = new HashMap<>();
		GameInfo info = KnData.getInstance().getGameInfo();
		if (info != null) {
			form.put("game_id", str(info.getGameId()));
			form.put("app_key", str(info.getAppKey()));
		}
		return form;
	}

	/** Null values become empty strings. */
	private static Map<String, String> toForm(Map<String, Object> data) {
		Map<String, String> form = new HashMap<>();
		if (data != null) {
			for (Map.Entry<String, Object> e : data.entrySet()) {
				form.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
			}
		}
		return form;
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}
}
