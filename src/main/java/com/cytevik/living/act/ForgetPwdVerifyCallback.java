/*
 * Checks the forgotten-password form for ForgetPwdAct behind a progress dialog. On a non-null
 * result it opens ModifyPwdAct with the phone and form number captured at construction. The dialog
 * is shown in onStart and dismissed on both success and failure; a failure adds no toast.
 */
package com.cytevik.living.act;

import android.content.Intent;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

/**
 * 忘记密码 - 验证请求 Callback
 */
class ForgetPwdVerifyCallback extends ResponseCallback<String> {
    final ForgetPwdAct activity;
    private final String formNumber;
    private final String phone;

    ForgetPwdVerifyCallback(ForgetPwdAct activity, String phone, String formNumber) {
        this.activity = activity;
        this.phone = phone;
        this.formNumber = formNumber;
    }

    @Override
    public void onStart() {
        // Both checks keep the dialog from being shown when it is missing or already visible.
        if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        String result = ResultParser.parseResult(response, activity);
        // The dialog is already dismissed by this point, so a null result just leaves the user on
        // this screen.
        if (result == null) {
            return;
        }
        Intent intent = new Intent(activity, ModifyPwdAct.class);
        intent.putExtra("phone", phone);
        intent.putExtra("no", formNumber);
        // form_forget is always 1 here and is sent alongside the phone and no extras.
        intent.putExtra("form_forget", 1);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(RequestError error, String message) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
