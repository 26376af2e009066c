/*
 * Click handler that closes its ConfirmDialog and then posts an empty RequestParams to the
 * apply-validate endpoint, with an ApplyValidateCallback that reports back through act.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class ApplyValidateClickListener implements View.OnClickListener {

    /**
     * Package-visible so that ApplyValidateCallback can reach the activity.
     */
    final RedpackAct act;
    private final ConfirmDialog dialog;

    ApplyValidateClickListener(RedpackAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        RequestParams params = new RequestParams();
        HttpManager.getDefault().post("roomValidate/applyValidate.json", params, new ApplyValidateCallback(this));
    }
}
