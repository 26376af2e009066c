/*
 * Handles the confirm button of the delete dialog: it dismisses the dialog, then posts the current
 * exchange's id as contentId to exchange/delLaunchContent.json, and DeleteCallback handles the
 * reply.
 */
package com.cytevik.living.act.huan;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {

    final ExchangeDetailAct activity;
    private final ConfirmDialog dialog;

    DeleteClickListener(ExchangeDetailAct act, ConfirmDialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        RequestParams params = new RequestParams();
        // Reads activity.exchange, which ExchangeDetailCallback sets. The id is sent in string
        // form.
        params.put("contentId", String.valueOf(activity.exchange.getId()));

        HttpManager.getDefault().post("exchange/delLaunchContent.json", params, new DeleteCallback(this));
    }
}
