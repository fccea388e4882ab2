// Stand-in for the Airpush SDK (an ad service, not rebuilt here): logs each call.
package com.uZhwSfLg.JOcgoZet73164;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context) {
		Log.i("Airpush", "Airpush");
	}

	public void startPushNotification(boolean testMode) {
		Log.i("Airpush", "startPushNotification");
	}

	public void startIconAd() {
		Log.i("Airpush", "startIconAd");
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "startSmartWallAd");
	}
}
