/*
 * Fills IndexAct's product list from a shop list response. On success it shows the action button,
 * parses a list of Shop items and sets a new ShopAdapter on the list. On failure it only shows a
 * system-error toast and leaves the list as it was.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.adapter.integral.ShopAdapter;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.json.ListData;

import java.util.List;

/**
 * 获取商品列表的回调
 */
class ShopListCallback extends ResponseCallback<String> {

    final IndexAct activity;

    ShopListCallback(IndexAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Shown before parsing, so the button appears even when the response yields no list.
        activity.actionButton.setVisibility(View.VISIBLE);
        ListData ld = ResultParser.parseList(response, activity, Shop.class);

        if (ld != null) {
            List<Shop> list = ld.getList();
            list.isEmpty();

            activity.productAdapter = new ShopAdapter(activity, list, 2);
            activity.productList.setAdapter(activity.productAdapter);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, R.string.toast_system_error);
    }
}
