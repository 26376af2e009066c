/*
 * Turns a picked birthday string into a request parameter named "birthday" and hands it to the
 * owning activity's updateUserInfo.
 */
package com.cytevik.living.act;

import com.cytevik.living.request.RequestParams;

class BirthdayCallback implements StringSelectCallback {
	final MyInfoAct activity;

	BirthdayCallback(MyInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onStringSelected(String value) {
		RequestParams params = new RequestParams();
		params.put("birthday", value);
		activity.updateUserInfo(params);
	}
}
