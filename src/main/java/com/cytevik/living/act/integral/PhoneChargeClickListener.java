/*
 * On confirmation, closes the dialog and posts a phone-charge request built from the detail
 * screen's product id, its currently selected spec id and the phone number captured at
 * construction. ExchangeCallback receives this listener to handle the reply.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class PhoneChargeClickListener implements View.OnClickListener {
    final VirtualDetailAct activity;
    private final ConfirmDialog dialog;
    private final String phoneNumber;

    PhoneChargeClickListener(VirtualDetailAct act, ConfirmDialog dialog, String phoneNumber) {
        this.activity = act;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the request is sent, so it is gone whatever the outcome.
        dialog.dismiss();
        RequestParams requestParams = new RequestParams();
        requestParams.put("productId", activity.productId);
        requestParams.put("productSpecId", activity.selectedSpec.getId());
        requestParams.put("phoneNum", phoneNumber);
        HttpManager.getDefault().post("pointProduct/confirmPhoneCharge.json", requestParams, new ExchangeCallback(this));
    }
}
