/*
 * Handles the outcome of a prize draw on IndexsAct. When showMin is set, it opens the
 * minimum-discount result screen and posts a red-point event. In every case it saves the draw
 * figures to AppPrefs and updates the on-screen count and discount. It then either opens the
 * surprise page or, with no draws left, queues message 1 on resumeHandler.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.text.TextUtils;

import com.cytevik.living.entity.TopLogoInfo;
import com.cytevik.living.entity.event.MajorShowRedpointEvent;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.DrawResultListener;

import java.util.HashMap;
import java.util.Map;

class IndexsPrizeListener implements DrawResultListener {
    final IndexsAct activity;

    IndexsPrizeListener(IndexsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawResult(Double minDiscount, int leftCount, double discount, boolean showMin, Long timestamp, Surprise surprise, TopLogoInfo topLogoInfo, double savedHbMoney, boolean isUsed, String useDesc) {
        Logger.log(minDiscount + ":" + leftCount + ":" + discount + ":" + showMin);
        if (showMin) {
            // Marked as new once the flag has been stored before
            boolean isNewMin = false;
            // On the first call the flag is stored and isNewMin stays false; any later call finds
            // the stored value and passes true.
            if (!TextUtils.isEmpty(AppPrefs.getPrefString(activity, "isNewMin"))) {
                isNewMin = true;
            } else {
                Map<String, String> configMap = new HashMap<String, String>();
                configMap.put("isNewMin", String.valueOf(true));
                AppPrefs.putAllStrings(activity, configMap);
            }
            Intent intent = new Intent(activity, MinDrawResAct.class);
            // Numbers travel as strings built by concatenation: discount 8.5 becomes "8.5" and
            // leftCount 3 becomes "3".
            intent.putExtra("discount", discount + "");
            intent.putExtra("showMin", true);
            intent.putExtra("isNewMin", isNewMin);
            intent.putExtra("left", leftCount + "");
            intent.putExtra("savedHbMoney", savedHbMoney);
            intent.putExtra("isUsed", isUsed);
            intent.putExtra("useDesc", useDesc);
            activity.startActivity(intent);
            EventBus.getDefault().post(new MajorShowRedpointEvent());
        }
        // String concatenation turns a null minDiscount into the text "null", both in the stored
        // value and in discountValue.
        AppPrefs.setDailyLeftPrizeCount(activity, leftCount + "");
        AppPrefs.setMinDiscount(activity, minDiscount + "");
        AppPrefs.setDailyLastDiscount(activity, discount + "");
        AppPrefs.setHbAmount(activity, savedHbMoney + "");

        activity.remainingLotteryCount = leftCount;
        activity.discountValue.setText(minDiscount + "");

        // A surprise with a detail url takes priority, and the zero-draws follow-up is then not
        // scheduled.
        if (surprise != null && !TextUtils.isEmpty(surprise.getDetailUrl())) {
            Intent jumpIntent = new Intent(activity, SurpriseWebViewAct.class);
            jumpIntent.putExtra("detailUrl", surprise.getDetailUrl());
            jumpIntent.putExtra("fromFlag", "clickPrizeBtn");
            jumpIntent.putExtra("leftCount", leftCount);
            jumpIntent.putExtra("cash", String.valueOf(surprise.getHbAmount()));
            activity.startActivity(jumpIntent);
        } else {
            if (leftCount == 0) {
                // When resumeHandler dispatches to IndexsHandler, message 1 arrives after 2000 ms
                // and message 2 after a further 4000 ms. The header therefore collapses about 6 s
                // after the draw, unless that has already happened.
                activity.resumeHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }
}
