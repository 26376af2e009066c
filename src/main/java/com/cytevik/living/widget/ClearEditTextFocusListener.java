/*
 * Keeps the owning ClearEditText's focused flag in step with focus, and shows the clear drawable
 * only while the field is focused and holds at least one character.
 */
package com.cytevik.living.widget;

import android.view.View;

class ClearEditTextFocusListener implements View.OnFocusChangeListener {

    final ClearEditText editText;

    ClearEditTextFocusListener(ClearEditText clearEditText) {
        editText = clearEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText.focused = hasFocus;
        if (editText.focused) {
            editText.setClearDrawableVisible( (editText.getText().toString().length() < 1) ? false : true);
        } else {
            editText.setClearDrawableVisible(false);
        }
    }
}
