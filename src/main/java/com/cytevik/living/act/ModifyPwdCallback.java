/*
 * Shows progress while a password request runs and, once a result is parsed, either logs the user
 * in or just closes the screen, depending on ModifyPwdAct.form.
 */
package com.cytevik.living.act;

import android.content.Intent;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ModifyPwdCallback extends ResponseCallback<String> {
	final ModifyPwdAct activity;

	ModifyPwdCallback(ModifyPwdAct activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showProgress();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.hideProgress();
		String info = ResultParser.parseResult(response, activity);
		// Form 1 treats the result as user info: it is saved, the login state is set, and the main
		// screen replaces this one; any other form only confirms the change with a toast.
		if (activity.form == 1) {
			// A null parse result keeps the screen open so the user can try again.
			if (info != null) {
				AppPrefs.setUserInfo(activity, info);
				AppPrefs.saveLoginState(activity, true, info);
				activity.finish();
				Intent intent = new Intent(activity, MainActGroup.class);
				activity.startActivity(intent);
			}
		} else {
			if (info != null) {
				// 更改密码
				ToastUtils.showToast(activity, "修改密码成功");
				activity.finish();
			}
		}

	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.hideProgress();
	}
}
