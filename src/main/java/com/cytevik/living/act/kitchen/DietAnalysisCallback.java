/*
 * Receives the diet-analysis result for DietAnalysisAct. It reads a "list" array of DietAnalysis
 * items and a "comment" integer into level, then feeds the list to the animated image and enables
 * submit. showLevel runs on success and on failure, so the level display updates whatever the
 * outcome.
 */
package com.cytevik.living.act.kitchen;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.entity.DietAnalysis;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

import java.util.List;

class DietAnalysisCallback extends ResponseCallback<String> {

    DietAnalysisCallback(DietAnalysisAct activity) {

        this.activity = activity;
    }

    final DietAnalysisAct activity;

    @Override
    public void onFailure(RequestError error, String errorString) {
        activity.showLevel();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        if (!TextUtils.isEmpty(result)) {
            JSONObject data = JSON.parseObject(result);
            if (data != null) {
                List<DietAnalysis> list = JSON.parseArray(data.getString("list"), DietAnalysis.class);
                // A missing "comment" key gives null, which is turned into 0, so level is never
                // null once an object has parsed.
                activity.level = data.getInteger("comment");
                if (activity.level == null) {
                    activity.level = 0;
                }
                // The animation starts and submit is enabled only when the list parses; otherwise
                // the button keeps its prior state.
                if (list != null) {
                    activity.animImage.setData(list);
                    activity.animImage.start();
                    activity.submitButton.setEnabled(true);
                }
            }
        }
        activity.showLevel();
    }

}
