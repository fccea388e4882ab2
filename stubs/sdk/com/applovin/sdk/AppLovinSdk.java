// Stand-in for AppLovin's SDK entry point (an ad service, not rebuilt here): logs the call.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
	public static AppLovinSdk getInstance(Context context) {
		Log.i("AppLovin", "AppLovinSdk.getInstance");
		// Gives a new object on every call, unlike AppLovin, whose getInstance returns one shared
		// instance per SDK key.
		return new AppLovinSdk();
	}
}
