// Stand-in for the Alipay SDK's pay call. Nothing is paid: pay answers at once with the result
// string of a payment the user cancelled, pairs of key={value} joined by ';'. resultStatus 6001 is
// neither 9000 (paid) nor 8000 (pending), so the app reads it as not paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
