// Stand-in for AppLovin's banner view (an ad service, not rebuilt here): logs each call and shows a plain label.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends TextView {
	public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
		super(context);
		setText("AppLovin ad");
		Log.i("AppLovin", "AppLovinAdView " + size);
	}

	public void loadNextAd() {
		Log.i("AppLovin", "AppLovinAdView.loadNextAd");
	}
}
