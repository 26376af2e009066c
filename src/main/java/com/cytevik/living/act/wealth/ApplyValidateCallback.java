/*
 * Handles the reply to the request posted by ApplyValidateClickListener and reaches the activity
 * through that listener's act field. A progress dialog covers the request. A non-empty parsed
 * result shows a confirmation toast and reloads the balance and the discount preview; a failure
 * only shows a network toast.
 */
package com.cytevik.living.act.wealth;

import android.text.TextUtils;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ApplyValidateCallback extends ResponseCallback<String> {

    final ApplyValidateClickListener parent;

    ApplyValidateCallback(ApplyValidateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        parent.act.showProgressDialog();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The dialog is closed before parsing, so it goes away whether or not the result turns out
        // usable.
        parent.act.dismissProgressDialog();
        String result = ResultParser.parseResult(response, parent.act);
        // A null or empty result stops here: this callback shows no toast and starts no reload.
        if (!TextUtils.isEmpty(result)) {
            ToastUtils.showToast(parent.act, "已提交申请");
            parent.act.loadBalance();

            parent.act.loadDiscountPreview();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        parent.act.dismissProgressDialog();
        ToastUtils.showToastById(parent.act, 2131492989);
    }
}
