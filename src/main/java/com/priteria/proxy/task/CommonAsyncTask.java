/*
 * Posts a parameter map to a fixed URL off the main thread and turns the JSON reply into a
 * listener callback, making at most three attempts. A reply whose "code" is 0 goes to onSuccess.
 * Any other code goes to onFail and is shown as a tip. A null reply or an exception leads to
 * another attempt, and only a third failure reports a network or unknown error.
 */
package com.priteria.proxy.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.priteria.proxy.ResultCode;
import com.priteria.proxy.bean.KnResult;
import com.priteria.proxy.listener.BaseListener;
import com.priteria.proxy.util.HttpUtil;
import com.priteria.proxy.util.KnLog;
import com.priteria.proxy.util.KnUtil;

import java.util.Map;

import org.json.JSONObject;

public class CommonAsyncTask extends
        AsyncTask<Map<String, String>, Void, Void> {

    private Activity activity = null;
    private String postUrl = null;
    private BaseListener listener = null;

    public CommonAsyncTask(Activity activity, String postUrl) {
        this.activity = activity;
        this.postUrl = postUrl;
    }

    public CommonAsyncTask(Activity activity, String postUrl, BaseListener listener) {
        this.activity = activity;
        this.postUrl = postUrl;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Map<String, String>... params) {
        // Only params[0] is used, and it is read outside the try, so execute must be given at
        // least one map.
        KnLog.e("postUrl : " + postUrl + "CommonAsyncTask params = " + params[0]);
        //最多请求3次，每次失败后等待500ms
        for(int i=0;i<3 ;i++) {
            try {
                String result = HttpUtil.doHttpPost(params[0], postUrl);
                KnLog.e("CommonAsyncTask result = " + result);
                if (result != null) {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    // A server error code such as 1001 is final: it takes type 1 and returns at
                    // once, so retries cover only null replies and exceptions, including a reply
                    // with no "code" key.
                    switch (code) {
                        case 0:
                            excuteCallback(0, result);
                            return null;
                        default:
                            excuteCallback(1, result);
                            return null;
                    }
                } else {
                    // The sleep runs before the i==2 check, so the third null reply also waits 500
                    // ms before reporting.
                    Thread.sleep(500);
                    if(i==2){
                        KnLog.e("请检查网络是否连接");
                        excuteCallback(1,new KnResult(ResultCode.NET_DISCONNET,"请检查网络是否连接").toString());
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception path does not sleep, so the next attempt starts at once. Type 2
                // fails the listener without showing a tip.
                if(i==2){
                    excuteCallback(2,new KnResult(ResultCode.UNKNOW,"unknow").toString());
                }
            }
        }
        return null;
    }

    public void call(int type, final String result) {
        switch (type) {
            case 0:
                if (listener != null) {
                    listener.onSuccess(result);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onFail(result);
                }
                if (!TextUtils.isEmpty(result)) {
                    KnUtil.ShowTips(activity, result.toString());
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onFail(result);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With an activity, the callback is posted to its UI thread; without one, it runs on the
     * background worker thread.
     */
    public void excuteCallback(final int type, final String result) {
        if (activity == null) {
            call(type, result);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    call(type, result);
                }
            });
        }
    }
}
