/*
 * Loads the red-pack rules into RedpackRulesAct. Success hides the loading view and sets a new
 * RedpackRuleAdapter on the activity's list. Failure toasts and shows the loading and error views.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.RedpackRuleAdapter;
import com.cytevik.living.entity.RedpackRule;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class RedpackRulesCallback extends ResponseCallback<String> {

    final RedpackRulesAct activity;

    RedpackRulesCallback(RedpackRulesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The loading view is hidden before parsing, so it stays hidden even when parseList
        // returns null.
        activity.loadingView.setVisibility(View.GONE);
        ListData<RedpackRule> listInfo = ResultParser.parseList(response, activity, RedpackRule.class);
        if (listInfo != null) {
            List<RedpackRule> list = listInfo.getList();
            // Each successful load builds a fresh adapter from the returned list as is, replacing
            // any earlier one.
            activity.adapter = new RedpackRuleAdapter(activity, list);
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        ToastUtils.showToastById(activity, R.string.toast_net_error);
        // Both views are made visible together on every failure.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
