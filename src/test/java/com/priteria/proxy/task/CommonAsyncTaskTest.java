/*
 * Exercises CommonAsyncTask against an in-process HttpServer. It posts a map as a URL-encoded
 * form, treats code 0 as success, and treats other codes as failure with a toast. An unreachable
 * server fails with code 401 and a non-JSON reply fails with code 2, without a toast. The server
 * counts hits, keeps the last body and replies with whatever answer holds. Tasks run on bg, so
 * post can wait for them and then idle the main looper to deliver the callbacks.
 */
package com.priteria.proxy.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.priteria.proxy.listener.BaseListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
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
public class CommonAsyncTaskTest {

	private final ExecutorService bg = Executors.newSingleThreadExecutor();
	private final AtomicInteger hits = new AtomicInteger();
	private volatile String answer;
	private volatile String body;
	private HttpServer server;
	private String url;
	private Object ok;
	private Object failed;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the OS pick a free port, read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", ex -> {
			hits.incrementAndGet();
			body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			// answer must be set before any request reaches the server; the third test's first
			// post goes to a closed port, so it never reads answer.
			byte[] b = answer.getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		// The context "/" matches every path, so "/push" reaches this handler.
		url = "http://localhost:" + server.getAddress().getPort() + "/push";
		ShadowPausedAsyncTask.overrideExecutor(bg);
	}

	@After
	public void tearDown() {
		server.stop(0);
		bg.shutdownNow();
	}

	@SuppressWarnings("unchecked")
	private void post(String to) throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		new CommonAsyncTask(activity, to, new BaseListener() {
			public void onSuccess(Object result) { ok = result; }
			public void onFail(Object result) { failed = result; }
		}).execute(Collections.singletonMap("name", "张 三"));
		// The 60-second bound leaves room for repeated attempts against an unreachable port.
		bg.submit(() -> { }).get(60, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void postsTheFormAndCodeZeroIsSuccess() throws Exception {
		answer = "{\"code\":0}";
		post(url);
		assertEquals("name=%E5%BC%A0+%E4%B8%89", body);
		assertEquals(answer, ok);
		assertNull(failed);
	}

	@Test
	public void otherCodeFailsOnceWithATip() throws Exception {
		answer = "{\"code\":5,\"msg\":\"no\"}";
		post(url);
		assertEquals(answer, failed);
		assertEquals(answer, ShadowToast.getTextOfLatestToast());
		// One hit shows that a non-zero code is not retried.
		assertEquals(1, hits.get());
	}

	@Test
	public void noAnswerAfterThreeTriesIs401AndBadAnswerIsType2WithoutTip() throws Exception {
		int closed;
		// Binding then closing a socket yields a port on which nothing listens.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		post("http://localhost:" + closed + "/push");
		assertEquals(401, new JSONObject(failed.toString()).getInt("code"));

		answer = "not json";
		failed = null;
		int toasts = ShadowToast.shownToastCount();
		post(url);
		assertEquals(2, new JSONObject(failed.toString()).getInt("code"));
		// The closed-port post never reached this server, so all 3 hits come from the non-JSON
		// answer being retried.
		assertEquals(3, hits.get());
		// An unchanged toast count shows the bad answer fails without a tip.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertNull(ok);
	}
}
