/*
 * Handles the reply to a support request on PropertyFeeAct's fee, with a loading dialog shown
 * while the request runs. On success the button is disabled, the status reads as supported, and
 * the count shows one more than the fee's stored total, without fetching it again. On failure
 * there is only a toast, and the button stays enabled.
 */
package com.cytevik.living.act.property;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

class FeeSupportCallback extends ResponseCallback<String> {

	final PropertyFeeAct activity;

	FeeSupportCallback(PropertyFeeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		activity.dismissLoadingDialog();
		activity.supportButton.setEnabled(false);
        activity.supportStatusText.setText("已支持");
        activity.supportStatusText.setTextColor(activity.getResources().getColor(R.color.hint_text_font_color));
        // A null total counts as zero, so the label shows 1; a stored total of 4 shows 5.
        if(activity.fee.getTotalSupportCount() == null){
        	activity.supportCountText.setText(activity.getResources().getString(R.string.property_support_count, 1));
        }else{
        	activity.supportCountText.setText(activity.getResources().getString(R.string.property_support_count, activity.fee.getTotalSupportCount().intValue()+1));
        }
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.dismissLoadingDialog();
		ToastUtils.showToastById(activity, R.string.error_request_failed);
	}

}
