/*
 * Receives the reply to the doorplate validation request sent by DoorplateApplyClickListener, and
 * reaches MyRedPackAct through that listener's activity field. onStart shows the loading
 * indicator, and both onSuccess and onFailure hide it.
 */
package com.cytevik.living.act;

import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DoorplateApplyCallback extends ResponseCallback<String> {
    final DoorplateApplyClickListener parent;

    DoorplateApplyCallback(DoorplateApplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        parent.activity.hideLoading();
        ToastUtils.showToastById(parent.activity, R.string.exception_server);
    }

    @Override
    public void onStart() {
        super.onStart();
        parent.activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        parent.activity.hideLoading();
        String email = ResultParser.parseResult(response, parent.activity);
        // Only a non-empty result counts as accepted. A toast confirms it, and the balance and
        // discount preview are reloaded.
        if (!TextUtils.isEmpty(email)) {
            ToastUtils.showToast(parent.activity, "已提交申请");
            parent.activity.loadBalance();
            parent.activity.loadDiscountPreview();
        }
    }
}
