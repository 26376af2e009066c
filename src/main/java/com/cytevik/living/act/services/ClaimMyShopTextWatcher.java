/*
 * Re-evaluates ClaimMyShopAct's submit button after every edit of the watched field. The call sits
 * in afterTextChanged so it sees the finished text. The latest text is also kept in a private
 * field.
 */
package com.cytevik.living.act.services;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that updates the submit button state.
 */
class ClaimMyShopTextWatcher implements TextWatcher {

    private CharSequence text;
    final ClaimMyShopAct act;

    ClaimMyShopTextWatcher(ClaimMyShopAct act) {
        this.act = act;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        this.text = arg0;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        act.updateSubmitButton();
    }
}
