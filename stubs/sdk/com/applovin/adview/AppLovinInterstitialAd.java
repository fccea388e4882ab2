// Stand-in for AppLovin's interstitial (an ad service, not rebuilt here): logs the call.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
		Log.i("AppLovin", "AppLovinInterstitialAd.show");
	}
}
