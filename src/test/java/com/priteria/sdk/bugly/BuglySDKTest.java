package com.priteria.sdk.bugly;

import static org.junit.Assert.assertEquals;

import com.tencent.bugly.crashreport.CrashReport;

import net.calleto.handgame.myacts.mainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuglySDKTest {

	@Test
	public void mainActivityInitsBuglyWithChannelVersionAndAppId() {
		Robolectric.buildActivity(mainActivity.class).setup();
		assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
		assertEquals("kn_ad", CrashReport.getAppChannel());
		assertEquals("1.0", CrashReport.getAppVer());
		BuglySDK.getInstance().setUserId("u42");
		assertEquals("u42", CrashReport.getUserId());
	}
}
