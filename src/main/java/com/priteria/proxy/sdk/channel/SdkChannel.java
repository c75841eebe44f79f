/*
 * Routes the proxy's lifecycle, login, pay, exit and push calls to the UC game SDK (cn.uc.gamesdk)
 * and to HttpService. onCreate keeps the activity in a static field, sends device and game info
 * through the proxy's pushData, and then runs init, which starts UC with the cpId and gameId from
 * SDKConfig. Login first goes through UC; the UC sid is then sent to HttpService.doLogin, and the
 * reply is parsed into a KnUser that is stored in KnData. Pay first applies for an order on the
 * server and then opens UC payment. Most methods rely on the static mActivity, so onCreate must
 * run before them.
 */
package com.priteria.proxy.sdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.KnData;
import com.priteria.proxy.ResultCode;
import com.priteria.proxy.activity.ActivationCodeAc;
import com.priteria.proxy.bean.FuncButton;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.bean.KnResult;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.listener.BaseListener;
import com.priteria.proxy.listener.PushDataListener;
import com.priteria.proxy.sdk.SdkProxy;
import com.priteria.proxy.service.HttpService;
import com.priteria.proxy.util.DeviceUtil;
import com.priteria.proxy.util.KnLoadingDialog;
import com.priteria.proxy.util.KnLog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkChannel extends SdkProxy {

	/**
	 * Created lazily on the first getInstance call and reused after that.
	 */
	private static SdkChannel instance = null;
	/**
	 * Set in onCreate and used by init, login, the float button and the user center; it is set to
	 * null after a confirmed exit.
	 */
	private static Activity mActivity = null;
	/**
	 * Set true by the UC float-button callback and false when creating the button throws;
	 * onDestroy and exit destroy the button only when it is true.
	 */
	private static boolean buttonCreate = false;
	private KnData knData =  KnData.getInstance();

    /**
     * Used to register the push listener and to send the startup push data.
     */
    KNSDKProxy m_proxy = KNSDKProxy.getInstance();

	@Override
	public String getChannelVersion() {
		return null;
	}

	public static SdkChannel getInstance() {
		if (instance == null) {
			instance = new SdkChannel();
		}
		return instance;
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);

		// Must be stored before PushData and init, because both pass mActivity on.
		mActivity = activity;
        // The registered push listener ignores both outcomes.
        m_proxy.setPushDataListener(new PushDataListener() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(Object result) {
            }
        });
        PushData();
		init();
	}
	
	public void init() {
		// Server id 0 and the FeatureSwitch(true, false) flags are fixed here for every init.
		GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(SDKConfig.cpId);
		gpi.setGameId(SDKConfig.gameId);
		gpi.setServerId(0);
		gpi.setFeatureSwitch(new FeatureSwitch(true, false));
		try {
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			UCGameSDK.defaultSDK().initSDK(mActivity, UCLogLevel.DEBUG, false, gpi, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					KnLog.e("code"+code);
					// Code 0 reports success and -2 reports failure, both with a null result; any
					// other code is ignored, and each branch checks for a missing init listener
					// first.
					switch (code) {
					case 0:// 初始化接口回调成功
						if(kNListener.getInitListener()!=null){
							kNListener.getInitListener().onSuccess(null);
						}
						break;
					case -2:// 初始化失败
						if(kNListener.getInitListener()!=null){
							kNListener.getInitListener().onFail(null);
						}
						break;
					default:
						break;
					}
				}
			});  
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			// Logout notifier: 0 reports success to the logout listener with the value 1, -10 runs
			// init again, and -2 calls logout() again.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					if(code == 0){
						kNListener.getLogoutListener().onSuccess(1);
					}
					if (-10 == code) {
						// 没有初始化时重新初始化
						init();
					}

					if (-2 == code) {
					    logout();
					}
				}
			});
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	@Override
	public boolean canEnterGame() {
		return false;
	}

	@Override
	public void onEnterGame(Map<String, Object> info) {
		super.onEnterGame(info);
		KnLog.e("UC上传数据了===");
		// Each time a role enters the game, its data is sent to UC.
		ucSdkSubmitExtendData();
	}

	@Override
	public void onGameLevelChanged(int level) {
		super.onGameLevelChanged(level);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onDestroy() {
		if (buttonCreate) {
			ucSdkDestoryFloatButton();
		}
		super.onDestroy();
	}

	@Override
	protected void onThirdPartyExit() {
		// hasThirdPartyExit always returns true, so the UC exit dialog is always shown;
		// super.onThirdPartyExit runs right away, without waiting for the callback.
		if (hasThirdPartyExit()) {
			UCGameSDK.defaultSDK().exitSDK(mActivity,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int statuscode, String data) {
							// Only -702 goes on: it removes the float button if it was created,
							// calls the exit listener's onConfirm, finishes the activity, clears
							// mActivity and ends the process; other codes do nothing.
							if (-702 == statuscode) {
								if (buttonCreate) {
									ucSdkDestoryFloatButton();
								}
								kNListener.getExitListener().onConfirm();
								mActivity.finish();
								mActivity = null;
								System.exit(0);
							}
						}
					});
		}

		super.onThirdPartyExit();
	}

	@Override
	public boolean hasThirdPartyExit() {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	// ucLogin
	public void ucLogin() {
		try {
			UCGameSDK.defaultSDK().login(mActivity,
					new UCCallbackListener<String>() {
						public void callback(int statuscode,
								String obj) {
							// Only status 0 goes on to the server login; any other status is a
							// failed or cancelled login.
							switch (statuscode) {
							case 0:
								// The float button is created before the server login, but it is
								// shown only after that login succeeds.
								ucSdkCreateFloatButton();
								JSONObject json = new JSONObject();
								try {
									// The UC session id is the only field sent to the server,
									// under the key "uc_sid".
									json.put("uc_sid", UCGameSDK.defaultSDK().getSid());
									HttpService.doLogin(mActivity, json.toString(), new BaseListener() {
										@Override
										public void onSuccess(Object result) {
											KnUser user = null;
											// If parsing fails, because the JSON itself is bad or a
											// field is missing, the login fails.
											try {
												JSONObject obj = new JSONObject(result.toString());
												user = new KnUser();
												String open_id=obj.getString("open_id");
												String sign = obj.getString("sign");
												String sid = obj.getString("sid");
												String iscompany = obj.getString("iscompany");
												user.setOpenId(open_id);
												user.setSid(sid);
												user.setSign(sign);
												// iscompany arrives as a string and is parsed to an
												// int, for example "1" gives 1; a value that is not
												// a number throws and goes to onFail.
												user.setIsIncompany(Integer.parseInt(iscompany));
												user.setLogin(true);
												KnData.getInstance().setKnUser(user);
											} catch (Exception e) {
												e.printStackTrace();
												mLoginListener.onFail(result.toString());
												return;
											}
											Toast.makeText(mActivity, "游戏登录成功",Toast.LENGTH_LONG).show();
											ucSdkShowFloatButton();
											mLoginListener.onSuccess(user);
										}
										@Override
										public void onFail(Object result) {
											mLoginListener.onFail(result.toString());
										}
									});
								} catch (JSONException e) {
									// If building the request JSON fails, the error is only
									// printed and mLoginListener is never called.
									e.printStackTrace();
								} 
								break;
							default:
									// Any non-zero UC status passes UC's own message string to
									// onFail.
									mLoginListener.onFail(obj);
									break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login(Activity activity, Map<String, Object> params) {
		super.login(activity, params);
		ucLogin();
	}

	@Override
	public void pay(final Activity activity, final KnPayInfo knPayInfo) {
		super.pay(activity, knPayInfo);
		// The loading dialog is dismissed on both outcomes of the order request.
		KnLoadingDialog.show(activity, "正在申请订单中......", false);
		HttpService.applyOrder(activity, knPayInfo, new BaseListener() {
			@Override
			public void onSuccess(Object result) {
				KnLoadingDialog.dismiss();
				String order;
				try {
                    KnLog.e("knpayinfo="+knPayInfo.toString());
					JSONObject obj = new JSONObject(result.toString());
					order = obj.getString("order_no");
					PaymentInfo pInfo = new PaymentInfo();
				    pInfo.setAllowContinuousPay(true);
				    // The server's order_no goes into the custom info as "orderId=<order_no>",
				    // while the CP transaction number below is the caller's own order number.
				    pInfo.setCustomInfo("orderId=" + order);
				    
				    // Role data comes from KnData's game user, and the server id is fixed at 0.
				    pInfo.setRoleId(knData.getGameUser().getRoleId());
				    pInfo.setRoleName(knData.getGameUser().getUsername());
				    pInfo.setGrade(Integer.toString(knData.getGameUser().getUserLevel()));
				    pInfo.setServerId(0);
					// The price is converted from cents through its string form, for example 600
					// gives "600", then 600.0, then 6.0 divided by 100.
					float price = new BigDecimal(String.valueOf(knPayInfo.getPrice())).floatValue() / 100;
					pInfo.setAmount(price);
					KnLog.e("price=" + price);
					pInfo.setTransactionNumCP(knPayInfo.getOrderNo());
					KnLog.e("orderNo="+knPayInfo.getOrderNo());
					try {
						UCGameSDK.defaultSDK().pay(activity, pInfo, new UCCallbackListener<OrderInfo>() {
							public void callback(int code, OrderInfo orderInfo) {
								// Code 0 is a paid order; every other code, such as -10 or the
								// user leaving the pay screen, is a failure.
								switch (code) {
								case 0:
									mPayListener.onSuccess(orderInfo);
									break;
								case -10:
									// 用户支付之前没有初始化
									mPayListener.onFail(new KnResult(ResultCode.FAIL, "用户支付之前没有初始化").toString());
									break;
								default:
									mPayListener.onFail(new KnResult(code, "用户支付未完成"));
									break;
								}
							}
						});
					} catch (Exception e) {
						// An exception from the UC pay call itself is reported as FAIL.
						e.printStackTrace();
						mPayListener.onFail(new KnResult(ResultCode.FAIL, "支付调用失败"));
					}
					
				} catch (Exception e1) {
					// Bad order JSON, or any error while reading game-user data, is reported as
					// APPLY_ORDER_FAIL.
					e1.printStackTrace();
					mPayListener.onFail(new KnResult(ResultCode.APPLY_ORDER_FAIL, "申请订单失败"));
				}  
			}

			@Override
			public void onFail(Object result) {
				KnLoadingDialog.dismiss();
				// The server's failure result is dropped and replaced with a fixed
				// APPLY_ORDER_FAIL.
				mPayListener.onFail(new KnResult(ResultCode.APPLY_ORDER_FAIL, "申请订单失败"));
			}
			
		});

	}

	/**
	 * 展示个人中心
	 */
	public void enterUserCenter() {
		try {
			// UC is given the application context; the callback shows a toast for -10 (not
			// initialized) and -11 (not logged in) and ignores other codes.
			UCGameSDK.defaultSDK().enterUserCenter(mActivity.getApplicationContext(),
					new UCCallbackListener<String>() {
						public void callback(int statuscode,
								String dumpData) {
							if (-10 == statuscode) {
								Toast.makeText(mActivity, "用户没有初始化", Toast.LENGTH_LONG).show();
							}

							if (-11 == statuscode) {
								Toast.makeText(mActivity, "用户还没有登录", Toast.LENGTH_LONG).show();				
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logout() {
		try {
            UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
		}
	}

	@Override
	protected FuncButton[] getSettingItems() {
        // The settings menu has one entry, which logs out through UC.
        FuncButton[] btns = new FuncButton[1];
		btns[0] = new FuncButton("账号注销", new FuncButton.OnClickListener() {
			@Override
			public void onClick() {
                System.err.println("账号注销");
				logout();
			}
		});

		return btns;
	}

	private void ucSdkCreateFloatButton() {
		// Float-button calls are posted with runOnUiThread so they run on the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(mActivity, new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							// Set true on any callback status, not only on success.
							buttonCreate = true;
						}
					});
				} catch (UCCallbackListenerNullException e1) {
					buttonCreate = false;
					e1.printStackTrace();
				} catch (UCFloatButtonCreateException e1) {
					buttonCreate = false;
					e1.printStackTrace();
				}
			}
		});
	}

	private void ucSdkShowFloatButton() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions are only printed, so a button that fails to show goes unreported.
					UCGameSDK.defaultSDK().showFloatButton(mActivity, 200, 100, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkDestoryFloatButton() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
			}
		});
	}

	private void ucSdkSubmitExtendData() {
		try {
			JSONObject jsonExData = new JSONObject();
			// 传入角色ID
			String roleId = knData.getGameUser().getRoleId();
			// Empty role ID, name and zone name are replaced with fixed placeholder values before
			// the data is sent.
			if(roleId.isEmpty()){
				roleId  = "1001";
			}
			jsonExData.put("roleId", roleId);

			// 传入角色名称
			String roleName = knData.getGameUser().getUsername();
			if(roleName.isEmpty()){
				KnLog.i("roleName为空");
				roleName  = "古惑仔N01";
			}
			jsonExData.put("roleName", roleName);

			// 传入角色等级
			String userLevel = Integer.toString(knData.getGameUser().getUserLevel());
			if(userLevel.isEmpty()){
				userLevel  = "1";
			}
			jsonExData.put("roleLevel", userLevel);

			// 传入区域ID
			int zoneId = knData.getGameUser().getServerId();
			jsonExData.put("zoneId", zoneId);

			// 传入区域名称
			String serverName = knData.getGameUser().getServerName();
			if(serverName.isEmpty()){
				serverName  = "云游天下";
			}
			jsonExData.put("zoneName", serverName);
			
		    KnLog.e("UC上传数据:jsonExData:" + jsonExData.toString());
            // The data is sent under the event name "loginGameRole".
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {

		}
	}
	

    /**
     * Builds the startup push payload from KnData game info and DeviceUtil; the "ip" key holds the
     * value of DeviceUtil.getMacAddress.
     */
    public void PushData() {
        String game_id = KnData.getInstance().getGameInfo().getGameId();
        String app_key = KnData.getInstance().getGameInfo().getAppKey();
        String ad_channel = KnData.getInstance().getGameInfo().getAdChannel();
        String channel = KnData.getInstance().getGameInfo().getChannel();
        Map<String,Object> data = new HashMap<>();
        data.put("game_id",game_id);
        data.put("ip",DeviceUtil.getMacAddress());
        data.put("app_key",app_key);
        data.put("imei",DeviceUtil.getDeviceId());
        data.put("platform","android");
        data.put("ad_channel",ad_channel);
        data.put("phone_type",DeviceUtil.getPhoneType());
        data.put("channel",channel);
        m_proxy.pushData(mActivity,data);
    }

	/**
	 * 推送数据激活码
	 * @param activity
	 * @param data
	 */
	@Override
	public void pushActivation(final Activity activity, Map<String, Object> data) {
        // On both success and failure, a toast is shown and the calling activation screen is
        // closed.
        HttpService.doPushActivation(activity, data, new BaseListener() {
            @Override
            public void onSuccess(Object result) {
                KnLog.e("success:"+result.toString());
                Toast.makeText(activity,"激活码激活成功",Toast.LENGTH_LONG).show();
                activity.finish();
            }

            @Override
            public void onFail(Object result) {
                KnLog.e("faild:"+result.toString());
                Toast.makeText(activity,"激活码激活失败",Toast.LENGTH_LONG).show();
                activity.finish();
            }
        });
	}

	@Override
	public void activation(Activity activity) {
		 Intent intent = new Intent();
		 // Opens ActivationCodeAc explicitly, by its class.
		 intent.setClass(activity, ActivationCodeAc.class);
		 activity.startActivity(intent);
	}

    /**
    * 推送数据
    * @param data 推送数据
    */
	@Override
	public void pushData(final Activity activity, Map<String, Object> data) {
        // Both outcomes are only logged; nothing else happens.
        HttpService.doPushData(activity, data, new BaseListener() {
            @Override
            public void onSuccess(Object result) {
                KnLog.e("result:"+result.toString());
            }

            @Override
            public void onFail(Object result) {
                KnLog.e("result:"+result.toString());
            }
        });
	}
}
