/*
 * Handles the reply to the join-room request posted by ConfirmRoomApplyListener, reaching
 * PropertyFeeAct through outer.outer. A loading dialog is shown while the request runs. On success
 * a toast appears only for a non-empty result, and on both success and failure the fee activity
 * finishes. Success also posts a doorplate refresh event so screens showing the room reload.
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

class RoomApplyCallback extends ResponseCallback<String> {

	final ConfirmRoomApplyListener outer;

	RoomApplyCallback(ConfirmRoomApplyListener outer) {
		this.outer = outer;
	}

	@Override
	public void onStart() {
		super.onStart();
		outer.outer.activity.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		outer.outer.activity.dismissLoadingDialog();
		String data = ResultParser.parseResult(result, outer.outer.activity);
		if (!TextUtils.isEmpty(data)) {
			ToastUtils.showToast(outer.outer.activity, "已提交申请");
		}
		outer.outer.activity.finish();
		EventBus.getDefault().post(new PropertyServiceRefrshDoorplateEvent());
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		outer.outer.activity.dismissLoadingDialog();
		ToastUtils.showToastById(outer.outer.activity, R.string.error_request_failed);
		outer.outer.activity.finish();
	}

}
