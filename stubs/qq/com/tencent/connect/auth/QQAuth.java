// Stand-in for the QQ SDK's session. No QQ sign-in ever completes, so the session is never valid.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {

	private final QQToken token = new QQToken();

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public boolean isSessionValid() {
		return false;
	}

	public QQToken getQQToken() {
		return token;
	}

	public void logout(Context context) {
	}
}
