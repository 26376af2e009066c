/*
 * Handles the new repair submission, with a loading dialog shown while the request runs. A
 * non-null parsed result toasts that the booking succeeded, posts events so the repair list and
 * the my-repair tab refresh, and closes the form. A failure shows a toast and keeps the form open
 * so it can be sent again.
 */
package com.cytevik.living.act.property;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.RepairListRefreshEvent;
import com.cytevik.living.entity.event.UpdateMyRepairTabEvent;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RepairSubmitCallback extends com.cytevik.living.request.callback.ResponseCallback<String> {
	final AddNewRepairAct act;
	RepairSubmitCallback(AddNewRepairAct act) {
		this.act=act;
	}

	@Override
	public void onStart() {
		super.onStart();
		act.showLoadingDialog();
	}

	@Override
	public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response) {
		act.dismissLoadingDialog();
		String result = ResultParser.parseResult(response, act);
		// A null result keeps the form open, with the loading dialog already gone.
		if (result != null) {
			ToastUtils.showToast(act, "预约成功");
			com.cytevik.living.event.EventBus.getDefault().post(new RepairListRefreshEvent());
			com.cytevik.living.event.EventBus.getDefault().post(new UpdateMyRepairTabEvent());
			act.finish();
		}
	}

	@Override
	public void onFailure(com.cytevik.living.request.error.RequestError error, String errorMsg) {
		act.dismissLoadingDialog();
		ToastUtils.showToastById(act, R.string.requst_foul);
	}

}
