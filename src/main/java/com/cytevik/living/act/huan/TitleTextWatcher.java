/*
 * Enforces a 16-character limit on the title field of the add-goods screen, using the same
 * approach as the description watcher. After each edit it updates the hint label with the current
 * length. Past 16, it deletes the character before the cursor and moves the cursor to 16.
 */
package com.cytevik.living.act.huan;

import android.text.Editable;
import android.text.TextWatcher;

class TitleTextWatcher implements TextWatcher {

    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;

    final AddExchangeGoodsAct activity;

    TitleTextWatcher(AddExchangeGoodsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.hintText.setText("换物标题(" + lastText.length() + "/16)");
        selectionStart = activity.titleInput.getSelectionStart();
        selectionEnd = activity.titleInput.getSelectionEnd();
        if (lastText.length() > 16) {
            // Example: typing a 17th character at the end deletes the range 16 to 17. The setText
            // below runs this watcher again, which then sees 16 characters and only refreshes the
            // hint.
            s.delete(selectionStart - 1, selectionEnd);
            activity.titleInput.setText(s);
            activity.titleInput.setSelection(16);
        }
    }
}
