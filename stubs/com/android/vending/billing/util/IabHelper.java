/*
 * Stand-in for the Google Play billing helper, with only what Potager calls. There is no billing
 * service here: it answers unpaid, an inventory that holds no purchase.
 */
package com.android.vending.billing.util;

import android.content.Context;

public class IabHelper {

	public IabHelper(Context context) {
	}

	public Inventory queryInventory() {
		return new Inventory();
	}
}
