package com.cytevik.living.act.property;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps ConfirmDoorplateAct.payerName equal to the payer name field, whose length the field's
 * click uses as the caret position.
 */
class ConfirmDoorplateTextWatcher implements TextWatcher {
	final ConfirmDoorplateAct act;

	ConfirmDoorplateTextWatcher(ConfirmDoorplateAct act) {
		this.act = act;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		act.payerName = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
