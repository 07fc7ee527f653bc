/*
 * Stand-in for the Google Play billing inventory. It answers unpaid: it holds no purchase.
 */
package com.android.vending.billing.util;

public class Inventory {

	public boolean hasPurchase(String sku) {
		return false;
	}
}
