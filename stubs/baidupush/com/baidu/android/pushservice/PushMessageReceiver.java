// Stand-in for the Baidu push SDK's receiver. A broadcast with action ACTION brings one callback:
// the extra "method" names it (bind, unbind, setTags, delTags, listTags, message,
// notificationClicked, notificationArrived) and the other extras carry its arguments under the
// parameter names below (tag lists as string array lists).
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.baidu.android.pushservice.action.MESSAGE";

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

	@Override
	public final void onReceive(Context context, Intent intent) {
		String method = intent.getStringExtra("method");
		int errorCode = intent.getIntExtra("errorCode", 0);
		String requestId = intent.getStringExtra("requestId");
		String title = intent.getStringExtra("title");
		String description = intent.getStringExtra("description");
		String custom = intent.getStringExtra("customContentString");
		List<String> success = intent.getStringArrayListExtra("successTags");
		List<String> fail = intent.getStringArrayListExtra("failTags");
		if ("bind".equals(method)) {
			onBind(context, errorCode, intent.getStringExtra("appid"), intent.getStringExtra("userId"),
					intent.getStringExtra("channelId"), requestId);
		} else if ("unbind".equals(method)) {
			onUnbind(context, errorCode, requestId);
		} else if ("setTags".equals(method)) {
			onSetTags(context, errorCode, success, fail, requestId);
		} else if ("delTags".equals(method)) {
			onDelTags(context, errorCode, success, fail, requestId);
		} else if ("listTags".equals(method)) {
			onListTags(context, errorCode, intent.getStringArrayListExtra("tags"), requestId);
		} else if ("message".equals(method)) {
			onMessage(context, intent.getStringExtra("message"), custom);
		} else if ("notificationClicked".equals(method)) {
			onNotificationClicked(context, title, description, custom);
		} else if ("notificationArrived".equals(method)) {
			onNotificationArrived(context, title, description, custom);
		}
	}
}
