/*
 * Keeps the pay screen's red-envelope flag in step with the amount field: each text change asks
 * the activity to re-apply the red envelope and stores what it returns.
 */
package com.cytevik.living.act.dredge;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	
	final DredgePayActvity activity;
	
	AmountTextWatcher(DredgePayActvity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires on every edit, including the setText calls made by BalanceCheckListener.
		activity.redEnvelopeAvailable = activity.applyRedEnvelope();
	}

}
