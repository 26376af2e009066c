/*
 * Attached to the phone field of the barrier car search screen. After each edit it sets the submit
 * button's enabled state from isFormValid, the same check FormTextWatcher uses for that screen.
 */
package com.cytevik.living.act.accesscontrol;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号变化时，重新检查表单
 */
class PhoneTextWatcher implements TextWatcher {
	final BarrierCarSearchAct searchAct;

	PhoneTextWatcher(BarrierCarSearchAct searchAct) {
		this.searchAct = searchAct;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		searchAct.submitButton.setEnabled(searchAct.isFormValid());
	}
}
