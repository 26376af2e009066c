/*
 * Handles the response to a shop claim submission from ClaimMyShopAct; onStart shows progress and
 * both outcomes hide it. A non-null parsed result shows a toast, sets result code 2 with the
 * activity's own intent, and finishes. On failure the activity stays open and shows a generic
 * error toast.
 */
package com.cytevik.living.act.services;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * Callback for submitting business claim.
 */
class ClaimMyShopSubmitCallback extends ResponseCallback<String> {

    final ClaimMyShopAct act;

    ClaimMyShopSubmitCallback(ClaimMyShopAct act) {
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
            ToastUtils.showToast(act, "发送成功");
            act.setResult(2, act.getIntent());
            act.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        act.hideProgress();
        ToastUtils.showToastById(act, R.string.text_cannot_get_data);
    }
}
