/*
 * Enforces a 320-character limit on the description field of the add-goods screen. After every
 * edit it rewrites the counter label. When the text is longer than 320, it removes the character
 * just before the cursor and puts the cursor back at 320.
 */
package com.cytevik.living.act.huan;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionTextWatcher implements TextWatcher {

    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;

    final AddExchangeGoodsAct activity;

    DescriptionTextWatcher(AddExchangeGoodsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs before afterTextChanged for the same edit, so lastText holds the text after
        // the edit when afterTextChanged reads its length.
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.counterText.setText("物品描述(" + lastText.length() + "/320)");
        selectionStart = activity.descriptionInput.getSelectionStart();
        selectionEnd = activity.descriptionInput.getSelectionEnd();
        if (lastText.length() > 320) {
            // Example: typing a 321st character at the end leaves the cursor at 321, so the range
            // 320 to 321 is deleted. The setText below makes this watcher run again, and that pass
            // sees 320 characters and only updates the counter.
            s.delete(selectionStart - 1, selectionEnd);
            activity.descriptionInput.setText(s);
            activity.descriptionInput.setSelection(320);
        }
    }
}
