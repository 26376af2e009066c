/*
 * Reads identity details and a purchase notice for OrderPayConfirmAct from a JsonData reply,
 * checking the status itself instead of using ResultParser. Only status "0000" is acted on:
 * non-empty identity fields overwrite the activity's values, the notice is shown, and
 * refreshIdentityViews redraws from the result. Any other status changes nothing and shows no
 * toast.
 */
package com.cytevik.living.act.buy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

class IdInfoCallback extends ResponseCallback<String> {
  private final OrderPayConfirmAct activity;

  IdInfoCallback(OrderPayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    JsonData jsonData = JSON.parseObject(response.result, JsonData.class);
    String code = jsonData.getStatus();
    // The status code is logged at error level on every reply, whatever its value.
    Logger.logError("[Wen]--onSuccess--->" + code);
    if ("0000".equals(code)) {
      JSONObject jsonObject = JSON.parseObject(jsonData.getDataValue());
      JSONObject idInfoObj = jsonObject.getJSONObject("idInfo");
      if (idInfoObj != null) {
        String identify = idInfoObj.getString("identify");
        String idName = idInfoObj.getString("idName");
        // Empty or missing values keep what the activity already holds; for example, a blank
        // idName leaves a name taken from the shipping address in place.
        activity.identify = TextUtils.isEmpty(identify) ? activity.identify : identify;
        activity.idName = TextUtils.isEmpty(idName) ? activity.idName : idName;
      }
      // This runs whether or not idInfo was present, so the notice is shown even when there is no
      // identity data.
      String buyNotice = jsonObject.getString("buyNotice");
      activity.protocolTip.setText(buyNotice);
      activity.refreshIdentityViews();
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    ToastUtils.showToastById(activity, R.string.toast_get_data_fail);
  }
}
