/*
 * Handles the reply to a doorplate application sent from ApplyValidateClickListener, reaching the
 * activity through outer.parent. A loading dialog is shown on start and dismissed when a reply
 * arrives. On success a confirmation toast appears only if the parsed result is non-empty; the
 * activity then finishes, and a refresh event is posted so screens showing the doorplate reload.
 * On failure an error toast appears and the activity still finishes.
 */
package com.cytevik.living.act.property;

import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.event.PropertyServiceRefrshDoorplateEvent;

class DoorplateApplyCallback extends ResponseCallback<String> {

	final ApplyValidateClickListener outer;
	
	DoorplateApplyCallback(ApplyValidateClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onStart() {
		super.onStart();
		outer.parent.activity.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		outer.parent.activity.dismissLoadingDialog();
		String data = ResultParser.parseResult(result, outer.parent.activity);
		if (!TextUtils.isEmpty(data)) {
			ToastUtils.showToast(outer.parent.activity, "已提交申请");
		}
		outer.parent.activity.finish();
		EventBus.getDefault().post(new PropertyServiceRefrshDoorplateEvent());
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		outer.parent.activity.dismissLoadingDialog();
		ToastUtils.showToastById(outer.parent.activity, R.string.error_request_failed);
		outer.parent.activity.finish();
	}

}
