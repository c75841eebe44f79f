/*
 * A lazily created singleton that starts Bugly crash reporting from the activity's application
 * context. Reports are tagged with the channel and version and sent after a 5-second delay, and
 * setUserId attaches a user ID to later reports.
 */
package com.priteria.sdk.bugly;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

//Bugly接入
public class BuglySDK {
	
	private static BuglySDK instance = null;
	 
	private Activity activity = null;
	
	/**
	 * Passed to initCrashReport as the debug flag, and never set to true in this class.
	 */
	boolean isDebug = false;

    public static BuglySDK getInstance() {
        if (instance == null) {
            instance = new BuglySDK();
        }

        return instance;
    }
    

    public void onCreate(Activity activity, String adChannel, String version, String appId) {
    	this.activity = activity;
		System.err.println("===============bugly sdk appid is "+appId+"  ===============");
		CrashReport.UserStrategy userStrategy=new CrashReport.UserStrategy(activity.getApplicationContext());
		userStrategy.setAppChannel(adChannel); //设置渠道
		userStrategy.setAppVersion(version); //App的版本
		userStrategy.setAppReportDelay(5000L); //延迟5s上报
        CrashReport.initCrashReport(activity.getApplicationContext(), appId, isDebug,userStrategy);
    }

    /**
     * These lifecycle hooks are empty, so calling them has no effect.
     */
    public void onResume() {

    }

    public void onDestroy() {

    }
    public void onPause() {

    }
	public void setUserId(String userId) { // 每个用户的唯一ID标识，方便区分。
		CrashReport.setUserId(userId);
	}
}
