/*
 * Main Cordova activity that starts OneSignal and queries in-app purchase inventory before
 * initializing Cordova and loading the start page, then returns that stored inventory to callers.
 */
package ixvivan.potager;

import android.os.Bundle;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Inventory;
import com.ixvivan.cordova.IxvivanInAppPurchaseActivity;
import com.onesignal.OneSignal;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;

public class Potager extends CordovaActivity implements IxvivanInAppPurchaseActivity
{
	IabHelper mHelper;
	/**
	 * Stays null until onCreate assigns it, and nothing shown here queries it again.
	 */
	Inventory mInventory;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	
        super.onCreate(savedInstanceState);
        
        OneSignal.startInit(this).init();
        
        // Purchases are read once, at start, for getInAppPurchaseInventory
        mHelper = new IabHelper(this);
        mInventory = mHelper.queryInventory();
        
        // Cordova is initialized only after the inventory query returns, so the page loads after
        // it.
        super.init();
        // Start page as set in config.xml
        super.loadUrl(Config.getStartUrl());
    }
    
    @Override
    public Inventory getInAppPurchaseInventory()
    {
        return mInventory;
    }
}
