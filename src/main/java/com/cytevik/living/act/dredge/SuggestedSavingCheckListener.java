/*
 * Handles the coupon check box on the pay screen. Checking it unchecks the red-envelope box, sets
 * billNo to "1" and shows the pay amount minus the suggested saving. Unchecking it clears billNo,
 * resets couponsValue to 0 and shows the full amount with no discount.
 */
package com.cytevik.living.act.dredge;

import android.widget.CompoundButton;

import com.cytevik.living.R;

class SuggestedSavingCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DredgePayActvity activity;
	
	SuggestedSavingCheckListener(DredgePayActvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			activity.redEnvelopeCheckBox.setChecked(false);
			activity.billNo = "1";
			// Without couponInfo, the full amount and a 0.00 discount are shown and couponsValue
			// is left as it was.
			if (activity.couponInfo != null) {
				activity.couponsValue = activity.couponInfo.getSuggestSavedAmount();
				// couponsValue is passed to subtractAmounts as its String.valueOf text, along with
				// the bill's pay amount.
				String finalAmount = activity.formatAmount(
						activity.subtractAmounts(activity.dredgeBill.getPayAmount(),
								String.valueOf(activity.couponsValue)));
				activity.finalAmountText.setText(String.format(activity.getResources().getString(R.string.to_be_paid_amount), finalAmount));
				activity.saveAmountText.setText(String.format(activity.getResources().getString(R.string.discount_amount), activity.formatAmount(activity.couponsValue)));
			} else {
				activity.finalAmountText.setText(String.format(activity.getResources().getString(R.string.to_be_paid_amount), activity.formatMoney(activity.dredgeBill.getPayAmount())));
				activity.saveAmountText.setText(String.format(activity.getResources().getString(R.string.discount_amount), "0.00"));
			}
		}else{
			activity.billNo = null;
			activity.finalAmountText.setText(String.format(activity.getResources().getString(R.string.to_be_paid_amount), "0.00"));
			activity.finalAmountText.setText(String.format(activity.getResources().getString(R.string.to_be_paid_amount), activity.formatMoney(activity.dredgeBill.getPayAmount())));
			activity.saveAmountText.setText(String.format(activity.getResources().getString(R.string.discount_amount), "0.00"));
			activity.couponsValue = 0;
		}
	}
}
