/*
 * Shows a full-screen splash image from the assets "priteria" folder, then hands off to the next
 * screen. onCreate lists the folder, picks splash_screen.jpg if present, else splash_screen.png,
 * else keeps the .jpg name. It decodes the chosen file into an ImageView scaled to fill the screen
 * and adds it inside the inflated kn_splash layout. A main-thread Handler then waits 1500 ms
 * before starting the "PRITERIA.MAIN" action with a fade transition and finishing the splash.
 */
package com.priteria.proxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priteria.knsdkproxy.R;
import com.priteria.proxy.util.KnUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Full-screen splash that shows an image from the assets "priteria" folder, then after 1.5 seconds
 * starts the activity for action "PRITERIA.MAIN" and finishes itself.
 */
public class SplashActivity extends Activity {

	private ImageView mView = null;
	private InputStream splashFile = null;
	private AssetManager mAssets = null;

	/**
	 * Static, so the scan position survives into later instances of this activity in the same
	 * process.
	 */
	private static int mImageCnt = 0;
	private String[] mImages = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		mView = new ImageView(this);
		mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		mAssets = getAssets();

		try {
			mImages = mAssets.list("priteria");

			// At most one pass over the names, so a folder of only .jpg files, or none, ends the loop.
			int tries = 0;
			// Starts from the stored index, so a later launch resumes where the last scan stopped
			// and wraps to 0 at the end of the list.
			while (tries++ < mImages.length && mImages[mImageCnt].endsWith(".jpg")) {
				mImageCnt++;
				if (mImageCnt >= mImages.length)
					mImageCnt = 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		//依次检查是否包含splash_screen.jpg和splash_screen.png文件，闪屏页显示可根据该文件名并显示正确的后缀名
		String fileName = "priteria/splash_screen.jpg";
		// The .jpg is checked before the .png, so the .jpg wins when both exist.
		if (KnUtil.fileExits(this, "priteria/splash_screen.jpg")) {
			fileName = "priteria/splash_screen.jpg";
		} else if (KnUtil.fileExits(this, "priteria/splash_screen.png")) {
			fileName = "priteria/splash_screen.png";
		}

		try {
			// If the open fails, the error is only printed and splashFile stays null.
			splashFile = mAssets.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The stream is decoded before it is closed, because the bitmap is read from it here.
		mView.setImageBitmap(BitmapFactory.decodeStream(splashFile));
		try {
			if (splashFile != null)
				splashFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mView.setScaleType(ImageView.ScaleType.FIT_XY);

		LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.kn_splash, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// The layout is attached to the window first, and the image view is then added as its
		// child.
		addContentView(layout, params);
		layout.addView(mView);

		Handler handler = new Handler();
		// The Handler was created on the UI thread in onCreate, so this runnable also runs there,
		// 1500 ms after onCreate.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setAction("PRITERIA.MAIN");
				SplashActivity.this.startActivity(intent);
				// Called right after startActivity so the fade animations apply to this hand-off.
				overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				SplashActivity.this.finish();
			}
		}, 1500);

	}

}
