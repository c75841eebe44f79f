/*
 * Bridges a Lua-scripted game engine to Android services: Lua calls onLuaCallFunc with a function
 * name and a JSON array of arguments, the matching branch runs a local helper or a method on the
 * guagua activity, and any reply goes back through the native javaCallLuaFunc as a named Lua
 * function plus a JSON array. Helpers cover file MD5, HTTP text fetch, asset reading, a device ID
 * cached in SharedPreferences, video and URL launching, and a single reused TCP connection.
 * Replies use callLuaFuncNow on the caller's thread, or callLuaFunc to post to the GL thread.
 */
package net.calleto.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.UUID;

import net.calleto.handgame.myacts.Hardware;
import net.calleto.handgame.myacts.guagua;
import net.calleto.handgame.myacts.mainActivity;

import org.cocos2dx.lib.VideoActivity;
import org.json.JSONArray;
import org.json.JSONException;

public class GameHelper {
	
	/**
	 * Process-wide connection state shared by every testSOCKET call; the socket and its two
	 * streams are created together once and then reused.
	 */
	private static Socket  m_socket = null;
	private static DataInputStream m_input = null;
	private static DataOutputStream m_output = null;
	

	/**
	 * Sends one string and waits for one string back, then forwards the reply to Lua as
	 * "sendSocketResult"; any exception is only printed, so Lua gets no reply in that case.
	 */
	public static void testSOCKET(String IP_ADDR, int PORT, String strToSend)
	{
		 try
         {
			 // The connection is opened only on the first call; later calls reuse it and ignore
			 // the IP_ADDR and PORT arguments.
			 if (null == m_socket)
			 {
             //服务器ip地址
             //服务器端口
             m_socket = new Socket(IP_ADDR, PORT);
             //两个操作流
             m_input = new DataInputStream(
            		     m_socket.getInputStream());
             m_output = new DataOutputStream(
            		 m_socket.getOutputStream());
			 }
             //发送字符串
             m_output.writeUTF(strToSend);         
             // readUTF blocks until the server writes a length-prefixed string in the same format
             // that writeUTF sent.
             String ret = m_input.readUTF();
             System.out.println("服务器端返回过来的是: " +ret);
             // Replies to Lua are always a one-element list, so Lua receives a JSON array such as
             // ["text"].
             ArrayList array = new ArrayList();
 			 array.add(0, ret);
 			 GameHelper.callLuaFuncNow("sendSocketResult", array); 
             
         }
         catch (Exception e)
         {
             System.out.println("客户端异常:" + e.getMessage());
         }
	}
	
	

	/**
	 * Returns the lowercase 32-character hex MD5 of a regular file, or null when the path is not a
	 * regular file or any read or digest step throws.
	 */
	public static String getFileMD5(String filename){
		String result = null;
		File file = new File(filename);
		if(file.isFile()){
			byte[] buffer = new byte[1024];
			MessageDigest digest;
			try {
				digest = MessageDigest.getInstance("MD5");
				try (FileInputStream in = new FileInputStream(file)) {
		         
		        int len = 0;
		        // The file is read in 1024-byte chunks and only the len bytes actually read are
		        // fed to the digest, so a short last chunk adds no stale bytes.
		        while((len = in.read(buffer, 0, 1024)) != -1){
		         
		            digest.update(buffer, 0, len);
		        }
		         
				}
		         
		        // Signum 1 keeps the digest positive, but BigInteger drops leading zero nibbles
		        // from the hex text.
		        String strResult = new BigInteger(1, digest.digest()).toString(16);
		         
		        // pad the hex string to 32 characters
		        String zeroprefix = "";
		        // Puts back the dropped zeros: a digest whose first byte is 0x0f prints as 31 hex
		        // characters, so one "0" is added to reach 32.
		        for(int i=0;i<32-strResult.length();i++){
		            zeroprefix += "0";
		        }
		        return zeroprefix + strResult;
	         
			} catch (Exception e) {
				e.printStackTrace();
			}	        
		}
		return result;
	}
	
	/**
	 * Fetches a URL over HttpURLConnection and returns the body as text; any failure is swallowed,
	 * leaving "" or whatever lines were read before it.
	 */
	public static String getUrlContent(String url) {
		String content = "";
		try {
			// 声明一个URL对象
			URL server = new URL(url);
			// 创建一个基于http协议的链接
			HttpURLConnection connection = (HttpURLConnection) server
					.openConnection();
			// 链接
			connection.connect();
			// 得到输入流输入流对象
			InputStream is = connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String curLine = "";	
			while ((curLine= reader.readLine()) != null) {
				// Each line gets "\r\n" appended whatever the server used, so the body "a\nb"
				// comes back as "a\r\nb\r\n".
				content += curLine + "\r\n";
			}	
			is.close();
	
		} catch (Exception e) {
			
		}
		return content;
	}
	
	/**
	 * Reads a whole file from the context's assets as text, returning "" or the part already read
	 * if opening or reading throws.
	 */
	public static String ReadLocalFile(Context ctx, String filename) {
		char[] inputBuffer = new char[512];
		String data = "";
		try {
			// Create a reader from the asset input stream
			try (InputStreamReader isr = new InputStreamReader(ctx
					.getResources().getAssets().open(filename))) {
				// The 512-char buffer is read until the end, so the whole asset is returned, and
				// "" when it is empty.
				int byteCount;
				while ((byteCount = isr.read(inputBuffer)) != -1) {
					// Assign it to the string interface object as a string.
					char[] actBuff = new char[byteCount];
					// Only byteCount chars are copied, so a 700-char asset is built from 512 chars
					// and then 188, without stale chars from the first read.
					System.arraycopy(inputBuffer, 0, actBuff, 0, byteCount);
					data += new String(actBuff);
				}
			}

		} catch (Exception e) {
		}
		return data;
	}
	
	/**
	 * These brightness, Wi-Fi and vibration methods only pass their calls on to Hardware and add
	 * no logic of their own.
	 */
	public static boolean isAutoBrightness() {
		return Hardware.isAutoBrightness();
	}
	
	public static float  getScreenBrightness(){
		return Hardware.getScreenBrightness();
	}
	
	public static void setBrightness(int brightness) {
		Hardware.setBrightness(brightness);

	}
	
	public static void stopAutoBrightness() {
		Hardware.stopAutoBrightness();
	}
	
	public static void startAutoBrightness() {
		Hardware.startAutoBrightness();
	}
	
	public static void saveBrightness(int brightness) {
		Hardware.saveBrightness(brightness);
	}
	
	public static boolean isWiFiActive() {
		return Hardware.isWiFiActive();
	}

	public static String getWiFiScanList() {
		return Hardware.getWiFiScanList();
	}
	
	public static void vibrate (int milliseconds) {
		Hardware.vibrate(milliseconds);
	}
	/**
	 * Returns the activity as Object; every caller here casts it to guagua before use.
	 */
	public static Object getJavaActivity(){
		return guagua.getJavaActivity();
	}
	/**
	 * Unlike most members this is an instance method, so a GameHelper object is needed to call it,
	 * as with updateURL and removeWebView.
	 */
	public void displayWebView(int x, int y, int width, int height) {
		((guagua)getJavaActivity()).displayWebView(x, y, width, height);
	}
	
	public void updateURL(final String url){
		((guagua)getJavaActivity()).updateURL(url);
	}
	
	/**
	 * The file and orientation are handed over through static fields of VideoActivity, set before
	 * the intent starts, not as intent extras.
	 */
	public static void PlayVideo(String url, String orientation) {
		VideoActivity.ms_strVideoFile=url;
		VideoActivity.ms_strOrientation=orientation;
		Intent intent = new Intent(((guagua)getJavaActivity()), VideoActivity.class);
		((guagua)getJavaActivity()).startActivity(intent);
	}
	
	/**
	 * Despite its name, jsonParam is parsed directly as the URI to view, not as JSON.
	 */
	public static void openUrl(Object activityObj, String jsonParam) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(jsonParam);
		intent.setData(content_url);
		((guagua)activityObj).startActivity(intent);
	}
	public void removeWebView(){
		((guagua)getJavaActivity()).removeWebView();
	}
	public static void showSysMsgBox(Object activityObj, String jsonParam)
	{
		((guagua)activityObj).showSysMsgBox(jsonParam);
	}
	
	public static String getPhoneModel() {
		return Build.MODEL;
	}
	
	/**
	 * Returns a device ID that is built once and then read back from SharedPreferences, so later
	 * calls return the same string.
	 */
	public static String getUDID() {
	
		String mShoujiStr = null;
		int file_path = 0;
		if (file_path == 0) {	// 设备ID保存在SharedPreferences中
        // Holding the guagua class lock keeps two threads from both seeing no stored ID and each
        // writing a different one.
        synchronized (guagua.class) {
            if(file_path == 0) {
            	final SharedPreferences prefs = guagua.getContext().getSharedPreferences( "gank_device_id.xml", 0);
	            // A stored ID is returned as is, so a value written earlier wins over any fresh
	            // hardware reading.
	            final String id = prefs.getString("gank_device_id", null );
	            if (id != null) {
	            // prefs already has a device ID
	              mShoujiStr =  id;
	            } else {
	            	final TelephonyManager tm = (TelephonyManager) guagua.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        	        // 得到设备的识别码
            	    final String tmDevice = tm.getDeviceId();
	                String macAddress = null;
	                try {
        	            // Wi-Fi lookup failures are swallowed and leave macAddress null, which
        	            // simply drops that part of the ID.
        	            WifiManager wifi = (WifiManager) guagua.getContext().getSystemService(Context.WIFI_SERVICE); 
            	        WifiInfo info = wifi.getConnectionInfo(); 
                	    macAddress = info.getMacAddress(); 
	                } catch (Exception e) {
            	    }
            	    String uuid = "";
                	if (tmDevice != null) {
	                    uuid += tmDevice;
        	        }
            	    if (macAddress != null) {
                	    uuid += "-" + macAddress;
	                }
	                // The parts join as telephony ID plus "-" plus MAC: with only a MAC the result
	                // is "-" followed by the MAC, and with neither a random UUID is used.
	                String deviceId = uuid.equals("") ? UUID.randomUUID().toString() : uuid;
                	// commit writes synchronously before the ID is returned, so the next call
                	// finds it in the preferences.
                	prefs.edit().putString("gank_device_id", deviceId).commit();
            	    mShoujiStr = deviceId;
                }
            }
        }
		}	
		return mShoujiStr;
	}
	
	/**
	 * Dispatches a Lua call by exact name; unknown names fall through and do nothing, and branches
	 * that answer Lua do so with a one-element list through callLuaFuncNow.
	 */
	public static void onLuaCallFunc(Object activityObj, String funcName, String funcArgsStr){
		try {
			// Arguments are parsed before any name check, so malformed JSON, or a branch reading
			// an index past the end of the array, lands in the JSONException handler and nothing
			// is sent back.
			JSONArray json = new JSONArray(funcArgsStr);
			if(funcName.equals("callJavaOpenURL")){
				String url = json.get(0).toString(); 
				openUrl(activityObj,url);
				return;
			}else if(funcName.equals("GetUrlContent")){
				// The HTTP fetch runs synchronously on the calling thread, and Lua gets
				// "SendUrlContent" only after it ends.
				String content = getUrlContent(json.get(0).toString()); 
				ArrayList array = new ArrayList();
				array.add(0, content);
				GameHelper.callLuaFuncNow("SendUrlContent", array);
				return;
			}else if(funcName.equals("getDeviceString")){
				ArrayList array = new ArrayList();
				String shoujiStr = getUDID();
				array.add(0, shoujiStr);
				GameHelper.callLuaFuncNow("sendDeviceString", array);
				return;
			}else if(funcName.equals("getPhoneModel")){
				ArrayList array = new ArrayList();
				String shoujiStr = getPhoneModel();
				array.add(0, shoujiStr);
				GameHelper.callLuaFuncNow("sendPhoneModel", array);
				return;
			}else if(funcName.equals("getGpsPosition")){
				((guagua)guagua.getJavaActivity()).getGpsPosition();
				return;
			}
			else if(funcName.equals("getPushRegisterationID")) {
				ArrayList array = new ArrayList();
				// The registration ID comes from a static method on mainActivity, not from the
				// guagua activity used elsewhere.
				String strResult = mainActivity.getJPushRegisterationID();
				array.add(0, strResult);
				Log.e("JPUSH", "jpush_reg_id: " + strResult);
				GameHelper.callLuaFuncNow("sendPushRegisterationID", array);
				return;
			}
			else if(funcName.equals("playVideo")){
				String url = json.get(0).toString();
				String orientation = json.get(1).toString();
				PlayVideo(url,orientation);
				return;
			}else if(funcName.equals("startSensor")){
				// The threshold arrives as JSON and is read back through its string form, so a
				// value like 5 or "5" both give 5.
				int threshold = Integer.parseInt(json.get(0).toString()); 
				((guagua)guagua.getJavaActivity()).startSensor(threshold);
				return;
			}else if(funcName.equals("endSensor")){
				((guagua)guagua.getJavaActivity()).endSensor();
				return;
			}  
			else if (funcName.equals("testSOCKET")) {
				String ip = json.get(0).toString();
				int port = Integer.parseInt(json.get(1).toString());
				String toSend = json.get(2).toString();
				testSOCKET(ip, port, toSend);
				return;
			}
			else if (funcName.equals("getPackageVersion")) {
				// This name is kept only to log a message; the version string is available through
				// the static getPackageVersion method instead.
				Log.e("ERROR", "java func: getPackageVersion is deprecated!\n");
				return;
			}
			else if (funcName.equals("req_plat_login")) {
				((guagua)guagua.getJavaActivity()).sdkLogin();
				return;
			}
			else if (funcName.equals("ret_plat_exit")) {
				((guagua)guagua.getJavaActivity()).priteriaExitSDK();
				return;
			}
			else if (funcName.equals("ret_plat_entergame")) {
				// Twelve positional arguments, index 0 to 11, are read in this fixed order; after
				// the enter-game call the same user and server values go to dataEyeLogin and then
				// dataEyeEnterGame.
				String user_id 	= json.get(0).toString();
				String serv_id 	= json.get(1).toString();
				String role_lv 	= json.get(2).toString();
				String roleExtra 	= json.get(3).toString();
				String servName 	= json.get(4).toString();	// 服务器名称(区服名称)
				String role_name 	= json.get(5).toString();	// 角色名称
				String vip_lv = json.get(6).toString();	//角色vip等级
				String roleUnionName = json.get(7).toString();	//角色帮派名称
				String scope = json.get(8).toString();
				String role_id = json.get(9).toString();	//角色id
				String role_balance = json.get(10).toString();	//角色当前游戏币数量
				String new_role = json.get(11).toString();	//是否为新角色
				((guagua)guagua.getJavaActivity()).priteriaEnterGame(user_id, serv_id, role_lv, roleExtra, servName, role_name, 
						vip_lv, roleUnionName, scope, role_id, role_balance, new_role);
				((guagua) guagua.getJavaActivity()).dataEyeLogin(user_id);
				((guagua) guagua.getJavaActivity()).dataEyeEnterGame(user_id, serv_id, role_lv);
				return;
			}
			else if (funcName.equals("dataeye_set_user_lv")) {
				String user_lv 	= json.get(0).toString();
				((guagua) guagua.getJavaActivity()).dataEyeSetUserLv(user_lv);
				return;
			}
			else if (funcName.equals("dataeye_level_begin")) {
				String level_name = json.get(0).toString();	
				((guagua) guagua.getJavaActivity()).dataEyeLevelBegin(level_name);
				return;
			}else if (funcName.equals("dataeye_level_suc")) {
				String level_name = json.get(0).toString();	
				((guagua) guagua.getJavaActivity()).dataEyeLevelSuc(level_name);
				return;
			}else if (funcName.equals("dataeye_level_fail")) {
				String level_name = json.get(0).toString();
				String fail_reason = json.get(1).toString();	
				((guagua) guagua.getJavaActivity()).dataEyeLevelFail(level_name, fail_reason);
				return;
			}
			else if (funcName.equals("ret_plat_pay")) {
				((guagua)guagua.getJavaActivity()).sdkPay(json);
				return;
			}else if(funcName.equals("change_level"))
			{
				// These names are accepted but ignored, so they return without effect instead of
				// falling through.
				return;
			}else if(funcName.equals("enter_stage"))
			{
				return;
			}else if(funcName.equals("quest_stage"))
			{
				return;
			}else if(funcName.equals("enter_task"))
			{
				return;
			}else if(funcName.equals("quest_task"))
			{
				return;
			}else if(funcName.equals("pay_success"))
			{
				String order_id = json.get(0).toString();
				String pay_rmb 	= json.get(1).toString();
				((guagua) guagua.getJavaActivity()).dataEyePaySuc(order_id, pay_rmb);
				return;
			}else if(funcName.equals("buy_item"))
			{
				return;
			}else if(funcName.equals("get_item"))
			{
				return;
			}else if(funcName.equals("consume_item"))
			{
				return;
			}else if(funcName.equals("get_gold"))
			{
				String cause = json.get(0).toString();
				String coin_type 	= json.get(1).toString();
				String coin_num = json.get(2).toString();
				String left_num = json.get(3).toString();
				String stage_name = json.get(4).toString();
				((guagua) guagua.getJavaActivity()).dataEyeGetCoin(cause, coin_type, coin_num, left_num, stage_name);
				return;
			}else if(funcName.equals("consume_gold"))
			{
				String cause = json.get(0).toString();
				String coin_type 	= json.get(1).toString();
				String coin_num = json.get(2).toString();
				String left_num = json.get(3).toString();
				String stage_name = json.get(4).toString();
				((guagua) guagua.getJavaActivity()).dataEyeUseCoin(cause, coin_type, coin_num, left_num, stage_name);
				return;
			}
			else if (funcName.equals("login_log_dataeye")) {
				return;
			}
			else if (funcName.equals("set_version")) {
				String lastVersion = json.get(0).toString();
				PackageInfo info;  
		        try {  
		            info = ((guagua)guagua.getJavaActivity()).getPackageManager().  
		            getPackageInfo(((guagua)guagua.getJavaActivity()).getPackageName(), 0);  
		            // Joins the installed versionCode with the version from Lua: versionCode 12
		            // and "3" give "12.3".
		            String version= String.valueOf(info.versionCode) + "." +lastVersion;  
		           
		            ((guagua)guagua.getJavaActivity()).dataEyeSetVersion(version);
		        } catch (Exception e) {  
		            e.printStackTrace();  
		        }  
				return;
			}
			else if (funcName.equals("get_dataeye_UID")) {
				ArrayList array = new ArrayList();
				String uid = ((guagua)guagua.getJavaActivity()).dataEyeGetDataeyeUID();
				array.add(0, uid);
				GameHelper.callLuaFuncNow("send_dataeye_UID", array);
				return;
			}
			else if (funcName.equals("get_deviced_UID")) {
				ArrayList array = new ArrayList();
				String uid = ((guagua)guagua.getJavaActivity()).dataEyeGetDevicedUID();
				array.add(0, uid);
				GameHelper.callLuaFuncNow("send_deviced_UID", array);
				return;
			}
			else if (funcName.equals("plat_exit")) {
				((guagua)guagua.getJavaActivity()).platExit();
				return;
			}
			else if (funcName.equals("get_version_channel")) {
				ArrayList array = new ArrayList();
				String strVersionChannel = ((guagua)guagua.getJavaActivity()).getKnVersionChannel();
				array.add(0, strVersionChannel);
				GameHelper.callLuaFuncNow("send_version_channel", array);
				Log.e("lua", "\n version_channel " + strVersionChannel);
				return;
			}
				
		} 
		catch (JSONException e) 
		{
			// Parse and index errors are only printed, so a failing call gives Lua no reply.
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Native entry points into the game engine; javaCallLuaFunc takes the Lua function name and
	 * its arguments as a JSON array string.
	 */
	public static native void javaCallLuaFunc(final String funcName, String argsJson);
	public static native void faceDialogResult(final int state,final String bitmapPath,final String datas);

	/**
	 * Posts the call to the GL thread with runOnGLThread, so it runs later; the args list is read
	 * only when the task runs.
	 */
	public static void callLuaFunc(final String funcName, final ArrayList<?> args) {
		guagua.actInstance.runOnGLThread(new Runnable() {
			public void run() {
		
				// The list is turned into a JSON array, so ["x", 1] is passed as the string
				// ["x",1].
				JSONArray jsonArray = new JSONArray( args );
				GameHelper.javaCallLuaFunc(funcName, jsonArray.toString());
			}
		});
	}

	/**
	 * Calls into Lua at once on the current thread; every reply sent from onLuaCallFunc and
	 * testSOCKET goes this way.
	 */
	public static void callLuaFuncNow(final String funcName, final ArrayList<?> args) {
		JSONArray jsonArray = new JSONArray( args );
		GameHelper.javaCallLuaFunc(funcName, jsonArray.toString());
	}
	
	public static native void pay91State(int state);
	public static native void login91State(int state,String strUid,String strSessionid);
	
	public static String getRandomOrderId() {
		return guagua.getRandomOrderId();
	}
	
	/**
	 * Returns the installed versionName, or "" if the package lookup throws.
	 */
	public static String getPackageVersion() {
		String versionName="";
		PackageInfo info;
		try {
			info = ((guagua) guagua.getJavaActivity()).getPackageManager()
					.getPackageInfo(
							((guagua) guagua.getJavaActivity())
									.getPackageName(), 0);
			versionName = info.versionName; //版本名
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return versionName;
	}
	
	public static void showFaceDialog(String uploadUrl,String userName){
		guagua.showFaceDialog(uploadUrl,userName);
	}
 
}
