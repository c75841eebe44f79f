package com.priteria.proxy.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.InputStream;

public class KnUtil {

	/** Whether the assets contain the given path. */
	public static boolean fileExits(Context context, String assetPath) {
		if (context == null || assetPath == null) {
			return false;
		}
		InputStream in = null;
		try {
			in = context.getAssets().open(assetPath);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/** Shows a short toast; does nothing without an activity. */
	public static void ShowTips(Activity activity, String msg) {
		if (activity == null) {
			return;
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
