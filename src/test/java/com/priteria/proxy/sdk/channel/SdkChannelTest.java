/*
 * Tests SdkChannel against the stubbed UC SDK, the DataEye agent and the Lua bridge. It covers
 * init outcomes, login trading the UC sid for a stored KnUser, order application with UC pay
 * results, and role submission when entering the game. Shadows for a failing init and a paid pay
 * replace UCGameSDK methods only in the tests configured with them; the other tests use defaultSDK
 * and the local GameServer. Results are read from ShadowGameHelper.calls, DCAgent.reported,
 * UCGameSDK's lastExtendData and the log, and await polls because HTTP answers arrive on worker
 * threads.
 */
package com.priteria.proxy.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.dataeye.DCAgent;
import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.KnData;
import com.priteria.proxy.bean.KnResult;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.listener.PayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import knsdk.server.GameServer;

import net.calleto.common.GameHelper;
import net.calleto.handgame.myacts.mainActivity;

import org.cocos2dx.lib.ShadowGameHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SdkChannelTest {

	/** The UC SDK answering init with -2 (failed). */
	@Implements(UCGameSDK.class)
	public static class ShadowFailingInit {
		@Implementation
		protected void initSDK(Context ctx, UCLogLevel level, boolean debug, GameParamInfo info,
				UCCallbackListener<String> listener) {
			// The failure code is answered synchronously from inside initSDK.
			listener.callback(-2, "init failed");
		}
	}

	/** The UC SDK answering pay with 0, a paid order. */
	@Implements(UCGameSDK.class)
	public static class ShadowPaidPay {
		@Implementation
		protected void pay(Context ctx, PaymentInfo info, UCCallbackListener<OrderInfo> listener) {
			// Code 0 with an empty OrderInfo counts as a paid order.
			listener.callback(0, new OrderInfo());
		}
	}

	@Before
	public void setUp() throws Exception {
		// The recorders are static and shared, so they are reset to stop one test's calls leaking
		// into the next.
		ShadowGameHelper.calls.clear();
		DCAgent.reported.clear();
		UCGameSDK.defaultSDK().lastExtendData = null;
		GameServer.start(Integer.getInteger("knsdk.server.port"));
	}

	@After
	public void tearDown() {
		GameServer.stop();
	}

	private static mainActivity startGame() {
		return Robolectric.buildActivity(mainActivity.class).setup().get();
	}

	/** Runs the main looper until the condition holds; HTTP answers come from a worker thread. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// The loop idles before each check, so an already-true condition returns at once; after 15
		// seconds the assert fails with "timed out", and the 10 ms sleep lets worker threads
		// progress.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	private static Callable<Boolean> logged(final String tag, final String msg) {
		// Matches the whole message exactly, not a prefix.
		return () -> ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	private static Callable<Boolean> luaGot(final String call) {
		// Prefix match, so "login91State" is satisfied by any state and its arguments.
		return () -> ShadowGameHelper.calls.stream().anyMatch(c -> c.startsWith(call));
	}

	@Test
	public void initPushesDataToTheServerAndReportsInitSuccess() throws Exception {
		startGame();
		// The success log is written during setup, so it is checked without waiting; only the
		// server's reply needs await.
		assertTrue(logged("guagua", "sdk init success").call());
		await(logged("KNSDKProxy", "result:{\"code\":0}"));
	}

	/**
	 * instrumentedPackages lets Robolectric apply the shadows to the GameHelper and UC SDK classes
	 * in this test's sandbox.
	 */
	@Test
	@Config(shadows = { ShadowGameHelper.class, ShadowFailingInit.class },
			instrumentedPackages = { "net.calleto.common", "cn.uc.gamesdk" })
	public void initCodeMinus2ReportsInitFailAndLoginThenFails() throws Exception {
		mainActivity activity = startGame();
		assertTrue(logged("guagua", "sdk init fail: null").call());
		assertFalse(logged("guagua", "sdk init success").call());
		GameHelper.onLuaCallFunc(activity, "req_plat_login", "[]");
		// After the failed init, login reports state 1 with an empty openId and sid synchronously,
		// with no await.
		assertEquals("[login91State 1  ]", ShadowGameHelper.calls.toString());
	}

	@Test
	public void luaLoginExchangesTheUcSidForAStoredUser() throws Exception {
		mainActivity activity = startGame();
		GameHelper.onLuaCallFunc(activity, "req_plat_login", "[]");
		await(luaGot("login91State"));

		KnUser user = KnData.getInstance().getKnUser();
		assertTrue(user.isLogin());
		// The stored user carries the same sid that the UC SDK handed out, which shows the server
		// exchange used it.
		assertEquals(UCGameSDK.defaultSDK().getSid(), user.getSid());
		assertNotNull(user.getSign());
		// Lua receives "login91State 0 <openId> <sid>", built from the stored user's values.
		assertEquals("login91State 0 " + user.getOpenId() + " " + user.getSid(), ShadowGameHelper.calls.get(0));
	}

	@Test
	public void loginFailsWhenTheServerDoesNotAnswer() throws Exception {
		mainActivity activity = startGame();
		// The server stops after startup, so only the login exchange goes unanswered.
		GameServer.stop();
		GameHelper.onLuaCallFunc(activity, "req_plat_login", "[]");
		await(luaGot("login91State"));
		assertEquals("login91State 1  ", ShadowGameHelper.calls.get(0));
	}

	@Test
	public void luaPayAppliesAnOrderThenCallsUcPayWhichStaysUnpaid() throws Exception {
		mainActivity activity = startGame();
		GameHelper.onLuaCallFunc(activity, "ret_plat_pay", "[600,\"A1\",\"gold\"]");
		// A dialog is showing while the order is being applied, and is checked closed once the
		// order is logged.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		await(logged("KNSDKProxy", "orderNo=A1"));
		// The Lua price is divided by 100: 600 becomes price=6.0.
		assertTrue(logged("KNSDKProxy", "price=6.0").call());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// UC pay answers unpaid, so Lua hears of a failed pay.
		assertEquals("[pay91State 1]", ShadowGameHelper.calls.toString());
	}

	@Test
	// The extra package gives this test its own sandbox, apart from the failing-init shadow.
	@Config(shadows = { ShadowGameHelper.class, ShadowPaidPay.class },
			instrumentedPackages = { "net.calleto.common", "cn.uc.gamesdk", "com.priteria.proxy.bean" })
	public void paidUcOrderReportsPaySuccess() throws Exception {
		mainActivity activity = startGame();
		GameHelper.onLuaCallFunc(activity, "ret_plat_pay", "[600,\"A3\",\"gold\"]");
		await(luaGot("pay91State"));
		assertEquals("[pay91State 0]", ShadowGameHelper.calls.toString());
	}

	@Test
	public void applyOrderFailureReportsKnResult202() throws Exception {
		mainActivity activity = startGame();
		final List<Object> fails = new ArrayList<>();
		KNSDKProxy.getInstance().setPayListener(new PayListener() {
			public void onSuccess(Object result) {
			}
			public void onFail(Object result) {
				fails.add(result);
			}
		});
		// A price of 0 is refused by the server.
		GameHelper.onLuaCallFunc(activity, "ret_plat_pay", "[0,\"A2\",\"gold\"]");
		// Waits until the pay listener's onFail has received a result.
		await(() -> !fails.isEmpty());
		assertEquals(202, ((KnResult) fails.get(0)).getCode());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void luaEnterGameSubmitsRoleToUcAndDataEye() throws Exception {
		mainActivity activity = startGame();
		// Fields map by position: index 0 "u1" is the account, 1 "3" is the zone id and game
		// server, 2 "12" is the level, 4 "S3" is the zone name, 5 "Hero" is the role name and 9
		// "r9" is the role id.
		GameHelper.onLuaCallFunc(activity, "ret_plat_entergame",
				"[\"u1\",\"3\",\"12\",\"x\",\"S3\",\"Hero\",\"1\",\"U\",\"s\",\"r9\",\"100\",\"0\"]");

		// The extend data is set synchronously by the Lua call, so it is read without waiting.
		JSONObject ext = UCGameSDK.defaultSDK().lastExtendData;
		assertEquals("r9", ext.getString("roleId"));
		assertEquals("Hero", ext.getString("roleName"));
		assertEquals("12", ext.getString("roleLevel"));
		// The zone id string "3" is submitted as the number 3.
		assertEquals(3, ext.getInt("zoneId"));
		assertEquals("S3", ext.getString("zoneName"));
		assertTrue(DCAgent.reported.contains("DCAccount.login[u1]"));
		assertTrue(DCAgent.reported.contains("DCAccount.setGameServer[3]"));
		assertTrue(DCAgent.reported.contains("DCAccount.setLevel[12]"));
	}

	@Test
	public void enterGameWithEmptyFieldsSubmitsDefaults() throws Exception {
		mainActivity activity = startGame();
		GameHelper.onLuaCallFunc(activity, "ret_plat_entergame",
				"[\"u1\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\"]");

		JSONObject ext = UCGameSDK.defaultSDK().lastExtendData;
		// Empty fields fall back to fixed defaults: role id "1001", set role and zone names, and
		// zone id 0.
		assertEquals("1001", ext.getString("roleId"));
		assertEquals("古惑仔N01", ext.getString("roleName"));
		assertEquals("云游天下", ext.getString("zoneName"));
		assertEquals(0, ext.getInt("zoneId"));
	}
}
