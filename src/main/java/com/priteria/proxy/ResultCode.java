package com.priteria.proxy;

/**
 * 
 *
 * <p>功能：SDK返回码定义类</p>
 
 */
public class ResultCode {
	
	/**成功**/
	public static final int SUCCESS = 0;
	/**失败**/
	public static final int FAIL = 1;
	/**未知**/
	public static final int UNKNOW = 2;
	/**支付-取消**/
	public static final int PAY_CANCEL = 201;
	/**支付-申请订单失败**/
	public static final int APPLY_ORDER_FAIL = 202;
	/**用户网络不可用**/
	public static final int NET_DISCONNET = 401;
}
