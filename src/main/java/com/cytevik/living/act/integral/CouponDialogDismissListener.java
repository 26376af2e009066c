/*
 * Cancel handler for the cash-coupon confirmation dialog: a click only dismisses the dialog, and
 * no request is sent.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CouponDialogDismissListener implements View.OnClickListener {

	final JuanDetailAct activity;
	private final ConfirmDialog dialog;
	
	CouponDialogDismissListener(JuanDetailAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
