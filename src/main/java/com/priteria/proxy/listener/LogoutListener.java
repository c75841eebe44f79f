/*
 * BaseListener subtype for logout results; it adds no methods.
 */
package com.priteria.proxy.listener;

public interface LogoutListener extends BaseListener{

}
