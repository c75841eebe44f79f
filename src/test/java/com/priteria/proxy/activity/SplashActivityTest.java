/*
 * Checks that SplashActivity shows its image and, after a delay, starts the "PRITERIA.MAIN" action
 * and finishes. This still happens when the assets hold no splash folder. The second test also
 * resolves that intent to mainActivity and starts it, expecting the "sdk init success" log under
 * the tag "guagua". Both tests drive time by advancing the main looper clock.
 */
package com.priteria.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priteria.knsdkproxy.R;

import java.io.InputStream;

import net.calleto.handgame.myacts.mainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** A splash whose assets hold no "priteria" folder. */
	public static class NoAssetsSplash extends SplashActivity {
		@Override
		public AssetManager getAssets() {
			// The framework's asset manager replaces the app's, so the splash folder lookup finds
			// nothing.
			return Resources.getSystem().getAssets();
		}
	}

	/** BitmapFactory as on a device, where a null stream decodes to null. */
	@Implements(BitmapFactory.class)
	public static class ShadowDeviceBitmapFactory extends ShadowBitmapFactory {
		@Implementation
		protected static Bitmap decodeStream(InputStream is) {
			// Non-null streams still go to the default shadow, so only the null case behaves
			// differently.
			return is == null ? null : ShadowBitmapFactory.decodeStream(is);
		}
	}

	@Test
	@Config(shadows = ShadowDeviceBitmapFactory.class)
	public void emptySplashFolderStillStartsTheGame() {
		SplashActivity activity = Robolectric.setupActivity(NoAssetsSplash.class);
		// Advancing the clock 1500 ms runs the delayed start, so the splash delay must fit within
		// that time for the test to pass.
		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals("PRITERIA.MAIN", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void showsTheSplashImageThenStartsTheGameWithTheSdkInitialised() {
		ShadowLog.stream = System.out; // the app's log shows on the console
		SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
		LinearLayout layout = activity.findViewById(R.id.kn_splash_layout);
		ImageView image = (ImageView) layout.getChildAt(0);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		// Nothing has been started during setup, so the start waits on the looper rather than
		// happening in onCreate.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("PRITERIA.MAIN", next.getAction());
		assertTrue(activity.isFinishing());

		// The host starts the activity that the intent resolves to, from that same intent.
		assertEquals(mainActivity.class.getName(),
				activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		// This runs mainActivity's create, start and resume with the splash's own intent, which is
		// what triggers the SDK init log checked next.
		Robolectric.buildActivity(mainActivity.class, next).setup();
		assertTrue(ShadowLog.getLogsForTag("guagua").stream().anyMatch(l -> l.msg.equals("sdk init success")));
	}
}
