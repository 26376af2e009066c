/*
 * Bound to one ClearEditText. On every text change it reads the field's focused flag and sets the
 * clear icon from the new length.
 */
package com.cytevik.living.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon of a focused ClearEditText while it holds text.
 */
class ClearTextWatcher implements TextWatcher {
	final ClearEditText editText;

	ClearTextWatcher(ClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// An empty field hides the icon. An unfocused field keeps whatever icon state it already
		// had. The other two callbacks do nothing.
		if (editText.focused) {
			editText.setClearDrawableVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
