/*
 * Keeps at most one loading dialog in a static field. show first dismisses the previous dialog,
 * then builds a new one from the loading layout with a spinning image and the given tip, and
 * stores it so that dismiss can close it later.
 */
package com.priteria.proxy.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priteria.knsdkproxy.R;

/**
 * A single shared loading dialog; show replaces any dialog still showing.
 */
public class KnLoadingDialog {

	private static Dialog mDialog = null;

	public static void show(Activity activity, String msg, boolean cancelable) {
		dismiss();
		// The old dialog is already dismissed even when no new one can be shown, so a finishing
		// activity is left with no dialog.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		View v = LayoutInflater.from(activity).inflate(R.layout.kn_loading_dialog, null);
		LinearLayout layout = v.findViewById(R.id.dialog_view);
		ImageView img = v.findViewById(R.id.loading_img);
		TextView tip = v.findViewById(R.id.tipTextView);
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.kn_loading_animation);
		if (img != null) {
			img.startAnimation(anim);
		}
		if (tip != null) {
			tip.setText(msg);
		}

		Dialog dialog = new Dialog(activity, R.style.loading_dialog);
		dialog.setCancelable(cancelable);
		// dialog_view is the layout's root; fall back to the inflated view if it is nested.
		View content = (layout != null && layout.getParent() == null) ? layout : v;
		dialog.setContentView(content, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
		mDialog = dialog;
	}

	public static void dismiss() {
		if (mDialog != null) {
			try {
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when dismiss throws, so a later show or dismiss never touches the
			// failed dialog again.
			mDialog = null;
		}
	}
}
