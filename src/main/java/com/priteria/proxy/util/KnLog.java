/*
 * Static wrappers over android.util.Log that write every message under one shared tag. The public
 * mLogEnable flag, which any caller can change at runtime, gates the info, warning and debug
 * levels.
 */
package com.priteria.proxy.util;

import android.util.Log;

public class KnLog {
    public static boolean mLogEnable = true;

    private static final String TAG = "KNSDKProxy";

    public static void e(String msg) {//错误信息始终输出，不受mLogEnable控制
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        if (mLogEnable) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (mLogEnable) {
            Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (mLogEnable) {
            Log.d(TAG, msg);
        }
    }
}
