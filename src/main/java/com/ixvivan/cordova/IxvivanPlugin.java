/*
 * Cordova plugin that maps JavaScript action names to Android work: playing a bundled audio asset,
 * reporting the device language, opening a store page or web URL, and reporting network state. One
 * MediaPlayer is shared by every playAudio call and released in onDestroy. Any exception thrown
 * while handling an action is reported as success with NOK.
 */
package com.ixvivan.cordova;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class IxvivanPlugin extends CordovaPlugin {

	private MediaPlayer media = new MediaPlayer();
	
	
	@Override
	public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
		// Stays false for an unrecognized action name, so Cordova treats that call as invalid.
		boolean validAction = false;
		
		try {
			
			if(action.equals("playAudio")) {
				
				// Asset paths are relative to www, so an argument of sounds/a.mp3 opens
				// www/sounds/a.mp3.
				AssetFileDescriptor fd = cordova.getActivity().getAssets().openFd("www/"+args.getString(0));
				// Reset first so a player that is already prepared or playing can accept a new
				// data source.
				media.reset();
				media.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				media.prepare();
				media.start();
				callbackContext.success();
				validAction = true;
				
			} else if(action.equals("getLocale")) {
				
				String locale = Locale.getDefault().getLanguage();
				callbackContext.success(locale);
				validAction = true;
				
			} 
			
			
			if(action.equals("openMarket")) {
				
				String appPackageName = args.getString(0);
				
				try{
					// A full market URI is used as given, and a bare package name gets the prefix
					// added.
					if(appPackageName.startsWith("market://details?id="))
						cordova.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName)));
					else
						cordova.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					// With no app to handle market URIs, the same package opens as a web store
					// page instead.
					cordova.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				callbackContext.success();
				validAction = true;
				    
			} 
			
			if(action.equals("openWebURL")) {
				
				String url = args.getString(0);
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				cordova.getActivity().startActivity(i);
				callbackContext.success();
				validAction = true;
				    
			} 
			
			if(action.equals("isNetworkConnectionAvailable")) {
				
            	boolean isNetworkConnectionAvailable = false;
            	ConnectivityManager cm = (ConnectivityManager) cordova.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            	NetworkInfo info = cm.getActiveNetworkInfo();
            	
            	if (info != null) {
            		NetworkInfo.State network = info.getState();
                    // CONNECTING also counts as available, while a null active network leaves the
                    // flag false.
                    if (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING) {
                    	isNetworkConnectionAvailable = true;
                    } else {
                    	isNetworkConnectionAvailable = false;
                    }
            	}
            	
            	if(isNetworkConnectionAvailable) {
            		callbackContext.success("OK");
            	} else {
            		callbackContext.success("NOK");
            	}

            	validAction = true;
            }
        } catch(Exception ex) {
            // Failures still resolve the callback with NOK and return true, so JavaScript never
            // receives an error callback.
            callbackContext.success("NOK");
            validAction = true;
        }
		return validAction;
	}
	
	@Override
	public void onDestroy() {
		media.release();
	}
}
