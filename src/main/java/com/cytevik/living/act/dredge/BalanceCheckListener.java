/*
 * Handles the balance (red-envelope) check box on the pay screen. Checking it unchecks the coupon
 * box, fills in the discount field and recomputes the amounts shown. Unchecking it clears the
 * field, resets both totals to the undiscounted state and sets redEnvelopeAvailable to false and
 * redEnvelopeAmount to 0.00.
 */
package com.cytevik.living.act.dredge;

import android.widget.CompoundButton;

import com.cytevik.living.R;

class BalanceCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DredgePayActvity activity;
	
	BalanceCheckListener(DredgePayActvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if(isChecked){
			// Coupon and balance discounts exclude each other; SuggestedSavingCheckListener
			// likewise unchecks the red-envelope box.
			activity.couponCheckBox.setChecked(false);
			
			activity.redEnvelopeInput.setEnabled(true);
    		activity.redEnvelopeInput.requestFocus();
    		activity.redEnvelopeInput.setFocusable(true);
    		activity.redEnvelopeInput.setSelected(true);
    		activity.billNo = "2";
    		
			String balance;
			// Uses the pay amount when isGreaterThan(balance, payAmount) holds, else the balance;
			// an availableBalance of 30.0 is passed as the text "30.0".
			if(activity.isGreaterThan(activity.availableBalance + "", activity.dredgeBill.getPayAmount())){
				balance = activity.dredgeBill.getPayAmount();
			}else{
				balance = activity.availableBalance + "";
			}
			String formatBalance = activity.formatMoney(balance);
			
    		// setText fires AmountTextWatcher, which recomputes redEnvelopeAvailable; the cursor
    		// is then moved to the end of the text.
    		activity.redEnvelopeInput.setText(formatBalance);
			activity.redEnvelopeInput.setSelection(formatBalance.length());
			
    		String finalAmount = activity.formatAmount(activity.subtractAmounts(activity.dredgeBill.getPayAmount(), formatBalance));
    		activity.finalAmountText.setText(String.format(activity.getResources().getString(R.string.to_be_paid_amount), finalAmount));
    		activity.saveAmountText.setText(String.format(activity.getResources().getString(R.string.discount_amount), formatBalance));
		}else{
			activity.redEnvelopeInput.setText("");
    		activity.redEnvelopeInput.setEnabled(false);
    		activity.redEnvelopeInput.clearFocus();
    		activity.billNo = null;
    		activity.saveAmountText.setText(String.format(activity.getResources().getString(R.string.discount_amount), "0.00"));
    		activity.finalAmountText.setText(String.format(activity.getResources().getString(R.string.to_be_paid_amount), activity.formatMoney(activity.dredgeBill.getPayAmount())));
			// Set after the setText("") above, so the watcher's recomputation cannot leave the
			// flag true.
			activity.redEnvelopeAvailable = false;
			activity.redEnvelopeAmount = "0.00";
		}
	}
}
