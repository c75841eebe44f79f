/*
 * BaseListener subtype for initialization results; it adds no methods.
 */
package com.priteria.proxy.listener;

public interface InitListener extends BaseListener{
	
}
