package com.priteria.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priteria.knsdkproxy.R;

import net.calleto.handgame.myacts.mainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void showsTheSplashImageThenStartsTheGameWithTheSdkInitialised() {
		ShadowLog.stream = System.out; // the app's log shows on the console
		SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
		LinearLayout layout = activity.findViewById(R.id.kn_splash_layout);
		ImageView image = (ImageView) layout.getChildAt(0);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("PRITERIA.MAIN", next.getAction());
		assertTrue(activity.isFinishing());

		// The host starts the activity that the intent resolves to, from that same intent.
		assertEquals(mainActivity.class.getName(),
				activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		Robolectric.buildActivity(mainActivity.class, next).setup();
		assertTrue(ShadowLog.getLogsForTag("guagua").stream().anyMatch(l -> l.msg.equals("sdk init success")));
	}
}
