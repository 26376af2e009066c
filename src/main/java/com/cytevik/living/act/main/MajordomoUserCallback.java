/*
 * Decides from a user-status response whether the majordomo screen shows its location button. When
 * "isNewUser" is "1", both showLocationButton and newUserExclusive are set. Otherwise a toast asks
 * for manual address entry, but only after the first successful response. A network failure only
 * shows a toast.
 */
package com.cytevik.living.act.main;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class MajordomoUserCallback extends ResponseCallback<String> {
    final MajordomoAct activity;

    MajordomoUserCallback(MajordomoAct act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult((HttpResponse2) response, this.activity);
        if (result != null) {
            if ("1".equals(JSON.parseObject(result).getString("isNewUser"))) {
                this.activity.showLocationButton = true;
                this.activity.newUserExclusive = true;
            } else if (!this.activity.firstRun) {
                ToastUtils.showToastById(this.activity, R.string.toast_enter_address_manually);
            }
            // showLocationButton is never set back to false here, so once a new-user response has
            // set it, the button stays visible on later responses.
            this.activity.setLocationButtonVisible(this.activity.showLocationButton);
            // firstRun is cleared only on a non-null result, which is what keeps the
            // manual-address toast quiet for the first one.
            this.activity.firstRun = false;
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(this.activity, R.string.common_network_failed);
    }
}
