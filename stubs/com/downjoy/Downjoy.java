// Stand-in for the Downjoy billing SDK, which is not rebuilt here. It takes no payment: every
// pay call fails, with no error text.
package com.downjoy;

import android.app.Activity;
import android.app.Application;

import com.downjoy.data.to.PayTo;

public class Downjoy {
	private static Downjoy instance;

	public static void init(Application application, String appId, String appKey, String merchantId) {
		instance = new Downjoy();
	}

	/** The instance made by the last init, or null before it. */
	public static Downjoy getInstance() {
		return instance;
	}

	public void pay(Activity activity, PayTo payTo, OnPayResultListener listener) {
		listener.payFailed(payTo, null);
	}
}
