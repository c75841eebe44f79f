package com.priteria.proxy.listener;

/**
 * 游戏退出界面用的接口
 */
public interface ExitListener {
	
	/**确认退出游戏事件
	 */
	public void onConfirm();
	/**
	 * 取消退出游戏事件
	 */
	public void onCancel();

}
