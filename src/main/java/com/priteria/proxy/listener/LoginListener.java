/*
 * Login callback: success carries a KnUser, failure a message string.
 */
package com.priteria.proxy.listener;

import com.priteria.proxy.bean.KnUser;

public interface LoginListener{
	public void onSuccess(KnUser user);
	public void onFail(String msg);
}
