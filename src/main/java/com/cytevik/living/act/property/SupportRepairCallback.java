/*
 * Handles the response to supporting a repair from MyRepairListAct. A loading dialog shows on
 * start and closes on either result. A success disables bottomLayout, hides the status text and
 * shows the support count plus one.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

class SupportRepairCallback extends ResponseCallback<String> {

    final MyRepairListAct activity;

    SupportRepairCallback(MyRepairListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        activity.dismissLoadingDialog();
        // Disabling bottomLayout stops further taps on it for this screen.
        activity.bottomLayout.setEnabled(false);
        activity.repairStatusText.setVisibility(View.GONE);
        activity.repairTimeText.setText("已支持");
        activity.repairTimeText.setTextColor(activity.getResources().getColor(R.color.e13f2f));
        // A null total is shown as 1, and a total of 5 is shown as 6. repairInfo itself is not
        // updated, so the new count lives only in this text.
        if (activity.repairInfo.getTotalSupportCount() == null) {
            activity.repairContentText.setText(activity.getResources().getString(R.string.my_repair_support_people_total, 1));
        } else {
            //更新支持报修的人数
            activity.repairContentText.setText(activity.getResources().getString(R.string.my_repair_support_people_total, activity.repairInfo.getTotalSupportCount() + 1));
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.dismissLoadingDialog();
        // On failure the layout and the texts keep their previous state, so the user can try
        // again.
        ToastUtils.showToastById(activity, R.string.no_network_error);
    }
}
