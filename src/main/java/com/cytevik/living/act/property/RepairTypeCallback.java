/*
 * Loads the repair categories for AddNewRepairAct. A parsed list replaces repairTypes and hides
 * the loading view, while a null parse leaves both untouched. A network failure shows the loading
 * and error views and a toast.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.property.RepairType;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RepairTypeCallback extends ResponseCallback<String> {

    final AddNewRepairAct activity;

    RepairTypeCallback(AddNewRepairAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        ListData<RepairType> data = ResultParser.parseList(result, activity, RepairType.class);
        if (data != null) {
            activity.loadingView.setVisibility(View.GONE);
            // The whole list is replaced, not appended to, and it may be empty.
            activity.repairTypes = data.getList();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        ToastUtils.showToastById(activity, R.string.no_network_error);
    }
}
