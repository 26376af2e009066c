/*
 * Copies the payer-name field into act.payerName on every edit, storing the CharSequence passed to
 * onTextChanged.
 */
package com.cytevik.living.act.property;

import android.text.Editable;
import android.text.TextWatcher;

class PayerNameWatcher implements TextWatcher {
	final ConfirmDoorplateAct act;

	PayerNameWatcher(ConfirmDoorplateAct act) {
		this.act = act;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		act.payerName = text;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
