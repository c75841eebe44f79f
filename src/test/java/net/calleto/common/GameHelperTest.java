package net.calleto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dataeye.DCAgent;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.calleto.handgame.myacts.mainActivity;

import org.cocos2dx.lib.ShadowGameHelper;
import org.cocos2dx.lib.VideoActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {
	private mainActivity act;

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(mainActivity.class).setup().get();
		ShadowGameHelper.calls.clear();
		DCAgent.reported.clear();
	}

	private void lua(String name, String args) {
		GameHelper.onLuaCallFunc(act, name, args);
	}

	private String last() {
		return ShadowGameHelper.calls.get(ShadowGameHelper.calls.size() - 1);
	}

	@Test
	public void deviceQueriesAnswerLuaByName() {
		lua("getDeviceString", "[]");
		String first = last();
		assertTrue(first, first.startsWith("javaCallLuaFunc sendDeviceString [\"") && first.length() > 40);
		lua("getDeviceString", "[]");
		assertEquals(first, last()); // stored id is reused
		lua("getPhoneModel", "[]");
		assertEquals("javaCallLuaFunc sendPhoneModel [\"" + android.os.Build.MODEL + "\"]", last());
		lua("getPushRegisterationID", "[]");
		assertTrue(last().matches("javaCallLuaFunc sendPushRegisterationID \\[\"\\w{19}\"\\]"));
		lua("get_version_channel", "[]");
		assertEquals("javaCallLuaFunc send_version_channel [\"1.0_uc\"]", last());
		lua("get_dataeye_UID", "[]");
		assertEquals("javaCallLuaFunc send_dataeye_UID [\"" + DCAgent.getUID() + "\"]", last());
		lua("get_deviced_UID", "[]");
		assertEquals("javaCallLuaFunc send_deviced_UID [\"" + DCAgent.getUID() + "\"]", last());
		lua("set_version", "[\"3\"]");
		assertEquals("[DCAgent.setVersion[1.3]]", DCAgent.reported.toString());
	}

	@Test
	public void urlContentSocketReplyAndOpenUrl() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/p", ex -> {
			byte[] b = "line1\nline2".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		http.start();
		try {
			lua("GetUrlContent", "[\"http://127.0.0.1:" + http.getAddress().getPort() + "/p\"]");
		} finally {
			http.stop(0);
		}
		assertEquals("javaCallLuaFunc SendUrlContent [\"line1\\r\\nline2\\r\\n\"]", last());

		final ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			try (Socket s = server.accept()) {
				String got = new DataInputStream(s.getInputStream()).readUTF();
				new DataOutputStream(s.getOutputStream()).writeUTF("echo:" + got);
				s.getInputStream().read();
			} catch (Exception ignored) {
			}
		});
		t.start();
		lua("testSOCKET", "[\"127.0.0.1\"," + server.getLocalPort() + ",\"hi\"]");
		assertEquals("javaCallLuaFunc sendSocketResult [\"echo:hi\"]", last());
		server.close();

		lua("callJavaOpenURL", "[\"http://example.com/x\"]");
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://example.com/x", i.getDataString());
	}

	@Test
	public void fileMd5IsPaddedHexAndLocalFileReadsAsset() throws Exception {
		File f = File.createTempFile("md5", ".txt");
		f.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write("abc".getBytes("UTF-8"));
		}
		assertEquals("900150983cd24fb0d6963f7d28e17f72", GameHelper.getFileMD5(f.getPath()));
		assertNull(GameHelper.getFileMD5(f.getParent()));
		assertTrue(GameHelper.ReadLocalFile(act, "kn_config.properties").contains("channel=uc"));
		assertEquals("", GameHelper.ReadLocalFile(act, "missing.txt"));
		String longAsset = "images/clock_font.png";
		assertEquals(new String(act.getAssets().open(longAsset).readAllBytes(), "UTF-8"),
				GameHelper.ReadLocalFile(act, longAsset));
	}

	@Test
	public void gameEventsReachDataEye() {
		lua("dataeye_level_fail", "[\"L1\",\"boss\"]");
		lua("pay_success", "[\"o1\",\"6\"]");
		lua("get_gold", "[\"quest\",\"gold\",\"50\",\"1050\",\"s\"]");
		lua("consume_gold", "[\"shop\",\"gold\",\"20\",\"1030\",\"s\"]");
		assertEquals("[DCEvent.onEvent[DCLevels.fail, L1,boss], "
				+ "DCVirtualCurrency.paymentSuccess[o1, , 6.0, CNY, uc], "
				+ "DCCoin.gain[quest, gold, 50, 1050], DCCoin.lost[shop, gold, 20, 1030]]",
				DCAgent.reported.toString());
	}

	@Test
	public void deviceFeaturesActOnTheActivity() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
		LocationManager lm = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(30.5);
		loc.setLongitude(114.25);
		loc.setTime(1000);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
		lua("getGpsPosition", "[]");
		assertEquals("javaCallLuaFunc sendGpsPosition [30.5,114.25]", last());

		SensorManager sm = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager ssm = shadowOf(sm);
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		ssm.addSensor(acc);
		lua("startSensor", "[\"15\"]");
		ssm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 20f, 0f, 0f }).build());
		assertEquals("javaCallLuaFunc onShake [20,0,0]", last());
		lua("endSensor", "[]");
		assertTrue(ssm.getListeners().isEmpty());

		lua("playVideo", "[\"v.mp4\",\"landscape\"]");
		assertEquals(VideoActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertEquals("v.mp4", VideoActivity.ms_strVideoFile);

		GameHelper helper = new GameHelper();
		helper.displayWebView(1, 2, 30, 40);
		FrameLayout content = act.findViewById(android.R.id.content);
		FrameLayout web = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		WebView view = (WebView) web.getChildAt(0);
		helper.updateURL("http://127.0.0.1/a");
		assertEquals("http://127.0.0.1/a", shadowOf(view).getLastLoadedUrl());
		helper.removeWebView();
		assertFalse(web.getParent() != null);

		GameHelper.showSysMsgBox(act, "{\"title\":\"T\",\"msg\":\"M\"}");
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("T", shadowOf(box).getTitle().toString());
		assertEquals("M", shadowOf(box).getMessage().toString());

		GameHelper.setBrightness(51);
		assertEquals(0.2f, act.getWindow().getAttributes().screenBrightness, 0.001f);
		GameHelper.vibrate(50);
		assertEquals(50, shadowOf((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		GameHelper.showFaceDialog("http://127.0.0.1/up", "bob");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("faceDialogResult 1  bob", last());

		assertTrue(GameHelper.getRandomOrderId().matches("\\d{18,}"));
	}
}
