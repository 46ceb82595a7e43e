// Stand-in for the fusion billing SDK, which is not rebuilt here. Init reports the channel code
// set by the system property "fusion.channel" (default 1; 101 is the Downjoy channel). It takes
// no payment: every order fails.
package com.isdkiapfusion;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class FusionMain {
	/** Result code of an order that was not paid. */
	private static final int NOT_PAID = 2;

	private static final FusionMain instance = new FusionMain();

	public static FusionMain getInstance() {
		return instance;
	}

	public void initApplication(Context context) {
	}

	public void init(Activity activity, String cpid, String channelId, String appid, boolean debug,
			OnFusionInitListener listener) {
		listener.setOnListener(Integer.getInteger("fusion.channel", 1), new HashMap<String, String>());
	}

	public void order(Activity activity, String paycode, String exdata, OnPurchaseListener listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("paycode", paycode);
		info.put("exdata", exdata);
		listener.setOnListener(NOT_PAID, info);
	}
}
