/*
 * Watches PropertyFeeAct's hb amount input. It stores the typed value in hbAmountValue and shows
 * the fee minus that value as the amount due.
 */
package com.cytevik.living.act.property;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cytevik.living.R;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.property.PropertyFee;

class PayAmountWatcher implements TextWatcher {

	private final PropertyFee fee;
	final PropertyFeeAct activity;

	PayAmountWatcher(PropertyFeeAct activity, PropertyFee fee) {
		this.activity = activity;
		this.fee = fee;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String val = s.toString();
		// Empty text or a lone dot counts as zero, so the amount due resets to the full fee.
		if (!TextUtils.isEmpty(val) && !val.equals(".")) {
			Logger.log("--" + s.toString());
			activity.hbAmountValue = Double.parseDouble(s.toString());
			// The amount due is shown before the range checks run: a fee of 100 with input 30
			// shows ￥70.00.
			activity.amountDueText.setText("￥"
					+ String.format("%.2f",
							(fee.getAmount().doubleValue() - activity.hbAmountValue)));
			// A value above the usable amount or above the fee clears the input. Clearing calls
			// this watcher again with empty text, which resets hbAmountValue to 0.
			if (activity.hbAmountValue > fee.getHbUseAmount()) {
				activity.hbAmountInput.setText("");
			} else if (activity.hbAmountValue > fee.getAmount()) {
				ToastUtils.showToastById(activity, R.string.hb_tips_contain);
				activity.hbAmountInput.setText("");
			}
		} else {
			activity.hbAmountValue = 0;
			activity.amountDueText.setText("￥"
					+ String.format("%.2f",
							(fee.getAmount().doubleValue() - activity.hbAmountValue)));
		}
	}

}
