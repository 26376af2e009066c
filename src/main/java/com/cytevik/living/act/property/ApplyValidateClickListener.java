/*
 * Confirm button of the dialog that PropertyFeeCallback shows for the applyValidate error code. It
 * closes the dialog and then posts the apply-validate request with no parameters; the reply goes
 * to a DoorplateApplyCallback that holds this listener.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class ApplyValidateClickListener implements View.OnClickListener {

    final PropertyFeeCallback parent;
    private final ConfirmDialog dialog;

    ApplyValidateClickListener(PropertyFeeCallback parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        HttpManager.getDefault().post("roomValidate/applyValidate.json", null, new DoorplateApplyCallback(this));
    }
}
