/*
 * Handles the default family-message post: progress shows on start and hides on success or
 * failure, and an accepted post marks the editor as submitted and closes it.
 */
package com.cytevik.living.act.message;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class SubmitFamilyMsgCallback extends ResponseCallback<String> {
    final EditFamilyMessageAct act;

    SubmitFamilyMsgCallback(EditFamilyMessageAct act) {
        this.act = act;
    }

    @Override public void onStart() {
        super.onStart();
        act.showProgress();
    }

    @Override public void onSuccess(HttpResponse2<String> response) {
        Object data = ResultParser.parseResult(response, act);
        if (null != data) {
            // Result 2 makes FamilyMessageListAct reload; only free messages and cart shares send
            // it.
            if (act.dataType == 1 || act.dataType == 0) {
                act.setResult(2);
            }
            act.submitted = true;
            act.finish();
        }
        act.hideProgress();
    }

    @Override
    public void onFailure(RequestError error, String content) {
        act.hideProgress();
    }
}
