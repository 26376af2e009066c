/*
 * Dismisses the confirm dialog and posts the doorplate validation request. DoorplateApplyCallback
 * handles the reply and is given this listener so it can reach the activity.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class DoorplateApplyClickListener implements View.OnClickListener {
    final MyRedPackAct activity;
    private final ConfirmDialog dialog;

    DoorplateApplyClickListener(MyRedPackAct activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The request carries no parameters.
        RequestParams params = new RequestParams();
        HttpManager.getDefault().post("roomValidate/applyValidate.json",
            params, new DoorplateApplyCallback(this));
    }
}
