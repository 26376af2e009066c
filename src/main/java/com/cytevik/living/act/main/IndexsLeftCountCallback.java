/*
 * Reads the remaining lottery count and discount figures for IndexsAct, keeps them on the activity
 * and in AppPrefs, and updates the prize button. A count of 0, when no hint has been shown yet,
 * schedules message 0 on resumeHandler after 4000 ms. An unparsable result sets the button to
 * count 3 with rate -1.0. A request failure changes nothing.
 */
package com.cytevik.living.act.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;

class IndexsLeftCountCallback extends ResponseCallback<String> {
    final IndexsAct activity;

    IndexsLeftCountCallback(IndexsAct act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult((HttpResponse2) response, this.activity);
        if (result != null) {
            JSONObject jsonObj = JSON.parseObject(result);
            // getIntValue reads a missing leftPrizeCount as 0, which then counts as no draws left.
            this.activity.remainingLotteryCount = jsonObj.getIntValue("leftPrizeCount");
            AppPrefs.setDailyLeftPrizeCount(this.activity, String.valueOf(this.activity.remainingLotteryCount));
            if (this.activity.remainingLotteryCount == 0 && !this.activity.hasShownHint) {
                this.activity.resumeHandler.sendEmptyMessageDelayed(0, 4000);
            }
            // getDouble keeps null for a missing key. By contrast, getDoubleValue below turns a
            // missing savedHbMoney into 0.0.
            this.activity.minDiscount = jsonObj.getDouble("leastDiscount");
            this.activity.discountRate = jsonObj.getDouble("lastDiscount");
            double hbMoney = jsonObj.getDoubleValue("savedHbMoney");
            this.activity.prizeButton.setMinDiscount(this.activity.minDiscount);
            // These strings are plain String.valueOf results, so a null minDiscount or
            // discountRate is stored as the text "null".
            AppPrefs.setMinDiscount(this.activity, new StringBuilder(String.valueOf(String.valueOf(this.activity.minDiscount))).append("").toString());
            AppPrefs.setDailyLastDiscount(this.activity, new StringBuilder(String.valueOf(String.valueOf(this.activity.discountRate))).append("").toString());
            AppPrefs.setHbAmount(this.activity, new StringBuilder(String.valueOf(String.valueOf(hbMoney))).append("").toString());
            jsonObj.getBooleanValue("isDiscountUsed");
            if (this.activity.minDiscount != null) {
                this.activity.discountValue.setText(new StringBuilder(String.valueOf(String.valueOf(this.activity.minDiscount))).append("").toString());
            } else {
                this.activity.discountValue.setText("无");
            }
            // Example: count 2 with lastDiscount 8.5 passes 8.5 to the button. A count of 3, or a
            // null rate, passes -1.0 instead.
            if (this.activity.discountRate != null && this.activity.remainingLotteryCount != 3) {
                this.activity.prizeButton.updatePrizeState(this.activity.remainingLotteryCount, this.activity.discountRate.doubleValue());
                return;
            } else {
                this.activity.prizeButton.updatePrizeState(this.activity.remainingLotteryCount, -1.0d);
                return;
            }
        }
        // Reached only when parseResult returns null, since both branches above return.
        this.activity.prizeButton.updatePrizeState(3, -1.0d);
    }

    @Override
    public void onFailure(RequestError error, String message) {
    }
}
