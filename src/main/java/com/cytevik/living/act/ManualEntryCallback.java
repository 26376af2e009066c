/*
 * Response handler for manually entered door-plate info on the building-detail edit screen:
 * loading is shown on start and hidden on either outcome. A successful response is logged and goes
 * through ResultParser, and a non-null result reaches saveRoomInfo. A failure shows the
 * send-failure toast.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ManualEntryCallback extends ResponseCallback<String> {
    final GroupBuildingDetailEdit edit;

    ManualEntryCallback(GroupBuildingDetailEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onStart() {
        super.onStart();
        edit.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        edit.hideLoading();
        Logger.log("手动录入门牌信息");
        String result = ResultParser.parseResult(response, edit);
        if (result != null) {
            edit.saveRoomInfo(result);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        edit.hideLoading();
        ToastUtils.showToastById(edit, R.string.send_request_fail);
    }
}
