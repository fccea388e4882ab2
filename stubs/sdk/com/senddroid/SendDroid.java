// Stand-in for the SendDroid SDK (an ad service, not rebuilt here): logs the call.
package com.senddroid;

import android.content.Context;
import android.util.Log;

public class SendDroid {
	public SendDroid(Context context, String publisherId, String packageName, boolean testMode) {
		Log.i("SendDroid", "SendDroid " + publisherId + " " + packageName);
	}
}
