/*
 * Turns touches on the block field into showing the block dialog instead of typing.
 */
package com.cytevik.living.act;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class BlockTouchListener implements View.OnTouchListener {

    final BlockCallback callback;

    BlockTouchListener(BlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // TYPE_NULL gives the field no text input type, so touching it does not start normal
        // keyboard entry.
        callback.activity.blockEdit.setInputType(InputType.TYPE_NULL);
        if (!callback.activity.blockDialog.isShowing()) {
            callback.activity.blockDialog.show();
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
