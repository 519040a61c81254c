/*
 * Stand-in for Google Play's in-app billing service, which can't be had here. It has one purchase
 * call by SKU and answers unpaid (billing unavailable) for every SKU; only a test's own call to
 * setPaid makes a purchase of that SKU go through.
 */
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public final class BillingService {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	private static final Set<String> paidSkus = new HashSet<String>();

	private BillingService() {
	}

	/**
	 * Buys one item and returns the service's response code.
	 */
	public static synchronized int purchase(String sku) {
		return paidSkus.contains(sku) ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
	}

	/**
	 * For tests only: whether a purchase of this SKU is paid.
	 */
	public static synchronized void setPaid(String sku, boolean paid) {
		if (paid) {
			paidSkus.add(sku);
		} else {
			paidSkus.remove(sku);
		}
	}
}
