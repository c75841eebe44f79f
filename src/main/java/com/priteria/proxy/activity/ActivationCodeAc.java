/*
 * Shows the activation-code screen. Submit trims the typed code, refuses an empty one with a
 * toast, and sends the code with the game id, app key and logged-in open id to the channel's
 * pushActivation. Close just finishes the screen.
 */
package com.priteria.proxy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priteria.knsdkproxy.R;
import com.priteria.proxy.KnData;
import com.priteria.proxy.bean.GameInfo;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.sdk.channel.SdkChannel;
import com.priteria.proxy.util.KnUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for an activation code and sends it through the channel; the channel finishes this activity
 * when the server answers.
 */
public class ActivationCodeAc extends Activity {

	private EditText mInput = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kn_acv);

		mInput = findViewById(R.id.jihuo_input_edt);
		Button submit = findViewById(R.id.submit);
		Button close = findViewById(R.id.close);

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void submit() {
		// A null text counts as empty and surrounding spaces are trimmed, so "  AB12 " is sent as
		// "AB12".
		String code = mInput.getText() == null ? "" : mInput.getText().toString().trim();
		if (code.length() == 0) {
			KnUtil.ShowTips(this, "请输入激活码");
			return;
		}
		Map<String, Object> data = new HashMap<>();
		data.put("code", code);
		GameInfo info = KnData.getInstance().getGameInfo();
		// Without loaded game info, the game_id and app_key keys are left out of the map rather
		// than sent empty.
		if (info != null) {
			data.put("game_id", info.getGameId());
			data.put("app_key", info.getAppKey());
		}
		KnUser user = KnData.getInstance().getKnUser();
		// open_id is always present, as an empty string when no account or open id is known.
		data.put("open_id", user == null || user.getOpenId() == null ? "" : user.getOpenId());
		SdkChannel.getInstance().pushActivation(this, data);
	}
}
