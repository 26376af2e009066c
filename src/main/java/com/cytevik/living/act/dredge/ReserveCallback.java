/*
 * Handles the reservation request: loading shows on start. A parsed success opens the reservation
 * list for the same room and closes this screen; otherwise the submit button is re-enabled.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.widget.Button;

import com.cytevik.living.R;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ReserveCallback extends ResponseCallback<String> {

	final DredgeReserveActvity activity;
	private final Button button;

	ReserveCallback(DredgeReserveActvity activity, Button button) {
		this.activity = activity;
		this.button=button;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.hideLoading();
		
		// When ResultParser yields null, the button is re-enabled so the user can submit again.
		String result = ResultParser.parseResult(response,activity);
		if(result!=null){
			ToastUtils.showToast(activity, "预约成功");
			
			Intent intent = new Intent();
			intent.setClass(activity, MyDredgeReserveListActvity.class);
			intent.putExtra("groupbuildingId", activity.roomId);
			activity.startActivity(intent);
			
			// Finishing after starting the list keeps the form off the back stack.
			activity.finish();
		}else{
			button.setEnabled(true);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		button.setEnabled(true);
		activity.hideLoading();
		ToastUtils.showToastById(activity, R.string.error_network);
	}

}
