/*
 * BaseListener subtype for push-data results; it adds no methods.
 */
package com.priteria.proxy.listener;

public interface PushDataListener extends BaseListener{

}
