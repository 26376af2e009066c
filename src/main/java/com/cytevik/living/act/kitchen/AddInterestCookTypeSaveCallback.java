/*
 * Handles the reply to saving the chosen categories. On a non-empty parsed result it returns the
 * list to the caller through the activity's intent and closes the screen. On failure it only hides
 * the loading indicator and shows an error toast.
 */
package com.cytevik.living.act.kitchen;

import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

class AddInterestCookTypeSaveCallback extends ResponseCallback<String> {

    /**
     * Categories sent in the save request. This is a raw List that is cast to Serializable when
     * put in the result intent, so the list and its elements must be serializable.
     */
    private final List typeList;
    final AddInterestCookTypeAct activity;

    AddInterestCookTypeSaveCallback(AddInterestCookTypeAct addInterestCookTypeAct, List list) {
        activity = addInterestCookTypeAct;
        typeList = list;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        activity.dismissLoading();
        String resultData = ResultParser.parseResult(result, activity);
        if (!TextUtils.isEmpty(resultData)) {
            activity.intent.putExtra("typeList", (Serializable) typeList);
            // The calling screen receives result code 2 with the typeList extra. An empty or null
            // parsed result leaves this screen open.
            activity.setResult(2, activity.intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.dismissLoading();
        ToastUtils.showToastById(activity, R.string.error_request_fail);
    }
}
