/*
 * Applies the server's discount summary to the index screen. onSuccess stores the remaining draw
 * count and the lowest discount on the activity, then picks one of three display states. A failed
 * request leaves the screen untouched.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class IndexDiscountCallback extends ResponseCallback<String> {
    final IndexNewAct activity;

    IndexDiscountCallback(IndexNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            JSONObject object = JSON.parseObject(result);
            // getIntValue yields 0 when the field is absent, so a missing count reads as no draws
            // left.
            activity.remainingLotteryCount = object.getIntValue("leftPrizeCount");
            activity.minDiscount = object.getDouble("leastDiscount");
            boolean isDiscountUsed = object.getBooleanValue("isDiscountUsed");

            // A null leastDiscount selects the no-discount layout; any non-null value shows the
            // discount and then splits on whether it was used.
            if (activity.minDiscount != null) {
                activity.contentLayout.setVisibility(View.VISIBLE);

                activity.showDiscount(activity.minDiscount);

                // Used discount: the unit label is cleared and the arrow icon replaces the
                // discount text.
                if (isDiscountUsed) {
                    activity.countText.setText("");
                    activity.arrowIcon.setVisibility(View.VISIBLE);
                    activity.discountText.setVisibility(View.INVISIBLE);
                } else {
                    activity.countText.setText("折");
                    activity.arrowIcon.setVisibility(View.GONE);
                    activity.discountText.setVisibility(View.VISIBLE);
                }
            } else {
                // No discount: the content layout, value and label are hidden and the placeholder
                // text is shown instead.
                activity.contentLayout.setVisibility(View.GONE);

                activity.countText.setText("折");
                activity.arrowIcon.setVisibility(View.GONE);
                activity.noDiscountText.setVisibility(View.VISIBLE);
                activity.discountValue.setVisibility(View.GONE);
                activity.discountLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
    }
}
