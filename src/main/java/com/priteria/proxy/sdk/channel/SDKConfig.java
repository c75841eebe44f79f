package com.priteria.proxy.sdk.channel;

/**
 * cpId and gameId are passed to GameParamInfo in SdkChannel.init().
 */
public class SDKConfig {
    //cpId
    public static final int cpId = 59789;
    //gameId
    public static final int gameId = 567196;
    //DataEyE appId
    public static String DataEyEAppId = "YOUR_DATAEYE_APP_ID";//DataEyE appId
    //bugly appId
    public static String bugly_appid = "YOUR_BUGLY_APP_ID";//bugly appId
}
