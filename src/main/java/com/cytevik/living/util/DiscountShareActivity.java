package com.cytevik.living.util;

import android.content.Context;
import android.content.Intent;

import com.cytevik.living.act.ShareToFriendAct;

/**
 * The campaigns a push names by its pushId (the ordinal): a tap on it opens the campaign's screen.
 */
public enum DiscountShareActivity {

	// 0: share this month's lowest discount with friends
	DISCOUNT_SHARE;

	public void handlePush(Context context, String extraPayload) {
		Intent intent = new Intent(context, ShareToFriendAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
