/*
 * Immutable pair of a result code and a message.
 */
package com.priteria.proxy.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result code (see ResultCode) and message; toString gives {"code":..,"msg":..}.
 */
public class KnResult {
	private final int code;
	private final String msg;

	public KnResult(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() { return code; }
	public String getMsg() { return msg; }

	@Override
	public String toString() {
		try {
			return new JSONObject().put("code", code).put("msg", msg).toString();
		} catch (JSONException e) {
			// Reached only if JSONObject throws; the message is then dropped and only the numeric
			// code is written.
			return "{\"code\":" + code + "}";
		}
	}
}
