/*
 * Drives the Potager activity's plug-ins under Robolectric by sending prompt messages to its
 * WebView bridge the way cordova.js would, then checks the encoded answers and side effects.
 * Before each test, start() builds a fresh, fully set-up activity, so no state carries between
 * tests except static settings such as the default locale. exec() performs the bridge handshake
 * and one call, and opened() builds on it for actions that launch an intent.
 */
package org.apache.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.ixvivan.cordova.IxvivanInAppPurchaseActivity;

import ixvivan.potager.Potager;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Calls the plug-ins as cordova.js does, through the bridge of the WebView that Potager starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PotagerTest {

	private Potager activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Potager.class).setup().get();
	}

	/**
	 * The first prompt's answer is the bridge secret, which the second prompt must repeat inside
	 * its JSON array, together with the service, the action and the callback id "cb"; args travels
	 * as the prompt's message. The bridge's reply string is returned as is.
	 */
	private String exec(String service, String action, String args) {
		String secret = activity.appView.bridge.promptOnJsPrompt("file:", "", "gap_init:0");
		return activity.appView.bridge.promptOnJsPrompt("file:", args, "gap:[" + secret + ",\"" + service + "\",\"" + action + "\",\"cb\"]");
	}

	/**
	 * Asserts that the call succeeded, then returns the data URI of the intent the plug-in
	 * started, which is what the callers compare.
	 */
	private String opened(String action, String arg) {
		assertEquals("10 S01 cb sOK", exec("IxvivanPlugin", action, "[\"" + arg + "\"]"));
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void startLoadsStartPage() {
		assertEquals("file:///android_asset/www/index.html", shadowOf(activity.appView).getLastLoadedUrl());
	}

	@Test
	public void unknownActionsAreInvalid() {
		assertEquals("22 F07 cb sInvalid action", exec("ZoomControl", "zoom", "[]"));
		assertEquals("22 F07 cb sInvalid action", exec("IxvivanPlugin", "zoom", "[]"));
	}

	@Test
	public void inventoryHoldsNoPurchase() {
		assertFalse(((IxvivanInAppPurchaseActivity) activity).getInAppPurchaseInventory().hasPurchase("full"));
	}

	@Test
	public void playAudioPlaysClip() throws Exception {
		// The shadow player needs media info for a data source before it will prepare and play, so
		// every source is given an empty info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		assertEquals("10 S01 cb sOK", exec("IxvivanPlugin", "playAudio", "[\"beep.wav\"]"));
		// The player is read by reflection from the plug-in's private "media" field, taken from
		// the plug-in manager's own instance.
		Field media = com.ixvivan.cordova.IxvivanPlugin.class.getDeclaredField("media");
		media.setAccessible(true);
		assertTrue(((MediaPlayer) media.get(activity.appView.pluginManager.getPlugin("IxvivanPlugin"))).isPlaying());
		// A clip name that the plug-in cannot play gets the NOK answer instead of OK.
		assertEquals("11 S01 cb sNOK", exec("IxvivanPlugin", "playAudio", "[\"none.wav\"]"));
	}

	@Test
	public void getLocaleAnswersLanguage() {
		Locale.setDefault(Locale.FRANCE);
		assertEquals("10 S01 cb sfr", exec("IxvivanPlugin", "getLocale", "[]"));
	}

	@Test
	public void openMarketOpensStoreOrItsPage() {
		assertEquals("market://details?id=ixvivan.potager", opened("openMarket", "ixvivan.potager"));
		// An argument that is already a market URI is opened unchanged.
		assertEquals("market://details?id=x.y", opened("openMarket", "market://details?id=x.y"));
		String page = "http://play.google.com/store/apps/details?id=ixvivan.potager";
		// With activity checking on and a resolver registered for the web page, the test expects
		// the plug-in to open the store's web page.
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
		assertEquals(page, opened("openMarket", "ixvivan.potager"));
	}

	@Test
	public void openWebURLOpensURL() {
		assertEquals("https://example.org/", opened("openWebURL", "https://example.org/"));
	}

	@Test
	public void networkAvailability() {
		assertEquals("10 S01 cb sOK", exec("IxvivanPlugin", "isNetworkConnectionAvailable", "[]"));
		// Clearing the active network makes the plug-in answer NOK.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("11 S01 cb sNOK", exec("IxvivanPlugin", "isNetworkConnectionAvailable", "[]"));
	}
}
