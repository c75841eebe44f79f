/*
 * Callback pair: onSuccess or onFail, each taking an untyped result object.
 */
package com.priteria.proxy.listener;

public interface BaseListener {
	public void onSuccess(Object result);
	public void onFail(Object result);
}
