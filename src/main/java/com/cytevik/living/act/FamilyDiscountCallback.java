/*
 * Shows FamilyLuckAct's discount list from a network response. On success the bottom view is
 * hidden. The list container is shown with a FamilyDiscountAdapter only when the parsed list has
 * entries; otherwise it is hidden. On failure the bottom view and bottom layout are revealed and
 * an error toast is shown.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.family.FamilyDiscountAdapter;
import com.cytevik.living.entity.FamilyDiscount;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

/**
 * 折扣列表 Callback
 */
class FamilyDiscountCallback extends ResponseCallback<String> {
    final FamilyLuckAct activity;

    FamilyDiscountCallback(FamilyLuckAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Hidden before parsing, so it stays hidden even when parseList returns null.
        activity.bottomView.setVisibility(View.GONE);
        ListData listData = ResultParser.parseList(response, activity, FamilyDiscount.class);
        if (listData != null) {
            List<FamilyDiscount> list = listData.getList();
            // A null or empty list hides the container instead of showing an empty list.
            if (list != null && list.size() > 0) {
                activity.listContainer.setVisibility(View.VISIBLE);
                FamilyDiscountAdapter mAdapter = new FamilyDiscountAdapter(activity, list);
                activity.prizeListView.setAdapter(mAdapter);
            } else {
                activity.listContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
