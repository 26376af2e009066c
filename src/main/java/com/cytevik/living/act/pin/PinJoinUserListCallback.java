/*
 * Handles the reply to the joined-users request for PinJoinUserListAct. It ends the
 * pull-to-refresh and fills the list with PinReservation rows whose quantities are labeled with
 * the item's price unit. A failure shows a toast and re-shows the root and bottom views.
 */
package com.cytevik.living.act.pin;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.pin.PinReservationAdapter;
import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class PinJoinUserListCallback extends ResponseCallback<String> {

    final PinJoinUserListAct activity;

    PinJoinUserListCallback(PinJoinUserListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The root view is hidden on any response that reaches onSuccess, even when the result is
        // empty and the list is left unchanged.
        activity.rootView.setVisibility(View.GONE);
        activity.refreshList.onRefreshComplete();
        String result = ResultParser.parseResult(response, activity);
        if (!TextUtils.isEmpty(result)) {
            JSONObject json = JSONObject.parseObject(result);
            JSONObject extBusiData = json.getJSONObject("extBusiData");
            // Expects "list" to be an array of reservations and reads the unit from
            // extBusiData.pinyipinContent.priceUnit; if either object is missing, the chained read
            // throws.
            List<PinReservation> pinplist = JSON.parseArray(json.getString("list"), PinReservation.class);
            activity.listView.setAdapter(new PinReservationAdapter(activity, pinplist,
                    extBusiData.getJSONObject("pinyipinContent").getString("priceUnit")));
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.refreshList.onRefreshComplete();
        ToastUtils.showToastById(activity, R.string.text_error_load_fail);
        activity.rootView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
