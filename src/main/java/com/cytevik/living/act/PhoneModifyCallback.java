/*
 * Handles the phone verification request of ModifyPhoneAct, showing progress while it runs and
 * then acting on activity.form once a result is parsed. Form 0 saves the number into the stored
 * user info and notifies listeners; form 1 reopens the screen in binding mode carrying the number
 * and code; form 2 moves on to password reset.
 */
package com.cytevik.living.act;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.SettingBindStatusUpdateEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PhoneModifyCallback extends ResponseCallback<String> {
	final ModifyPhoneAct activity;
	private final String phone;
	private final String verifyCode;

	/**
	 * The number and code given here are the ones just submitted; they are kept as phone and
	 * verifyCode for the follow-up step.
	 */
	PhoneModifyCallback(ModifyPhoneAct activity, String oldNum, String oldCode) {
		this.activity = activity;
		this.phone = oldNum;
		this.verifyCode = oldCode;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.hideProgress();
		String info = ResultParser.parseResult(response, activity);
		if (info != null) {
			Intent intent = new Intent();
			switch (activity.form) {
			case 0:// 绑定手机
				// The stored user info is rewritten with the new number, and the two events let
				// listening screens reread it.
				UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
				userData.setMobile(phone);
				AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
				EventBus.getDefault().post(new UserInfoChangeEvent());
				EventBus.getDefault().post(new SettingBindStatusUpdateEvent());
				activity.finish();
				break;
			// Form 1 checks the current number, then reopens this screen with form 0 so the next
			// step binds a number.
			case 1:
				intent.setClass(activity, ModifyPhoneAct.class);
				intent.putExtra("oldNum", phone);
				intent.putExtra("oldCode", verifyCode);
				intent.putExtra("title", "绑定手机");
				intent.putExtra("form", 0);
				activity.finish();
				activity.startActivity(intent);
				break;
			// Only the verification code is passed on, under the extra "no".
			case 2: // 找回密码
				intent.setClass(activity, ModifyPwdAct.class);
				intent.putExtra("form_forget", 0);
				intent.putExtra("no", verifyCode);
				activity.finish();
				activity.startActivity(intent);
				break;
			// Any other form does nothing and the screen stays open.
			default:
				break;
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.error_server);
	}
}
