/*
 * Handles the response to an announcement list request for one of two hosts: the
 * PropertyAnnouncementAct given to the first constructor, or the AnnouncementFragment given to the
 * second. It writes straight into that host's widget and paging fields. Each callback checks
 * fragment first and hands off to the fragment methods, so the activity path runs only when
 * fragment is null. On success it parses the JSON body, replaces the rows when page is 1 or
 * appends them otherwise, and sets the pull mode from hasNext. It shows the support bar only for
 * an empty list with signStatus false. On failure of a later page it steps page back.
 */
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

class AnnouncementListCallback extends ResponseCallback<String> {

    /**
     * Null when the fragment constructor is used; no fragment path reads it.
     */
    final PropertyAnnouncementAct activity;

    AnnouncementListCallback(PropertyAnnouncementAct activity) {
        this.activity = activity;
    }

    /**
     * Set instead of activity when the list shows in AnnouncementFragment, the mail box tab.
     */
    AnnouncementFragment fragment;

    /**
     * Leaves activity null, so every callback must branch on fragment before it touches activity.
     */
    AnnouncementListCallback(AnnouncementFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        if (fragment != null) {
            onFragmentSuccess(result);
            return;
        }
        // The refresh and loading indicators stop before parsing, so they stop even when the
        // result cannot be parsed.
        activity.refreshListView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        // A null result skips everything below, so the list, the pull mode and the flags keep
        // their previous values.
        String resultStr = ResultParser.parseResult(result, activity);
        if (resultStr != null) {
            JSONObject obj = JSON.parseObject(resultStr);
            // The "list" field is a JSON array string, parsed again into MailBoxMsg entries.
            List<MailBoxMsg> msgs = JSONArray.parseArray(obj.getString("list"), MailBoxMsg.class);

            // Page 1 is a first load or a pull-down refresh: a new adapter built on the parsed
            // list replaces the old one. Any later page adds its rows to the existing adapter and
            // to messages, so adapter must already have been set by an earlier page 1.
            if (activity.page == 1) {
                activity.messages.clear();
                activity.messages = msgs;
                activity.adapter = new MailBoxAdapter(activity, msgs, 1);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addAll(msgs);
                activity.messages.addAll(msgs);
            }

            // getBooleanValue gives false when hasNext is absent, which turns pull-up off; BOTH
            // keeps pull-up available for the next page.
            boolean hasNext = obj.getBooleanValue("hasNext");
            if (hasNext) {
                activity.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {
                activity.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }

            // Both flags feed the support bar logic below; a missing key reads as false.
            activity.signed = obj.getBooleanValue("signStatus");
            activity.supported = obj.getBooleanValue("haveSummon");
            try {
                // Any exception in this block is swallowed, which leaves mobilePhone and the call
                // layout's visibility as they were before.
                activity.mobilePhone = obj.getString("mobilePhone");
                Logger.logError("Tester : mProPhone -- >" + activity.mobilePhone);
                if (TextUtils.isEmpty(activity.mobilePhone)) {
                    activity.actionButton.setVisibility(View.GONE);
                } else {
                    activity.actionButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }


            // The bar shows only when messages is empty after this page and signed is false. For
            // example, an empty first page with signStatus false and haveSummon true shows the bar
            // with a disabled button; any non-empty list hides it.
            if (activity.messages.isEmpty() && !activity.signed) {
                if (!activity.signed) {
                    activity.supportBar.setVisibility(View.VISIBLE);
                    if (activity.supported) {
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

            // When connectInfo is empty, a fixed address is shown in the support text instead.
            activity.connectInfo = obj.getString("connectInfo");
            activity.supportCountText.setText(activity.getString(R.string.property_announcement_support_text,
                    TextUtils.isEmpty(activity.connectInfo) ? "http://www.living.example/oos/" : activity.connectInfo));
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        if (fragment != null) {
            onFragmentFailure();
            return;
        }
        // Unlike success, loadingView is not hidden here; on page 1 it is shown together with the
        // error view.
        activity.refreshListView.onRefreshComplete();
        if (activity.page == 1) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again on the next pull-up.
        if (activity.page > 1) {
            activity.page--;
        }
    }

    /**
     * Mirrors the activity success path with the fragment's fields, and uses mailBoxAct as the
     * context for parsing, the adapter and string lookup. Unlike the activity path it reads no
     * mobilePhone and hides the bottom bar whenever the list is non-empty.
     */
    private void onFragmentSuccess(HttpResponse2<String> response) {
        fragment.refreshListView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);

        String result = ResultParser.parseResult(response, fragment.mailBoxAct);
        if (result != null) {
            JSONObject jsonObject = JSON.parseObject(result);

            /** 公告列表 **/
            List<MailBoxMsg> messageList = JSONArray.parseArray(jsonObject.getString("list"), MailBoxMsg.class);

            if (fragment.page == 1) {
                fragment.messages.clear();
                fragment.messages = messageList;
                fragment.adapter = new MailBoxAdapter(fragment.mailBoxAct, messageList, 1);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.addAll(messageList);
                fragment.messages.addAll(messageList);
            }

            if (jsonObject.getBooleanValue("hasNext")) {
                fragment.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {
                fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
            fragment.signed = jsonObject.getBooleanValue("signStatus");
            fragment.supported = jsonObject.getBooleanValue("haveSummon");

            if (!fragment.messages.isEmpty()) {
                fragment.bottomBar.setVisibility(View.GONE);
            } else {
                // The bottom bar shows only for an empty list when signed is false. supported
                // then disables the button.
                if (!fragment.signed) {
                    fragment.bottomBar.setVisibility(View.VISIBLE);
                    if (fragment.supported) {
                        fragment.supportButton.setEnabled(false);
                        fragment.supportButton.setText(R.string.mail_have_support);
                    } else {
                        fragment.supportButton.setEnabled(true);
                        fragment.supportButton.setText(R.string.mail_support_now);
                    }
                }
            }


            // The count text is formatted with connectInfo, or with a fixed address when
            // connectInfo is empty or missing.
            fragment.connectInfo = jsonObject.getString("connectInfo");
            fragment.supportCountView.setText(
                    fragment.mailBoxAct.getString(R.string.mail_support_count,
                            (TextUtils.isEmpty(fragment.connectInfo)
                                ? "http://www.community-app.example/oos/"
                                        : fragment.connectInfo)));
        }
    }

    private void onFragmentFailure() {
        fragment.refreshListView.onRefreshComplete();
        // Only a first-page failure shows the retry layout. Later-page failures end the refresh
        // and step the page back.
        if (fragment.page == 1) {
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.supportLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again on the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
