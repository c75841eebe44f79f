/*
 * BaseListener subtype for payment results; it adds no methods.
 */
package com.priteria.proxy.listener;

public interface PayListener extends BaseListener{
	
}
