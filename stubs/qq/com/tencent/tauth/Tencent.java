// Stand-in for the QQ SDK's sign-in entry. No QQ service is reached: every sign-in reports that
// the user cancelled it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onCancel();
	}
}
