/*
 * State is static: setPaid's answer holds for every later pay call.
 */
package com.evteza.stub;

import android.content.Context;

/**
 * Stand-in for the SMS billing service that AppUtils.startPayment hands orders to. It answers
 * unpaid; only a test's own call of setPaid makes it answer paid.
 */
public final class BillingStub {
	private static boolean paid;

	private static double lastAmount;

	private BillingStub() {
	}

	public static boolean pay(Context context, double amount) {
		lastAmount = amount;
		return paid;
	}

	public static void setPaid(boolean answer) {
		paid = answer;
	}

	public static double getLastAmount() {
		return lastAmount;
	}
}
