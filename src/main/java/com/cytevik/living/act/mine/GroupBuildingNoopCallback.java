/*
 * Response callback whose success and failure handlers both do nothing, so a request sent with it
 * leaves MyGroupBuildingNewAct unchanged whatever the outcome.
 */
package com.cytevik.living.act.mine;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class GroupBuildingNoopCallback extends ResponseCallback<String> {

    final MyGroupBuildingNewAct activity;

    GroupBuildingNoopCallback(MyGroupBuildingNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
    }

    @Override
    public void onFailure(RequestError requestError, String error) {
    }
}
