/*
 * Handles the response to the doorplate validation upload. onStart shows a loading dialog, and
 * both success and failure dismiss it. A non-empty parsed result sets the stored default room to
 * status 2 and broadcasts refresh events so other screens reload. It then returns RESULT_OK to the
 * caller and finishes. A failure only shows a toast, so the screen stays open for another try.
 */
package com.cytevik.living.act.property;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.DiscountInstructionsRefrshDataEvent;
import com.cytevik.living.entity.event.IndexsDoorplateStateRefreshEvent;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.entity.event.PropertyServiceRefrshDataEvent;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DoorplateValidateCallback extends com.cytevik.living.request.callback.ResponseCallback<String> {
	final ConfirmUploadClickListener listener;
	
	DoorplateValidateCallback(ConfirmUploadClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
		super.onStart();
		listener.act.showLoadingDialog();
	}

	@Override
	public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response) {
		listener.act.dismissLoadingDialog();
		String result = ResultParser.parseResult(response, listener.act);
		// An empty or null parsed result keeps the activity open and leaves the stored user info
		// untouched.
		if (!TextUtils.isEmpty(result)) {
			//将本地保存的房号验证状态修改掉
			UserData userData = JSON.parseObject(AppPrefs.getUserInfo(listener.act), UserData.class);
			// The cached user JSON is read, edited and written back, so the new status is kept
			// without fetching the profile again.
			userData.getDefaultRoomInfo().setVerifyStatus(2);
			AppPrefs.setUserInfo(listener.act, JSON.toJSONString(userData));
			
			//发送房号状态改变
			com.cytevik.living.event.EventBus.getDefault().post(new IndexsDoorplateStateRefreshEvent(2));
			
			com.cytevik.living.event.EventBus.getDefault().post(new MyGroupBuildingRefrshDataEvent());
			
			com.cytevik.living.event.EventBus.getDefault().post(new PropertyServiceRefrshDataEvent());
			
			com.cytevik.living.event.EventBus.getDefault().post(new DiscountInstructionsRefrshDataEvent());
			
			// act.intent goes back as-is to whichever screen started this one for a result.
			listener.act.setResult(Activity.RESULT_OK, listener.act.intent);
			listener.act.finish();
		}
	}

	@Override
	public void onFailure(com.cytevik.living.request.error.RequestError error, String errorMsg) {
		listener.act.dismissLoadingDialog();
		ToastUtils.showToastById(listener.act, R.string.requst_foul);
	}
}
