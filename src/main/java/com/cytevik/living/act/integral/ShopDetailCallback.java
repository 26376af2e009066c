/*
 * Handles the reply to the virtual product detail request. On success it parses the result into a
 * Shop stored on the activity, fills the name, the point price and a struck-through market price,
 * hands the spec list to updateSpecs, and enables or disables the submit button from the user's
 * points. On failure it shows a network error and reveals the bottom views.
 */
package com.cytevik.living.act.integral;

import android.graphics.Paint;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ShopDetailCallback extends ResponseCallback<String> {
    final VirtualDetailAct activity;

    ShopDetailCallback(VirtualDetailAct act) {
        activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.dismissProgress();
        // When parseResult returns null nothing is bound, but progress is already dismissed and
        // the bottom view is still hidden below.
        String r = ResultParser.parseResult(response, activity);
        if (r != null) {
            activity.shop = JSON.parseObject(r, Shop.class);
            // The server's name is replaced by a fixed label before display.
            activity.shop.setName("手机话费");
            activity.nameText.setText(activity.shop.getName());
            activity.pointText.setText(activity.shop.getPricePoint() + "积分");
            activity.marketPriceText.setText("市场价：" + AppUtils.formatNumber(activity.shop.getPriceDiscountPoint()) + "元");
            // OR-ing in the strike-through flag keeps the view's existing paint flags.
            activity.marketPriceText.setPaintFlags(activity.marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            activity.specs = activity.shop.getEbuyProductSpecList();
            activity.updateSpecs(activity.specs);
            if (AppPrefs.isLogin(activity)) {
                // Relies on updateSpecs having set selectedSpec. A null point balance counts as
                // too few points, so the button is disabled and shows the shortage text.
                if (activity.shop.getExt_userCurrPoint() == null || activity.shop.getExt_userCurrPoint() < activity.selectedSpec.getPriceDiscountPoint()) {
                    activity.submitButton.setEnabled(false);
                    activity.submitButton.setText(R.string.point_short);
                } else {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setText(R.string.submit_exchange);
                }
            } else {
                // Logged-out users always get an enabled submit button.
                activity.submitButton.setEnabled(true);
                activity.submitButton.setText(R.string.submit_exchange);
            }
        }
        activity.bottomView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.dismissProgress();
        ToastUtils.showToastById(activity, R.string.network_disabled);
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
