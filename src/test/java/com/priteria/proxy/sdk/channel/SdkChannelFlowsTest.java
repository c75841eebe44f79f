/*
 * Drives SdkChannel flows through a real mainActivity: the logout settings item, Lua's exit call,
 * the user center before and after login, activation, a pay order reply lacking an order number,
 * and the PushData form. Each test starts the local GameServer, runs AsyncTasks on one background
 * thread and clears ShadowGameHelper.calls. It then sets up the activity and settles, so the
 * server posts made at startup finish first. Two tests stop GameServer and bind their own
 * HttpServer on the same port, either to control the reply or to capture the request.
 */
package com.priteria.proxy.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.priteria.knsdkproxy.R;
import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.activity.ActivationCodeAc;
import com.priteria.proxy.bean.FuncButton;
import com.priteria.proxy.listener.ExitListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.security.Permission;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import knsdk.server.GameServer;
import net.calleto.common.GameHelper;
import net.calleto.handgame.myacts.mainActivity;

import org.cocos2dx.lib.ShadowGameHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkChannelFlowsTest {

	private final ExecutorService bg = Executors.newSingleThreadExecutor();
	private final int port = Integer.getInteger("knsdk.server.port");
	private mainActivity act;

	@Before
	public void setUp() throws Exception {
		System.setProperty("knsdk.server.url", "http://localhost:" + port);
		GameServer.start(port);
		ShadowPausedAsyncTask.overrideExecutor(bg);
		ShadowGameHelper.calls.clear();
		act = Robolectric.buildActivity(mainActivity.class).setup().get();
		// Startup's server requests finish here, so they cannot interleave with each test's own
		// steps.
		settle();
	}

	@After
	public void tearDown() {
		GameServer.stop();
		bg.shutdownNow();
	}

	/** Waits for the posts on the background executor and the callbacks they post to the main looper. */
	private void settle() throws Exception {
		// Three rounds are needed because a callback run on the main looper may start another
		// background task, which the next round drains; chains longer than three are not waited
		// for.
		for (int i = 0; i < 3; i++) {
			bg.submit(() -> { }).get(30, TimeUnit.SECONDS);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void settingsLogoutTellsLuaTheUserLoggedOut() {
		// The first settings item is the logout entry, as the name check confirms.
		FuncButton item = SdkChannel.getInstance().getSettingItems()[0];
		assertEquals("账号注销", item.getName());
		item.click();
		// The failure message lists every recorded call; "login91State 2  " is state 2 followed by
		// an empty openId and an empty sid.
		assertTrue(ShadowGameHelper.calls.toString(), ShadowGameHelper.calls.contains("login91State 2  "));
	}

	@Test
	public void luaExitConfirmsFinishesAndExits() {
		final boolean[] confirmed = {false};
		final int[] status = {-1};
		KNSDKProxy.getInstance().setExitListener(new ExitListener() {
			public void onConfirm() { confirmed[0] = true; }
			public void onCancel() { }
		});
		SecurityManager old = System.getSecurityManager();
		// All permissions are allowed, but System.exit records its status and throws instead, so
		// the JVM survives the exit flow.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) { }
			@Override public void checkExit(int code) { status[0] = code; throw new SecurityException("exit"); }
		});
		try {
			// Reaching the next line means the exit flow returned without calling System.exit.
			GameHelper.onLuaCallFunc(act, "ret_plat_exit", "[]");
			fail("no exit");
		} catch (SecurityException expected) {
		} finally {
			// The old manager is restored in finally, so later tests exit normally even if this
			// one fails.
			System.setSecurityManager(old);
		}
		assertTrue(confirmed[0]);
		assertTrue(act.isFinishing());
		assertEquals(0, status[0]);
	}

	@Test
	public void userCenterAsksALoggedOutUserToLogInAndOpensForALoggedInOne() throws Exception {
		// Logging out first guarantees that the user center sees no user and shows its login tip.
		SdkChannel.getInstance().getSettingItems()[0].click();
		SdkChannel.getInstance().enterUserCenter();
		assertEquals("用户还没有登录", ShadowToast.getTextOfLatestToast());
		GameHelper.onLuaCallFunc(act, "req_plat_login", "[]");
		settle();
		int shown = ShadowToast.shownToastCount();
		SdkChannel.getInstance().enterUserCenter();
		// An unchanged toast count after login shows the user center opened without repeating the
		// tip.
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void activationOpensTheCodeScreenAndTheServerAcceptsTheCode() throws Exception {
		// Activation starts the code screen by intent, and the screen is then built from that same
		// intent.
		SdkChannel.getInstance().activation(act);
		Intent next = shadowOf(act).getNextStartedActivity();
		ActivationCodeAc ac = Robolectric.buildActivity(ActivationCodeAc.class, next).setup().get();
		((EditText) ac.findViewById(R.id.jihuo_input_edt)).setText(" KN2024 ");
		ac.findViewById(R.id.submit).performClick();
		settle();
		assertEquals("激活码激活成功", ShadowToast.getTextOfLatestToast());
		assertTrue(ac.isFinishing());
	}

	@Test
	public void orderReplyWithoutOrderNoFailsThePay() throws Exception {
		// Stopping GameServer frees the port so the stub can bind it, while knsdk.server.url still
		// points there.
		GameServer.stop();
		HttpServer s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		s.createContext("/order", ex -> {
			// The reply has code 0 but no orderNo, and the pay must still be reported to Lua as
			// failed (state 1).
			byte[] b = "{\"code\":0}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		s.start();
		try {
			GameHelper.onLuaCallFunc(act, "ret_plat_pay", "[600,\"A4\",\"gold\"]");
			settle();
		} finally {
			// Stopping in finally frees the port even when the call or settle throws.
			s.stop(0);
		}
		assertTrue(ShadowGameHelper.calls.toString(), ShadowGameHelper.calls.contains("pay91State 1"));
	}

	@Test
	public void pushDataPostsGameAndDeviceFieldsToTheServer() throws Exception {
		GameServer.stop();
		final String[] body = {null};
		HttpServer s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		s.createContext("/push", ex -> {
			body[0] = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			ex.sendResponseHeaders(200, 0);
			ex.close();
		});
		s.start();
		try {
			SdkChannel.getInstance().PushData();
			settle();
		} finally {
			s.stop(0);
		}
		// Each field must start a pair: prefixing "&" keeps "channel=uc" from being satisfied
		// inside "ad_channel=kn_ad", while "imei=", "phone_type=" and "ip=" check only that the
		// key is present.
		for (String f : new String[] {"game_id=1001", "app_key=kn_app_key_1001", "ad_channel=kn_ad",
				"channel=uc", "platform=android", "imei=", "phone_type=", "ip="}) {
			assertTrue(body[0], ("&" + body[0]).contains("&" + f));
		}
	}
}
