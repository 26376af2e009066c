/*
 * Checks the submit button again after each text change, for one of two screens. The chosen
 * constructor sets exactly one of the two fields and leaves the other null. The search screen uses
 * its own isFormValid, while the DoorVerify2Misc form enables submit only when name, id and phone
 * are all non-empty.
 */
package com.cytevik.living.act.accesscontrol;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 表单字段变化时，按表单是否填好启用提交按钮
 */
class FormTextWatcher implements TextWatcher {
	final BarrierCarSearchAct searchAct;
	final DoorVerify2Misc miscAct;

	FormTextWatcher(BarrierCarSearchAct searchAct) {
		this.searchAct = searchAct;
		this.miscAct = null;
	}

	FormTextWatcher(DoorVerify2Misc miscAct) {
		this.searchAct = null;
		this.miscAct = miscAct;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (searchAct != null) {
			searchAct.submitButton.setEnabled(searchAct.isFormValid());
		} else {
			miscAct.submitButton.setEnabled(!TextUtils.isEmpty(miscAct.nameInput.getText())
					&& !TextUtils.isEmpty(miscAct.idInput.getText())
					&& !TextUtils.isEmpty(miscAct.phoneInput.getText()));
		}
	}
}
