package com.ixvivan.cordova;

import com.android.vending.billing.util.Inventory;

/**
 * Interface for activities that expose their in-app purchase inventory.
 *
 */
public interface IxvivanInAppPurchaseActivity {

    /**
     * Lets code holding the activity read its inventory without knowing the concrete class.
     */
    public Inventory getInAppPurchaseInventory();

}
