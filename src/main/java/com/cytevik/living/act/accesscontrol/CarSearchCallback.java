/*
 * Handles the server reply to a car search request made from BarrierCarSearchAct. Both outcomes
 * first hide the loading indicator. A failure shows the default error toast. A parsed true result
 * shows a success toast and closes the page with RESULT_OK, while any other parsed value opens the
 * captcha dialog.
 */
package com.cytevik.living.act.accesscontrol;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 车辆搜索回调
 *
 */
class CarSearchCallback extends ResponseCallback<String> {
    final BarrierCarSearchAct searchAct;

    CarSearchCallback(BarrierCarSearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onFailure(RequestError requestError, String reqeustUrl) {
        searchAct.dismissLoading();
        searchAct.showToast(R.string.err_tip_default);
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        searchAct.dismissLoading();
        String parseResult = ResultParser.parseResult(result, searchAct.getApplicationContext());
        if (parseResult != null) {
            Boolean success = JSON.parseObject(parseResult, Boolean.class);
            // A null or false value goes to the else branch. RESULT_OK is handed back to the page
            // that started the search before this one finishes.
            if (success != null && success) {
                ToastUtils.showIconToast(R.drawable.spread_succ, R.string.barrier_car_added_tip);
                searchAct.setResult(Activity.RESULT_OK);
                searchAct.finish();
            } else {
                searchAct.showCaptchaDialog();
            }
        }
    }
}
