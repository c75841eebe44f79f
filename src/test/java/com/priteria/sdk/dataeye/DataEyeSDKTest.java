package com.priteria.sdk.dataeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dataeye.DCAgent;

import java.util.HashMap;
import java.util.Map;

import net.calleto.handgame.myacts.mainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DataEyeSDKTest {

	@Before
	public void clear() {
		DCAgent.reported.clear();
	}

	@Test
	public void mainActivityInitsDataEyeAndForwardsResumeAndPause() {
		ActivityController<mainActivity> c = Robolectric.buildActivity(mainActivity.class).setup();
		assertTrue(DCAgent.reported.toString(), DCAgent.reported.contains("DCAgent.setReportMode[1]"));
		assertTrue(DCAgent.reported.contains("DCAgent.initConfig[YOUR_DATAEYE_APP_ID, uc]"));
		assertTrue(DCAgent.reported.contains("DCAgent.onResume[]"));
		// upload interval 0 is not forwarded
		assertTrue(DCAgent.reported.toString().indexOf("setUploadInterval") < 0);
		c.pause();
		assertTrue(DCAgent.reported.contains("DCAgent.onPause[]"));
	}

	@Test
	public void typesReachTheirCallsWithDefaultsAndUnknownTypeIsIgnored() {
		DataEyeSDK sdk = DataEyeSDK.getInstance();
		sdk.commonFunction(map("2", "gameServer", "s1"));
		sdk.commonFunction(map("18", "currencyAmount", "6"));
		sdk.commonFunction(map("52", "flag", "k"));
		sdk.commonFunction(map("53", "x", "y"));
		assertEquals("[DCAccount.setAccountType[0], DCAccount.setGender[0], DCAccount.setAge[0], "
				+ "DCAccount.setGameServer[s1], DCAccount.setLevel[0], "
				+ "DCVirtualCurrency.paymentSuccess[, , 6.0, , ], DCEvent.onEventBegin[, null, k]]",
				DCAgent.reported.toString());
	}

	@Test(expected = NumberFormatException.class)
	public void missingTypeThrows() {
		DataEyeSDK.getInstance().commonFunction(new HashMap<String, String>());
	}

	private static Map<String, String> map(String type, String k, String v) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("type", type);
		m.put(k, v);
		return m;
	}
}
