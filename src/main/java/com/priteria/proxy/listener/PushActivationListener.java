/*
 * BaseListener subtype for activation-code results; it adds no methods.
 */
package com.priteria.proxy.listener;

public interface PushActivationListener extends BaseListener{
}
