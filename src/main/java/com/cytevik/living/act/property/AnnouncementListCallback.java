package com.cytevik.living.act.property;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.MailBoxAdapter;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

/**
 * Loads one page of property announcements and updates the call button and support bar from the
 * same response.
 */
class AnnouncementListCallback extends ResponseCallback<String> {

    final PropertyAnnouncementAct activity;

    AnnouncementListCallback(PropertyAnnouncementAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        activity.refreshListView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        String resultStr = ResultParser.parseResult(result, activity);
        if (resultStr != null) {
            JSONObject obj = JSON.parseObject(resultStr);
            List<MailBoxMsg> msgs = JSONArray.parseArray(obj.getString("list"), MailBoxMsg.class);

            // Page 1 replaces both messages and the adapter. Later pages append the same msgs to
            // the adapter and to messages so the two stay in step.
            if (activity.page == 1) {
                activity.messages.clear();
                activity.messages = msgs;
                activity.adapter = new MailBoxAdapter(activity, msgs, 1);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addAll2(msgs);
                activity.messages.addAll(msgs);
            }

            // Pull-up loading is enabled only while the server reports another page.
            boolean hasNext = obj.getBooleanValue("hasNext");
            if (hasNext) {
                activity.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {
                activity.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }

            // loading receives "signStatus" and hasMore receives "haveSummon". The support bar
            // logic below reads them under these names.
            activity.loading = obj.getBooleanValue("signStatus");
            activity.hasMore = obj.getBooleanValue("haveSummon");
            try {
                // Any exception in this block is swallowed, which leaves supportType and the call
                // layout's visibility as they were before.
                activity.supportType = obj.getString("mobilePhone");
                Logger.logError("Tester : mProPhone -- >" + activity.supportType);
                if (TextUtils.isEmpty(activity.supportType)) {
                    activity.callLayout.setVisibility(View.GONE);
                } else {
                    activity.callLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }


            // The support bar appears only when the list is empty and signStatus is false. When
            // haveSummon is true the button is disabled and shows the already-requested text.
            if (activity.messages.isEmpty() && !activity.loading) {
                if (!activity.loading) {
                    activity.supportBar.setVisibility(View.VISIBLE);
                    if (activity.hasMore) {
                        activity.supportButton.setEnabled(false);
                        activity.supportButton.setText(R.string.property_announcement_support_btn_hasmore_text);
                    } else {
                        activity.supportButton.setEnabled(true);
                        activity.supportButton.setText(R.string.property_announcement_support_btn_text);
                    }
                }
            } else {
                activity.supportBar.setVisibility(View.GONE);
            }

            // noticeId receives "connectInfo". When it is empty, a fixed address is shown in the
            // support text instead.
            activity.noticeId = obj.getString("connectInfo");
            activity.supportCountText.setText(activity.getString(R.string.property_announcement_support_text,
                    TextUtils.isEmpty(activity.noticeId) ? "http://www.living.example/oos/" : activity.noticeId));
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.refreshListView.onRefreshComplete();
        // Failure on a later page keeps the current list; the error views are shown only for the
        // first page.
        if (activity.page == 1) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
