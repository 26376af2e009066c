/*
 * Builds the square category tabs from micro-blog types: first from the AppPrefs cache in onStart,
 * then from the server in onSuccess, which also rewrites the cache. Both passes rebuild
 * activity.types with a leading entry whose id is "all". Each then creates a SquarePagerAdapter
 * over that list, binds it to the pager and indicator, and hides contentView. A failed request
 * shows the no-network toast and keeps the cached tabs.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SquareTypeLoadCallback extends ResponseCallback<String> {
    final SquareNewAct activity;

    SquareTypeLoadCallback(SquareNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Show the cached types first
        String weiboTypes = AppPrefs.getPrefString(activity, "microblog/qryMicroblogTypes.json");
        if (!TextUtils.isEmpty(weiboTypes)) {
            List<WeiboType> weiboTypeList = JSON.parseArray(weiboTypes, WeiboType.class);
            // Clearing before adding keeps exactly one synthetic entry when both passes run.
            activity.types.clear();
            WeiboType allType = new WeiboType();
            allType.setTypeName("全部");
            allType.setTypeId("all");
            activity.types.add(allType);
            activity.types.addAll(weiboTypeList);
            // The adapter wraps activity.types itself, so later edits to that list change the
            // pager's contents.
            activity.pagerAdapter = new SquarePagerAdapter(activity, activity.getSupportFragmentManager(), activity.types);
            activity.categoryPager.setAdapter(activity.pagerAdapter);
            // The indicator is bound again after each setAdapter so its tabs follow the new
            // adapter.
            activity.indicator.setViewPager(activity.categoryPager);
            activity.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData data = ResultParser.parseList(response, activity, WeiboType.class);
        if (data == null) {
            return;
        }
        activity.types.clear();
        WeiboType allType = new WeiboType();
        allType.setTypeName("全部");
        allType.setTypeId("all");
        activity.types.add(allType);
        activity.types.addAll(data.getList());
        activity.pagerAdapter = new SquarePagerAdapter(activity, activity.getSupportFragmentManager(), activity.types);
        activity.categoryPager.setAdapter(activity.pagerAdapter);
        activity.indicator.setViewPager(activity.categoryPager);
        activity.contentView.setVisibility(View.GONE);

        Map<String, String> configMap = new HashMap<String, String>();
        // Only the server list is cached, without the synthetic entry, because each pass adds that
        // entry back.
        configMap.put("microblog/qryMicroblogTypes.json", JSONArray.toJSONString(data.getList()));
        AppPrefs.putAllStrings(activity, configMap);
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, R.string.no_network_msg);
    }
}
