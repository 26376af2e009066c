/*
 * Receives the recommended recipe for VestaLoadingAct. A parsed reply opens VestaAct with the
 * recipe and closes the waiting screen, unless the user has already backed out. A failure shows a
 * toast and reveals the bottom views.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 灶神算算回调
 * 
 */
class VestaLoadingCallback extends ResponseCallback<String> {

    final VestaLoadingAct activity;

    VestaLoadingCallback(VestaLoadingAct act) {
        activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        String resultData = ResultParser.parseResult(result, activity);
        // The cancelled check stops a reply that arrives after back was pressed from opening
        // VestaAct.
        if (resultData != null && !activity.cancelled) {
            Cookbook cookbook = JSON.parseObject(resultData, Cookbook.class);
            Intent intent = new Intent(activity, VestaAct.class);
            intent.putExtra("cookbook", cookbook);
            activity.overridePendingTransition(R.anim.act_in_from_right,
                    R.anim.act_out_to_left);
            activity.startActivity(intent);
            // Finishing removes the waiting screen, so back from VestaAct does not return to it.
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.error_request_fail);
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

}
