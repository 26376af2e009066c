/*
 * Loads the order for PayConfirmAct. A parsed reply is handed to loadOrderFromJson, while a
 * failure shows a toast and reveals the empty hint along with the bottom layout.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PayConfirmCallback extends ResponseCallback<String> {
  final PayConfirmAct activity;

  PayConfirmCallback(PayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    String result = ResultParser.parseResult(response, activity);
    // When parseResult returns null nothing is loaded and neither view is changed.
    if (result != null) {
      activity.loadOrderFromJson(result);
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    ToastUtils.showToastById(activity, R.string.toast_get_data_fail);
    // On failure the bottom layout is shown together with the empty hint.
    activity.emptyHint.setVisibility(View.VISIBLE);
    activity.bottomLayout.setVisibility(View.VISIBLE);
  }
}
