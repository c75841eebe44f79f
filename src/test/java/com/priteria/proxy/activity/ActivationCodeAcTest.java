/*
 * Tests the activation-code screen against the local game server. A whitespace-only code is
 * refused with a toast and the screen stays open. A code the server rejects shows the failure
 * toast, then the server's raw reply, and the screen closes. setUp points knsdk.server.url at the
 * server before the activity exists, and it runs AsyncTasks on one background thread so each
 * submit can wait for the request.
 */
package com.priteria.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.priteria.knsdkproxy.R;
import com.priteria.proxy.KnData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import knsdk.server.GameServer;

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
public class ActivationCodeAcTest {

	private final ExecutorService bg = Executors.newSingleThreadExecutor();
	private ActivationCodeAc ac;

	@Before
	public void setUp() throws Exception {
		// Integer.getInteger returns null when the property is unset, and unboxing it into int
		// then throws NullPointerException.
		int port = Integer.getInteger("knsdk.server.port");
		System.setProperty("knsdk.server.url", "http://localhost:" + port);
		GameServer.start(port);
		// AsyncTask work goes to bg, so the test can wait on the request deterministically.
		ShadowPausedAsyncTask.overrideExecutor(bg);
		ac = Robolectric.setupActivity(ActivationCodeAc.class);
		KnData.getInstance().load(ac);
	}

	@After
	public void tearDown() {
		GameServer.stop();
		bg.shutdownNow();
	}

	private void submit(String code) throws Exception {
		((EditText) ac.findViewById(R.id.jihuo_input_edt)).setText(code);
		ac.findViewById(R.id.submit).performClick();
		// bg has a single thread, so this empty task finishes only after the click's request has
		// run, within 30 seconds; idling the main looper then delivers the result and its toasts.
		bg.submit(() -> { }).get(30, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void blankCodeIsRefusedWithATipAndTheScreenStays() throws Exception {
		submit("   ");
		assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
		assertFalse(ac.isFinishing());
	}

	@Test
	public void codeTheServerRejectsReportsFailureAndCloses() throws Exception {
		submit("XX9");
		assertTrue(ShadowToast.showedToast("激活码激活失败"));
		// The latest toast is the server's JSON, so the failure message must have been an earlier
		// toast, which showedToast finds.
		assertEquals("{\"code\":3,\"msg\":\"invalid code\"}", ShadowToast.getTextOfLatestToast());
		assertTrue(ac.isFinishing());
	}
}
