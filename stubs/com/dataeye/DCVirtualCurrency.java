/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

public class DCVirtualCurrency {
	public static void paymentSuccess(String order, String iap, double amount, String type, String payment) { DCAgent.record("DCVirtualCurrency.paymentSuccess", order, iap, amount, type, payment); }
	public static void paymentSuccessInLevel(String order, String iap, double amount, String type, String payment, String level) { DCAgent.record("DCVirtualCurrency.paymentSuccessInLevel", order, iap, amount, type, payment, level); }
}
