/*
 * Handles the response to submitting a business application from AddServiceBusinessNextAct;
 * onStart shows progress and both outcomes hide it. A non-null parsed result locks the form
 * instead of closing it: the phone field, both picture grids and the submit button are disabled,
 * and the button gets a pending label and a gray background. hasUnsavedChanges is cleared, and
 * result code 2 is set with the activity's own intent for the caller to read later.
 */
package com.cytevik.living.act.services;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * Callback for submitting the service business application.
 */
class AddServiceBusinessNextCallback extends ResponseCallback<String> {

    final AddServiceBusinessNextAct act;

    AddServiceBusinessNextCallback(AddServiceBusinessNextAct act) {
        this.act = act;
    }

    @Override
    public void onStart() {
        super.onStart();

        act.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        act.hideProgress();

        String content = ResultParser.parseResult(response, act);
        if (content != null) {
            ToastUtils.showToast(act, "提交成功,请耐心等待审核结果");
            act.phoneEdit.setEnabled(false);
            act.descGrid.setEnabled(false);
            act.licenseGrid.setEnabled(false);
            act.submitButton.setText("审核中");
            act.submitButton.setBackgroundResource(R.drawable.btn_gray);
            act.submitButton.setEnabled(false);
            act.hasUnsavedChanges = false;
            act.setResult(2, act.getIntent());
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        act.hideProgress();
        ToastUtils.showToastById(act, R.string.text_cannot_get_data);
    }
}
