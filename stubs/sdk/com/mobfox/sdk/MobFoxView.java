// Stand-in for MobFox's banner view (an ad service, not rebuilt here): logs each call and shows a plain label.
package com.mobfox.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public class MobFoxView extends TextView {
	public MobFoxView(Context context, String publisherId, Mode mode, boolean includeLocation, boolean animation) {
		super(context);
		setText("MobFox ad");
		Log.i("MobFox", "MobFoxView " + publisherId + " " + mode);
	}

	public void loadNextAd() {
		Log.i("MobFox", "MobFoxView.loadNextAd");
	}
}
