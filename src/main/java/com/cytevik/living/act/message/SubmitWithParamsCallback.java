/*
 * Wraps the caller's callback for a request prepared by the launching screen, and hides the
 * editor's progress on success or failure.
 */
package com.cytevik.living.act.message;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class SubmitWithParamsCallback extends ResponseCallback<String> {
    final EditFamilyMessageAct act;
    private final ResponseCallback callback;

    SubmitWithParamsCallback(EditFamilyMessageAct act, ResponseCallback callback
    ) {
        this.act = act;
        this.callback = callback;
    }

    @Override public void onSuccess(HttpResponse2<String> response) {
        Object data = ResultParser.parseResult(response, act);
        // The caller hears of success only when the result parses; a response that fails to parse
        // reaches neither of the caller's methods.
        if (null != data) {
            callback.onSuccess(response);
            act.submitted = true;
            act.finish();
        }
        act.hideProgress();
    }

    @Override public void onFailure(RequestError error, String content) {
        // Failures are always passed on before the progress is hidden.
        callback.onFailure(error, content);
        act.hideProgress();
    }
}
