/*
 * Writes the count it is given into RefundReasonAct's word count label whenever that count
 * changes, using a format string resource.
 */
package com.cytevik.living.act.buy;

import android.annotation.SuppressLint;

import com.cytevik.living.R;
import com.cytevik.living.act.OnCountChangedListener;

class RefundReasonCountCallback implements OnCountChangedListener{
	final RefundReasonAct activity;
	
	RefundReasonCountCallback(RefundReasonAct activity){
		this.activity = activity;
	}

	/**
	 * String.format without a Locale uses the device default, which is the case this lint warning
	 * flags.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public void onCountChanged(int count) {
		activity.wordCountText.setText(String.format(activity.getResources().getString(R.string.one_refund_reason_tip_count_text), count));
	}
	
}
