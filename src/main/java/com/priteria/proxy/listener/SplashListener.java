/*
 * BaseListener subtype for splash results; it adds no methods.
 */
package com.priteria.proxy.listener;

public interface SplashListener extends BaseListener{
	
}
