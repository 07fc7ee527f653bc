/*
 * Cordova plugin whose execute returns false for every action, so no JavaScript call to it is
 * handled.
 */
package com.fennerel.phonegap.zoom;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ZoomControl extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		return false;
		
	}

}
