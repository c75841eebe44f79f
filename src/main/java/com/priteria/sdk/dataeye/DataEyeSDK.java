/*
 * Wraps the DataEye analytics SDK behind one shared object that a game calls with a flat map of
 * string keys and values. The caller calls init first, which stores the Activity and configures
 * DCAgent. After that, onResume and onPause forward lifecycle events using that same stored
 * Activity. commonFunction reads an integer "type" from the map and sends the map to one handler.
 * Each handler pulls its own keys, puts in a default ("" for text, "0" or "0.0" for numbers) when
 * a key is missing, parses the numbers, and makes one DataEye call. Handlers can also be called
 * directly, skipping the dispatch.
 */
package com.priteria.sdk.dataeye;

import android.app.Activity;

import com.dataeye.ConfigParamsUpdateListener;
import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCCoin;
import com.dataeye.DCConfigParams;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCTask;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCCardsGame;
import com.dataeye.plugin.DCLevels;

import java.util.Map;

/**
 * The only instance comes from getInstance. The private constructor stops other code from creating
 * more, so every caller shares the same stored Activity.
 */
public class DataEyeSDK {

	/**
	 * Stays null until the first getInstance call. After that it holds the same object for the
	 * life of the process.
	 */
	private static DataEyeSDK m_instance = null;
	// Activity对象
	private Activity m_activity = null;

	private DataEyeSDK() {
	}

	/**
	 * 获取单例模式
	 */
	public static DataEyeSDK getInstance() {
		// The instance is created lazily on the first call, and every later call returns that same
		// object.
		if (null == m_instance) {
			m_instance = new DataEyeSDK();
		}
		return m_instance;
	}

	/**
	 * Only stores the Activity. It does not call DataEye itself, so init is still needed to
	 * configure the SDK.
	 */
	public void setAgent(Activity act) {
		m_activity = act;
	}

	public void init(Activity act, String appKey, String channel_id,
			boolean anti_cheat_mode, int upLoadtimes) {
		KnLog.e("\ufffd\ufffd\ufffd\ufffdDataEye\ufffd\ufffd\u02bc\ufffd\ufffd==");
		// The Activity must be stored before initConfig below, because initConfig receives
		// m_activity and not the act parameter.
		setAgent(act);
		// 上报模式: 2 为防作弊模式, 1 为普通模式
		if (anti_cheat_mode)
			DCAgent.setReportMode(2);
		else
			DCAgent.setReportMode(1);
		// Only intervals above 60 are forwarded. For example, 30 or 60 leaves DataEye's own
		// interval unchanged, while 120 sets it to 120. setUploadInterval, reached through
		// commonFunction, has no such lower limit.
		if (upLoadtimes > 60) {
			DCAgent.setUploadInterval(upLoadtimes);
		}
		// Runs after the report mode and interval are set, so both are in place when the SDK is
		// configured.
		DCAgent.initConfig(m_activity, appKey, channel_id);
		KnLog.e("\ufffd\ufffd\ufffd\ufffdDataEye\ufffd\ufffd\u02bc\ufffd\ufffd==End");
	}

	/**
	 * Forwards the stored Activity, so it depends on init or setAgent having run first.
	 */
	public void onResume() {
		DCAgent.onResume(m_activity);
	}

	public void onPause() {
		DCAgent.onPause(m_activity);
	}

	public void setDebugMode(boolean enable) {
		KnLog.e("\ufffd\ufffd\ufffd\ufffdDataEye Debug\u0123\u02bd==");
		// The flag is passed straight to DCAgent. The log lines around it only bracket the call.
		DCAgent.setDebugMode(enable);
		KnLog.e("\ufffd\ufffd\ufffd\ufffdDataEye Debug\u0123\u02bd==End");
	}

	public void onDestory() {
		// DataEye's exit hook runs first because System.exit(0) on the next line ends the process,
		// and no code after that point runs.
		DCAgent.onKillProcessOrExit();
		System.exit(0);
	}

	public void commonFunction(Map<String, String> datamap) {
		KnLog.e("params:" + datamap);
		// The value of "type" chooses the handler. If the key is missing, Integer.parseInt(null)
		// throws NumberFormatException. A non-numeric value such as "abc" also throws, and the
		// exception reaches the caller before any DataEye call is made.
		int type = Integer.parseInt(datamap.get("type"));
		// Each case maps one DataEyEConst value to exactly one handler and then breaks. The map is
		// passed on unchanged, so each handler sees the same keys the caller sent.
		switch (type) {
		case DataEyEConst.LOGIN:
			login(datamap);
			break;
		case DataEyEConst.LOGOUT:
			logout(datamap);
			break;
		case DataEyEConst.PUSHDATA:
			PushData(datamap);
			break;
		case DataEyEConst.SETLEVEL:
			setLevel(datamap);
			break;
		case DataEyEConst.ADDTAG:
			addTag(datamap);
			break;
		case DataEyEConst.REMOVETAG:
			removeTag(datamap);
			break;
		case DataEyEConst.LEVELBEGIN:
			levelBegin(datamap);
			break;
		case DataEyEConst.LEVELCOMPLETE:
			levelComplete(datamap);
			break;
		case DataEyEConst.LEVELFAILD:
			levelFaild(datamap);
			break;
		case DataEyEConst.TASKBEGIN:
			taskBegin(datamap);
			break;
		case DataEyEConst.TASKCOMPLETE:
			taskComplete(datamap);
			break;
		case DataEyEConst.TASKFAILD:
			taskFaild(datamap);
			break;
		case DataEyEConst.PROPSBUY:
			propsBuy(datamap);
			break;
		case DataEyEConst.PROPSGET:
			propsGet(datamap);
			break;
		case DataEyEConst.PROPSCONSUME:
			propsConsume(datamap);
			break;
		case DataEyEConst.SETCOINNUM:
			setCoinNum(datamap);
			break;
		case DataEyEConst.GAINCOIN:
			gainCoin(datamap);
			break;
		case DataEyEConst.LOSTCOIN:
			lostCoin(datamap);
			break;
		case DataEyEConst.PAYMENTSUCCESS:
			paymentSuccess(datamap);
			break;
		case DataEyEConst.PAYMENTSUCCESSINLEVEL:
			paymentSuccessInLevel(datamap);
			break;
		case DataEyEConst.BUYINLEVEL:
			buyInLevel(datamap);
			break;
		case DataEyEConst.GETINLEVEL:
			getInLevel(datamap);
			break;
		case DataEyEConst.CONSUMEINLEVEL:
			consumeInLevel(datamap);
			break;
		case DataEyEConst.GAININLEVEL:
			gainInLevel(datamap);
			break;
		case DataEyEConst.LOSTINLEVEL:
			lostInLevel(datamap);
			break;
		case DataEyEConst.ONEVENT:
			onEvent(datamap);
			break;
		case DataEyEConst.ONEVENTSINGLE:
			onEventSingle(datamap);
			break;
		case DataEyEConst.ONEVENTMUTILE:
			onEventMutile(datamap);
			break;
		case DataEyEConst.ONEVENTCOUNT:
			onEventCount(datamap);
			break;
		case DataEyEConst.ONEVENTDURATION:
			onEventDuration(datamap);
			break;
		case DataEyEConst.ONEVENTDURATIONSINGLE:
			onEventDurationSingle(datamap);
			break;
		case DataEyEConst.ONEVENTDURATIONMUTILE:
			onEventDurationMutile(datamap);
			break;
		case DataEyEConst.ONEVENTBEGINSINGLE:
			onEventBeginSingle(datamap);
			break;
		case DataEyEConst.ONEVENTBEGINMUTILE:
			onEventBeginMutile(datamap);
			break;
		case DataEyEConst.ONEVENTENDSINGLE:
			onEventEndSingle(datamap);
			break;
		case DataEyEConst.ONEVENTENDMUTILE:
			onEventEndMutile(datamap);
			break;
		case DataEyEConst.ONEVENTBEFORELOGIN:
			onEventBeforeLogin(datamap);
			break;
		case DataEyEConst.REPORTERRORSINGLE:
			reportErrorSingle(datamap);
			break;
		case DataEyEConst.REPORTERRORMUTILE:
			reportErrorMutile(datamap);
			break;
		case DataEyEConst.GETCONFIGPARAMSUPDATELISTENER:
			getConfigParamsUpdateListener(datamap);
			break;
		case DataEyEConst.UPDATE:
			update();
			break;
		case DataEyEConst.GETPARAMETERSTRING:
			getParameterString(datamap);
			break;
		case DataEyEConst.GETPARAMETERINT:
			getParameterInt(datamap);
			break;
		case DataEyEConst.GETPARAMETERLONG:
			getParameterLong(datamap);
			break;
		case DataEyEConst.GETPARAMETERBOOL:
			getParameterBoolean(datamap);
			break;
		case DataEyEConst.CHESSPLAY:
			chessPlay(datamap);
			break;
		case DataEyEConst.CHESSLOST:
			chessLost(datamap);
			break;
		case DataEyEConst.CHESSGAIN:
			chessGain(datamap);
			break;
		case DataEyEConst.SETVERSION:
			setVersion(datamap);
			break;
		case DataEyEConst.SETUPLOADINTERVAL:
			setUploadInterval(datamap);
			break;
		case DataEyEConst.UPLOADNOW:
			uploadNow();
			break;
		case DataEyEConst.GETUID:
			getUID();
			break;
		case DataEyEConst.ONEVENTBEGINMUTILEFLAG:
			onEventBeginMutileFlag(datamap);
			break;
		// An unmatched type is only logged. No DataEye call is made and no exception is thrown.
		default:
			KnLog.e("\ufffd\ufffd\ufffd\ufffd\ufffdtype" + type
					+ "\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\u00b4\ufffd\ufffd\ufffd");
			break;
		}
	}

	/**
	 * 登录
	 */
	public void login(Map<String, String> datamap) {
		// Only "accountId" is read, and a missing value becomes "". The LOGIN case in
		// commonFunction reaches this one-key form, so a game server is sent only by callers of
		// the two-argument overload below.
		String accountId = datamap.get("accountId") != null ? datamap
				.get("accountId") : "";
		DCAccount.login(accountId);
	}

	/**
	 * 登录
	 * 
	 * @param accoutId
	 * @param gameServer
	 */
	public void login(String accoutId, String gameServer) {
		// Takes the account and server as plain arguments instead of map keys. commonFunction
		// never calls this overload.
		DCAccount.login(accoutId, gameServer);
	}

	/**
	 * 登出
	 */
	public void logout(Map<String, String> datamap) {
		DCAccount.logout();
	}

	/**
	 * 上传数据
	 */
	public void PushData(Map<String, String> datamap) {
		// Numeric fields default to "0" and gameServer defaults to "". The default applies only
		// when a key is absent or maps to null. A present empty string like "age" -> "" still
		// reaches Integer.parseInt and throws NumberFormatException.
		String accountType = datamap.get("accountType") != null ? datamap
				.get("accountType") : "0";
		String sex = datamap.get("sex") != null ? datamap.get("sex") : "0";
		String age = datamap.get("age") != null ? datamap.get("age") : "0";
		String gameServer = datamap.get("gameServer") != null ? datamap
				.get("gameServer") : "";
		String level = datamap.get("level") != null ? datamap.get("level")
				: "0";

		// The setters run in order, and each one parses its own value. If "sex" is "x",
		// setAccountType has already been applied before parseInt("x") throws, and age, server and
		// level stay unchanged.
		DCAccount.setAccountType(Integer.parseInt(accountType));
		DCAccount.setGender(Integer.parseInt(sex));
		DCAccount.setAge(Integer.parseInt(age));
		DCAccount.setGameServer(gameServer);
		DCAccount.setLevel(Integer.parseInt(level));
	}

	/**
	 * 更新级别
	 */
	public void setLevel(Map<String, String> datamap) {
		// Updates only the level. A missing "level" sends 0.
		String level = datamap.get("level") != null ? datamap.get("level")
				: "0";
		DCAccount.setLevel(Integer.parseInt(level));
	}

	/**
	 * 添加AB测试标记
	 */
	public void addTag(Map<String, String> datamap) {
		String nodeTag = datamap.get("nodeTag") != null ? datamap
				.get("nodeTag") : "";
		String subTag = datamap.get("subTag") != null ? datamap.get("subTag")
				: "";
		// Both tags default to "", so a map with only "nodeTag" sends that node tag with an empty
		// sub tag.
		DCAccount.addTag(nodeTag, subTag);
	}

	/**
	 * 删除AB测试标记
	 */
	public void removeTag(Map<String, String> datamap) {
		String nodeTag = datamap.get("nodeTag") != null ? datamap
				.get("nodeTag") : "";
		String subTag = datamap.get("subTag") != null ? datamap.get("subTag")
				: "";
		// Uses the same keys and defaults as addTag, so the same map can add a tag and later
		// remove it.
		DCAccount.removeTag(nodeTag, subTag);
	}

	/**
	 * 关卡开始上报
	 */
	public void levelBegin(Map<String, String> datamap) {
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";
		// A missing "levelId" sends an empty id. levelComplete and levelFaild read the same key,
		// so one id string links a level's begin, complete and fail reports.
		DCLevels.begin(levelId);
	}

	/**
	 * 关卡完成上报
	 */
	public void levelComplete(Map<String, String> datamap) {
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";
		DCLevels.complete(levelId);
	}

	/**
	 * 关卡失败上报
	 */
	public void levelFaild(Map<String, String> datamap) {
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		// Both "levelId" and "reason" default to "", so a failure with no reason is still
		// reported.
		DCLevels.fail(levelId, reason);
	}

	/**
	 * 方法描述:使用DCTask API上报任务开始
	 */
	public void taskBegin(Map<String, String> datamap) {
		String taskId = datamap.get("taskId") != null ? datamap.get("taskId")
				: "";
		String playerType = datamap.get("playerType") != null ? datamap
				.get("playerType") : "0";
		// "playerType" defaults to "0" and is parsed as an int. For example, "3" sends 3, while
		// "3.5" throws NumberFormatException before DCTask.begin is called.
		DCTask.begin(taskId, Integer.parseInt(playerType));
	}

	/**
	 * 任务完成的上报
	 */
	public void taskComplete(Map<String, String> datamap) {
		String taskId = datamap.get("taskId") != null ? datamap.get("taskId")
				: "";
		// Completes the task named by "taskId". taskBegin and taskFaild read the same key, so one
		// id ties the three reports together.
		DCTask.complete(taskId);
	}

	/**
	 * 任务失败的上报
	 */
	public void taskFaild(Map<String, String> datamap) {
		String taskId = datamap.get("taskId") != null ? datamap.get("taskId")
				: "";
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		DCTask.fail(taskId, reason);
	}

	/**
	 * 道具购买的上报
	 */
	public void propsBuy(Map<String, String> datamap) {
		String itemId = datamap.get("itemId") != null ? datamap.get("itemId")
				: "";
		String itemType = datamap.get("itemType") != null ? datamap
				.get("itemType") : "";
		String itemCount = datamap.get("itemCount") != null ? datamap
				.get("itemCount") : "0";
		String vituralCurrency = datamap.get("vituralCurrency") != null ? datamap
				.get("vituralCurrency") : "0";
		String currencyType = datamap.get("currencyType") != null ? datamap
				.get("currencyType") : "";
		String consumePoint = datamap.get("consumePoint") != null ? datamap
				.get("consumePoint") : "";

		// Count and currency amount are parsed as int, while every other field is passed as text.
		// For example, itemCount "2" and vituralCurrency "100" send 2 and 100. The key is spelled
		// "vituralCurrency", and callers must use that spelling.
		DCItem.buy(itemId, itemType, Integer.parseInt(itemCount),
				Integer.parseInt(vituralCurrency), currencyType, consumePoint);
	}

	/**
	 * 道具获取上报
	 */
	public void propsGet(Map<String, String> datamap) {
		String itemId = datamap.get("itemId") != null ? datamap.get("itemId")
				: "";
		String itemType = datamap.get("itemType") != null ? datamap
				.get("itemType") : "";
		String itemCount = datamap.get("itemCount") != null ? datamap
				.get("itemCount") : "0";
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		// Sends an item gain with its reason. Unlike propsBuy, no currency or consume point is
		// read.
		DCItem.get(itemId, itemType, Integer.parseInt(itemCount), reason);
	}

	/**
	 * 道具消耗上报
	 */
	public void propsConsume(Map<String, String> datamap) {
		String itemId = datamap.get("itemId") != null ? datamap.get("itemId")
				: "";
		String itemType = datamap.get("itemType") != null ? datamap
				.get("itemType") : "";
		String itemCount = datamap.get("itemCount") != null ? datamap
				.get("itemCount") : "0";
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		// Reads the same four keys as propsGet, with the same defaults, and reports them as
		// consumption.
		DCItem.consume(itemId, itemType, Integer.parseInt(itemCount), reason);
	}

	/**
	 * 货币数量
	 */
	public void setCoinNum(Map<String, String> datamap) {
		String coinNum = datamap.get("coinNum") != null ? datamap
				.get("coinNum") : "0";
		String coinType = datamap.get("coinType") != null ? datamap
				.get("coinType") : "";
		// The coin count is parsed as long, so "3000000000" is accepted here even though it is
		// beyond int range. coinType defaults to "".
		DCCoin.setCoinNum(Long.parseLong(coinNum), coinType);

	}

	/**
	 * 游戏币获取
	 */
	public void gainCoin(Map<String, String> datamap) {
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		String coinType = datamap.get("coinType") != null ? datamap
				.get("coinType") : "";
		String gain = datamap.get("gain") != null ? datamap.get("gain") : "0";
		String left = datamap.get("left") != null ? datamap.get("left") : "0";

		// gain and left are both parsed as long. For example, gain "50" with left "150" reports 50
		// earned and 150 remaining.
		DCCoin.gain(reason, coinType, Long.parseLong(gain),
				Long.parseLong(left));
	}

	/**
	 * 游戏币消耗上报
	 */
	public void lostCoin(Map<String, String> datamap) {
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		String coinType = datamap.get("coinType") != null ? datamap
				.get("coinType") : "";
		String lost = datamap.get("lost") != null ? datamap.get("lost") : "0";
		String left = datamap.get("left") != null ? datamap.get("left") : "0";

		// Mirrors gainCoin but reads "lost" instead of "gain". "left" is still the balance after
		// the change.
		DCCoin.lost(reason, coinType, Long.parseLong(lost),
				Long.parseLong(left));
	}

	/**
	 * 充值成功
	 */
	public void paymentSuccess(Map<String, String> datamap) {
		String orderId = datamap.get("orderId") != null ? datamap
				.get("orderId") : "";
		String iapId = datamap.get("iapId") != null ? datamap.get("iapId")
				: "";
		String currencyAmount = datamap.get("currencyAmount") != null ? datamap
				.get("currencyAmount") : "0.0";
		String currencyType = datamap.get("currencyType") != null ? datamap
				.get("currencyType") : "";
		String paymentType = datamap.get("paymentType") != null ? datamap
				.get("paymentType") : "";
		// currencyAmount defaults to "0.0" and is parsed as double. For example, "6" becomes 6.0
		// and "6.5" stays 6.5.
		DCVirtualCurrency.paymentSuccess(orderId, iapId,
				Double.parseDouble(currencyAmount), currencyType, paymentType);
	}

	/**
	 * 方法描述:充值成功(关卡内）
	 * 
	 * @param datamap
	 *            orderId 充值订单ID, iapId 购买的商品ID类型,
	 *            currencyAmount 充值金额, currencyType 充值使用的货币类型,
	 *            paymentType 支付渠道, levelId 关卡ID
	 */
	public void paymentSuccessInLevel(Map<String, String> datamap) {
		String orderId = datamap.get("orderId") != null ? datamap
				.get("orderId") : "";
		String iapId = datamap.get("iapId") != null ? datamap.get("iapId")
				: "";
		String currencyAmount = datamap.get("currencyAmount") != null ? datamap
				.get("currencyAmount") : "0.0";
		String currencyType = datamap.get("currencyType") != null ? datamap
				.get("currencyType") : "";
		String paymentType = datamap.get("paymentType") != null ? datamap
				.get("paymentType") : "";
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";
		// Takes the same fields as paymentSuccess, plus "levelId" (default "") to place the
		// payment inside a level.
		DCVirtualCurrency.paymentSuccessInLevel(orderId, iapId,
				Double.parseDouble(currencyAmount), currencyType, paymentType,
				levelId);
	}

	/**
	 * 关卡内道具购买的上报
	 */
	public void buyInLevel(Map<String, String> datamap) {
		String itemId = datamap.get("itemId") != null ? datamap.get("itemId")
				: "";
		String itemType = datamap.get("itemType") != null ? datamap
				.get("itemType") : "";
		String itemCount = datamap.get("itemCount") != null ? datamap
				.get("itemCount") : "0";
		String vituralCurrency = datamap.get("vituralCurrency") != null ? datamap
				.get("vituralCurrency") : "0";
		String currencyType = datamap.get("currencyType") != null ? datamap
				.get("currencyType") : "";
		String consumePoint = datamap.get("consumePoint") != null ? datamap
				.get("consumePoint") : "";
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";

		// The same parsing as propsBuy with a trailing "levelId". The int parsing of count and
		// currency still applies, so "3000000000" throws here.
		DCItem.buyInLevel(itemId, itemType, Integer.parseInt(itemCount),
				Integer.parseInt(vituralCurrency), currencyType, consumePoint,
				levelId);
	}

	/**
	 * 关卡内道具获取上报
	 */
	public void getInLevel(Map<String, String> datamap) {
		String itemId = datamap.get("itemId") != null ? datamap.get("itemId")
				: "";
		String itemType = datamap.get("itemType") != null ? datamap
				.get("itemType") : "";
		String itemCount = datamap.get("itemCount") != null ? datamap
				.get("itemCount") : "0";
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";

		// The same keys as propsGet with "levelId" added.
		DCItem.getInLevel(itemId, itemType, Integer.parseInt(itemCount),
				reason, levelId);
	}

	/**
	 * 关卡内道具消耗上报
	 */
	public void consumeInLevel(Map<String, String> datamap) {
		String itemId = datamap.get("itemId") != null ? datamap.get("itemId")
				: "";
		String itemType = datamap.get("itemType") != null ? datamap
				.get("itemType") : "";
		String itemCount = datamap.get("itemCount") != null ? datamap
				.get("itemCount") : "0";
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";

		// The same keys as propsConsume with "levelId" added.
		DCItem.consumeInLevel(itemId, itemType, Integer.parseInt(itemCount),
				reason, levelId);
	}

	/**
	 * 关卡内游戏币获取
	 */
	public void gainInLevel(Map<String, String> datamap) {
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		String coinType = datamap.get("coinType") != null ? datamap
				.get("coinType") : "";
		String gain = datamap.get("gain") != null ? datamap.get("gain") : "0";
		String left = datamap.get("left") != null ? datamap.get("left") : "0";
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";

		// Like gainCoin, gain and left are parsed as long, with "levelId" (default "") added.
		DCCoin.gainInLevel(reason, coinType, Long.parseLong(gain),
				Long.parseLong(left), levelId);
	}

	/**
	 * 关卡内游戏币消耗上报
	 */
	public void lostInLevel(Map<String, String> datamap) {
		String reason = datamap.get("reason") != null ? datamap.get("reason")
				: "";
		String coinType = datamap.get("coinType") != null ? datamap
				.get("coinType") : "";
		String lost = datamap.get("lost") != null ? datamap.get("lost") : "0";
		String left = datamap.get("left") != null ? datamap.get("left") : "0";
		String levelId = datamap.get("levelId") != null ? datamap
				.get("levelId") : "";

		// Like lostCoin, lost and left are parsed as long, with "levelId" added.
		DCCoin.lostInLevel(reason, coinType, Long.parseLong(lost),
				Long.parseLong(left), levelId);
	}

	/**
	 * 自定义事件
	 */
	public void onEvent(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		// Reports the event by id only, and any other keys in the map are ignored. A missing
		// "eventId" sends "".
		DCEvent.onEvent(eventId);
	}

	/**
	 * 自定义事件属性(字符串标记）
	 */
	public void onEventSingle(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		String label = datamap.get("label") != null ? datamap.get("label") : "";
		// Adds a single text label, which defaults to "".
		DCEvent.onEvent(eventId, label);
	}

	/**
	 * 自定义事件属性(Map集合)
	 */
	public void onEventMutile(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		Map properties = null;
		DCEvent.onEvent(eventId, properties);
	}

	/**
	 * 计数事件
	 */
	public void onEventCount(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		String count = datamap.get("count") != null ? datamap.get("count") : "0";
		// "count" is parsed as int and defaults to 0 when missing.
		DCEvent.onEventCount(eventId, Integer.parseInt(count));
	}

	/**
	 * 计算事件时长(自定义事件属性）
	 */
	public void onEventDuration(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		String duration = datamap.get("duration") != null ? datamap
				.get("duration") : "0";
		// "duration" is parsed as long and defaults to 0. A value such as "1.5" throws
		// NumberFormatException.
		DCEvent.onEventDuration(eventId, Long.parseLong(duration));
	}

	/**
	 * 自定义带算事件属性(字符串文本参数）
	 */
	public void onEventDurationSingle(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		String label = datamap.get("label") != null ? datamap.get("label") : "";
		String duration = datamap.get("duration") != null ? datamap
				.get("duration") : "0";
		// Combines a text label with a long duration, and both have defaults when their keys are
		// missing.
		DCEvent.onEventDuration(eventId, label, Long.parseLong(duration));
	}

	/**
	 * 自定义带算事件属性(Map参数）
	 */
	public void onEventDurationMutile(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		String duration = datamap.get("duration") != null ? datamap
				.get("duration") : "0";
		Map<String, String> properties = null;
		DCEvent.onEventDuration(eventId, properties, Long.parseLong(duration));
	}

	/**
	 * 字符串参数标记 自定义计算事件(开始计算)
	 */
	public void onEventBeginSingle(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		// Starts timing the event by id alone. onEventEndSingle ends it by the same "eventId"
		// value.
		DCEvent.onEventBegin(eventId);
	}

	/**
	 * Map参数标记 自定义计算事件(开始计算)
	 */
	public void onEventBeginMutile(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		Map<String, String> properties = null;
		DCEvent.onEventBegin(eventId, properties);
	}
	
	/**
	 * 事件id,Map参数标记, 标识id Session范围自定义计算事件开始
	 * 
	 * @param datamap
	 *            eventId 事件id, flag 同一事件的不同计算组之间，用于区别标识的key
	 */
	public void onEventBeginMutileFlag(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		Map<String, String> properties = null;
	    // The primary key comes from the "flag" key, with a default of "". onEventEndMutile reads
	    // the same key, so begin and end must carry the same flag value to match up.
	    String primaryKey=datamap.get("flag")!=null?datamap.get("flag"):"";
		DCEvent.onEventBegin(eventId, properties,primaryKey);
	}

	/**
	 * eventid 结束自定义事件
	 */
	public void onEventEndSingle(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		// Ends by event id only, matching onEventBeginSingle.
		DCEvent.onEventEnd(eventId);
	}

	/**
	 * eventid,标识id 自定义计算事件(结束计算)
	 */
	public void onEventEndMutile(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		String primaryKey = datamap.get("flag") != null ? datamap.get("flag"): "";
		// Passes the "flag" value as the primary key, the same key onEventBeginMutileFlag reads at
		// the start.
		DCEvent.onEventEnd(eventId,primaryKey);
	}

	/**
	 * 登陆前使用的API，记录登陆前的操作行为
	 * 
	 * @param datamap
	 *            eventId 事件id, duration 时长
	 */
	public void onEventBeforeLogin(Map<String, String> datamap) {
		String eventId = datamap.get("eventId") != null ? datamap
				.get("eventId") : "";
		Map<String, String> properties = null;
		String duration = datamap.get("duration") != null ? datamap
				.get("duration") : "0";
		// "duration" is parsed as long with a default of 0.
		DCEvent.onEventBeforeLogin(eventId, properties,
				Long.parseLong(duration));
	}

	/**
	 * (title，字符串参数)上报异常
	 */
	public void reportErrorSingle(Map<String, String> datamap) {
		String title = datamap.get("title") != null ? datamap.get("title") : "";
		String error = datamap.get("error") != null ? datamap.get("error") : "";
		// Sends title and error text, and each defaults to "".
		DCAgent.reportError(title, error);
	}

	/**
	 * (title，Throwable参数) 上报异常
	 */
	public void reportErrorMutile(Map<String, String> datamap) {
		String title = datamap.get("title") != null ? datamap.get("title") : "";
		Throwable throwable = null;
		DCAgent.reportError(title, throwable);
	}

	/**
	 * 设置远程配置客户端回调监听
	 */
	public void getConfigParamsUpdateListener(Map<String, String> datamap) {
		ConfigParamsUpdateListener listener = null;
		DCConfigParams.setConfigParamsUpdateListener(listener);
	}

	/**
	 * 告诉SDK更新远程配置
	 */
	public void update() {
		// Takes no map values. commonFunction calls it directly for the UPDATE type.
		DCConfigParams.update();
	}

	/**
	 * 获取传回参数 String类型
	 */
	public String getParameterString(Map<String, String> datamap) {
		String key = datamap.get("key") != null ? datamap.get("key") : "";
		String defaultValue = datamap.get("defaultValue") != null ? datamap
				.get("defaultValue") : "";
		// Returns the remote value for "key", or "defaultValue" when DataEye supplies none. Both
		// default to "".
		return DCConfigParams.getParameterString(key, defaultValue);
	}

	/**
	 * 获取传回参数 InTeger类型
	 */
	public int getParameterInt(Map<String, String> datamap) {
		String key = datamap.get("key") != null ? datamap.get("key") : "";
		String defaultValue = datamap.get("defaultValue") != null ? datamap
				.get("defaultValue") : "0";
		// The default is parsed as int before the lookup, so a bad "defaultValue" throws even if
		// the key exists remotely.
		return DCConfigParams.getParameterInt(key,
				Integer.parseInt(defaultValue));

	}

	/**
	 * 获取传回参数 long类型
	 */
	public long getParameterLong(Map<String, String> datamap) {
		String key = datamap.get("key") != null ? datamap.get("key") : "";
		String defaultValue = datamap.get("defaultValue") != null ? datamap
				.get("defaultValue") : "0";
		return DCConfigParams.getParameterLong(key,
				Long.parseLong(defaultValue));

	}

	/**
	 * 获取传回参数 boolean类型
	 */
	public boolean getParameterBoolean(Map<String, String> datamap) {
		String key = datamap.get("key") != null ? datamap.get("key") : "";
		String defaultValue = datamap.get("defaultValue") != null ? datamap
				.get("defaultValue") : "0";
		// Boolean.parseBoolean returns true only for "true" in any letter case. The fallback "0"
		// gives false, and "1" or "yes" also give false.
		return DCConfigParams.getParameterBoolean(key,
				Boolean.parseBoolean(defaultValue));
	}

	/**
	 * 方法描述:设置棋牌游戏玩家游戏输赢情况信息
	 * 
	 * @param datamap
	 *            roomId 房间ID, roomType 房间类型, currencyType 游戏币种类型,
	 *            loseOrGain 输赢情况 (赢了为正,输了为负), tax 总税收, left 剩余游戏币
	 */
	public void chessPlay(Map<String, String> datamap) {
		String roomId = datamap.get("roomId") != null ? datamap.get("roomId")
				: "";
		String roomType = datamap.get("roomType") != null ? datamap
				.get("roomType") : "";
		String currencyType = datamap.get("currencyType") != null ? datamap
				.get("currencyType") : "";
		// loseOrGain is signed and parsed as long. For example, "-50" reports a loss of 50 and
		// "80" a win of 80, alongside tax and the remaining balance.
		String loseOrGain = datamap.get("loseOrGain") != null ? datamap
				.get("loseOrGain") : "0";
		String tax = datamap.get("tax") != null ? datamap.get("tax") : "0";
		String left = datamap.get("left") != null ? datamap.get("left") : "0";

		DCCardsGame.play(roomId, roomType, currencyType,
				Long.parseLong(loseOrGain), Long.parseLong(tax),
				Long.parseLong(left));
	}

	/**
	 * 方法描述:设置棋牌游戏玩家输的情况信息
	 * 
	 * @param datamap
	 *            roomId 房间ID, roomType 房间类型, currencyType 游戏币种类型,
	 *            lost 输的游戏币, left 剩余游戏币
	 */
	public void chessLost(Map<String, String> datamap) {
		String roomId = datamap.get("roomId") != null ? datamap.get("roomId")
				: "";
		String roomType = datamap.get("roomType") != null ? datamap
				.get("roomType") : "";
		String currencyType = datamap.get("currencyType") != null ? datamap
				.get("currencyType") : "";
		String lost = datamap.get("lost") != null ? datamap.get("lost") : "0";
		String left = datamap.get("left") != null ? datamap.get("left") : "0";

		// Reports only a loss amount and the remaining balance, without the tax that chessPlay
		// sends.
		DCCardsGame.lost(roomId, roomType, currencyType, Long.parseLong(lost),
				Long.parseLong(left));
	}

	/**
	 * 方法描述: 设置玩家赢的情况信息的API
	 * 
	 * @param datamap
	 *            roomId 房间ID, roomType 房间类型, currencyType 游戏币种类型,
	 *            gain 赢的游戏币, left 剩余游戏币
	 */
	public void chessGain(Map<String, String> datamap) {
		String roomId = datamap.get("roomId") != null ? datamap.get("roomId")
				: "";
		String roomType = datamap.get("roomType") != null ? datamap
				.get("roomType") : "";
		String currencyType = datamap.get("currencyType") != null ? datamap
				.get("currencyType") : "";
		String gain = datamap.get("gain") != null ? datamap.get("gain") : "0";
		String left = datamap.get("left") != null ? datamap.get("left") : "0";

		// Mirrors chessLost but reads "gain", and both amounts are parsed as long.
		DCCardsGame.gain(roomId, roomType, currencyType, Long.parseLong(gain),
				Long.parseLong(left));
	}

	/**
	 * 方法描述:设置版本号
	 */
	public void setVersion(Map<String, String> datamap) {
		String version = datamap.get("version") != null ? datamap
				.get("version") : "";
		// The version text defaults to "" when the key is missing.
		DCAgent.setVersion(version);
	}

	/**
	 * 方法描述: 设置上传时间间隔(秒)
	 */
	public void setUploadInterval(Map<String, String> datamap) {
		String second = datamap.get("second") != null ? datamap.get("second")
				: "0";
		// Forwards any parsed value, including 0 from a missing "second" key. init applies an
		// interval only when it is above 60.
		DCAgent.setUploadInterval(Integer.parseInt(second));
	}

	/**
	 * 方法描述:立即上传数据
	 */
	public void uploadNow() {
		// Takes no map values and passes straight through to DCAgent.
		DCAgent.uploadNow();
	}

	/**
	 * 方法描述: 获取UID
	 */
	public String getUID() {
		// The no-argument form passes no Activity to DCAgent. This is the form the GETUID case in
		// commonFunction calls.
		return DCAgent.getUID();
	}

	public String getUID(Activity act) {
		// Passes the given Activity instead of the stored m_activity, so it does not depend on
		// init having run.
		return DCAgent.getUID(act);
	}

}
