/* Stand-in for the Cocos2d-x Lua side behind GameHelper's native methods: a Robolectric shadow that records each call. */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.calleto.common.GameHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameHelper.class)
public class ShadowGameHelper {
	/** Each native call as "name + args", e.g. "javaCallLuaFunc onLogin {}". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	@Implementation
	protected static void javaCallLuaFunc(String funcName, String argsJson) {
		calls.add("javaCallLuaFunc " + funcName + " " + argsJson);
	}

	@Implementation
	protected static void faceDialogResult(int state, String bitmapPath, String datas) {
		calls.add("faceDialogResult " + state + " " + bitmapPath + " " + datas);
	}

	@Implementation
	protected static void pay91State(int state) {
		calls.add("pay91State " + state);
	}

	@Implementation
	protected static void login91State(int state, String strUid, String strSessionid) {
		calls.add("login91State " + state + " " + strUid + " " + strSessionid);
	}
}
