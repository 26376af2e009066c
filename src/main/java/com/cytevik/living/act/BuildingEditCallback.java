/*
 * Response handler for a request made from the building-detail edit screen: it shows that screen's
 * loading indicator on start and hides it on either outcome. A successful response goes through
 * ResultParser, and only a non-null result reaches saveRoomInfo. A failed request shows the
 * generic send-failure toast instead.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class BuildingEditCallback extends ResponseCallback<String> {
final GroupBuildingDetailEdit edit;

    BuildingEditCallback(GroupBuildingDetailEdit edit) {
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
