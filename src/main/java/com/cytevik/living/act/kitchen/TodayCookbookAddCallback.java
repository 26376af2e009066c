/*
 * Completes the add-to or remove-from today's menu request started by CookBookDetailAct. It shows
 * the activity's progress dialog at start and dismisses it on either outcome. On success it sets
 * the cookbook's collect flag and, when adding, stores a set of added ids in AppPrefs. It then
 * posts refresh events so other kitchen screens update, and reports the source page to analytics
 * when one is known.
 */
package com.cytevik.living.act.kitchen;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.event.KitchenRecomendRefreshEvent;
import com.cytevik.living.entity.event.TodayCookbookRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加/取消收藏回调
 * 
 */
class TodayCookbookAddCallback extends ResponseCallback<String> {

    final CookBookDetailAct activity;
    private final boolean collect;
    /**
     * JSON array of recipe ids stored under idsKey, captured when the request was made. Null or
     * empty means no ids are stored yet.
     */
    private final String existingIds;
    private final String idsKey;

    TodayCookbookAddCallback(CookBookDetailAct cookBookDetailAct, boolean isCollect, String ids,
            String key) {
        activity = cookBookDetailAct;
        collect = isCollect;
        existingIds = ids;
        idsKey = key;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(HttpResponse2<String> reponse) {
        activity.progressDialog.dismiss();

        String resultData = ResultParser.parseResult(reponse, activity);
        if (resultData != null) {
            if (collect) {
                Set<String> cookbooks = new HashSet<String>();

                // Stored ids go into a HashSet so that adding a recipe already present does not
                // duplicate it. For example, stored ["12","40"] plus recipe 40 is written back as
                // two ids; the order is not kept.
                if (existingIds != null && !existingIds.equals("")) {
                    List<String> list = JSON.parseArray(existingIds, String.class);
                    for (String id : list) {
                        cookbooks.add(id);
                    }
                }

                // The numeric id is turned into a string to match the stored string ids.
                cookbooks.add(activity.cookbook.getId() + "");
                String jsonArray = JSON.toJSONString(cookbooks);
                HashMap<String, String> pairs = new HashMap<String, String>();
                pairs.put(idsKey, jsonArray);
                // Only the add branch rewrites the stored id list; the remove branch leaves it as
                // it was.
                AppPrefs.putAllStrings(activity, pairs);
                activity.cookbook.setCollectFlag(true);

                ToastUtils.showToast(activity, "已加入今日菜单");

                // Subscribers receive the cookbook and the action "add" or "del", matching the
                // branch taken.
                EventBus.getDefault().post(new TodayCookbookRefreshEvent(activity.cookbook, "add"));
            } else {
                activity.cookbook.setCollectFlag(false);
                ToastUtils.showToast(activity, "已从今日菜单删除");

                EventBus.getDefault().post(new TodayCookbookRefreshEvent(activity.cookbook, "del"));
            }
            // 厨房推荐页面 TodayCookbook回调时发送
            EventBus.getDefault().post(new KitchenRecomendRefreshEvent());

            // 统计
            if (!TextUtils.isEmpty(activity.fromPage)) {

                HashMap<String, String> pairs = new HashMap<String, String>();
                pairs.put("name", activity.fromPage);

                Logger.log(activity.fromPage);

                com.umeng.analytics.MobclickAgent.onEvent(activity, "AddTodayFromWhichPage", pairs);
            }

        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.progressDialog.dismiss();
        ToastUtils.showToastById(activity, R.string.error_request_fail);
    }
}
