/*
 * Sends the cash-coupon exchange once the user confirms: a click closes the dialog and then posts
 * the activity's productId to the confirm endpoint. A CashCouponExchangeCallback built on this
 * listener handles the reply.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class CashCouponConfirmListener implements View.OnClickListener {

	/**
	 * Package-visible so the callback can reach the activity through this listener.
	 */
	final JuanDetailAct activity;
	private final ConfirmDialog dialog;
	
	CashCouponConfirmListener(JuanDetailAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		RequestParams params = new RequestParams();
		params.put("productId", activity.productId);
		
		HttpManager.getDefault().post("pointProduct/confirmCashCoupon.json", params, 
				new CashCouponExchangeCallback(this));
		
	}

}
