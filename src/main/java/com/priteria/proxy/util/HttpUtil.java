/*
 * Sends one form POST and returns the reply as text, blocking the calling thread until the reply
 * arrives or a timeout passes. The map is encoded into a UTF-8 body before connecting. The reply
 * is read only for status 200, and any exception is logged and returned as null.
 */
package com.priteria.proxy.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

	/**
	 * Used for both connect and read, so one call can wait about twenty seconds before giving
	 * null.
	 */
	private static final int TIMEOUT_MS = 10000;

	/**
	 * Posts params as an application/x-www-form-urlencoded body (UTF-8).
	 * @return the response body, or null on any failure or a status other than 200
	 */
	public static String doHttpPost(Map<String, String> params, String url) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Null keys are skipped and null values are sent empty, so {a=null, b="x y"}
					// gives "a=&b=x+y" in map order.
					if (e.getKey() == null) {
						continue;
					}
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
					body.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			byte[] out = body.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Fixed-length mode needs the exact byte count, which is why the body is encoded
			// before the connection opens.
			conn.setFixedLengthStreamingMode(out.length);
			OutputStream os = conn.getOutputStream();
			try {
				os.write(out);
			} finally {
				os.close();
			}

			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
				return new String(buf.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			KnLog.e("doHttpPost failed: " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
