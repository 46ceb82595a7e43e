// Stand-in for the Downjoy billing SDK's result listener.
package com.downjoy;

import android.app.Activity;

import com.downjoy.data.to.PayTo;

public interface OnPayResultListener {
	void payFailed(PayTo payTo, String error);

	void paySuccess(PayTo payTo);

	void onPaySms(Activity activity, PayTo payTo, String paymentId, int resultCode);
}
