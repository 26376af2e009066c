/*
 * Fills ServiceCommentListAct's pull-to-refresh list of WeiboComment entries page by page, sharing
 * page, hasNext, cachedResult and commentAdapter with the activity. Cached text is applied only
 * while page is 1, and then only pull-down is allowed. A network response replaces the adapter on
 * page 1 and appends to it on later pages. It then sets the pull mode, the star rating and the
 * participant count. A failed request moves page back by one, so the next pull asks for the same
 * page again.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.service.WeiboCommentAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

/**
 * Callback for loading service comment list.
 */
class ServiceCommentListCallback extends ResponseCallback<String> {

    final ServiceCommentListAct act;

    ServiceCommentListCallback(ServiceCommentListAct act) {
        this.act = act;
    }

    @Override
    public void onCacheLoaded(String content) {
        Logger.log("--onCacheRes--" + content);
        // Kept so onError can tell whether a first page was already shown from cache.
        act.cachedResult = content;
        // Later pages ignore the cache, so a cached first page never replaces results that have
        // already been appended.
        if (!AppUtils.isEmptyOrNull(content) && act.page == 1) {
            act.headerDivider.setVisibility(View.GONE);
            ListData<WeiboComment> data = ResultParser.parseListQuietly(content, act, WeiboComment.class);
            if (data != null) {
                List<WeiboComment> comments = data.getList();
                act.commentAdapter = new WeiboCommentAdapter(act, comments);
                act.refreshableListView.setAdapter(act.commentAdapter);
                act.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                act.listView.setRefreshing(false);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The refresh indicator is stopped before parsing, so it also stops when parseList returns
        // null.
        act.listView.onRefreshComplete();
        act.headerDivider.setVisibility(View.GONE);

        ListData<WeiboComment> data = ResultParser.parseList(response, act, WeiboComment.class);
        if (data != null) {
            // When hasNext is true, pull-up is enabled to load the next page.
            act.hasNext = data.getHasNext();
            List<WeiboComment> comments = data.getList();
            if (act.page == 1) {
                act.commentAdapter = new WeiboCommentAdapter(act, comments);
                act.refreshableListView.setAdapter(act.commentAdapter);
            } else {
                act.commentAdapter.addAll(comments);
            }

            if (act.hasNext) {
                act.listView.setMode(PullToRefreshMode.BOTH);
            } else {
                act.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
            if (comments != null && comments.size() > 0) {
                // The rating comes from the first comment of each response, so later pages refresh
                // it as well. Appending "" turns the value into the string the star view takes.
                act.starView.setStarLevelHasHalf(comments.get(0).getExt_totalStarLevel() + "");
            }
            // getCount covers every loaded page; for example, 20 comments from page 1 plus 5 from
            // page 2 show 25.
            act.nameView.setText(act.commentAdapter.getCount() + "人参与");
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        act.listView.onRefreshComplete();
        ToastUtils.showToastById(act, R.string.text_cannot_get_data);
        if (act.page == 1 && AppUtils.isEmptyOrNull(act.cachedResult)) {
            act.headerDivider.setVisibility(View.VISIBLE);
            act.bottomLayout.setVisibility(View.VISIBLE);
        }
        // Example: a failed load of page 3 sets page back to 2. Page 1 is never decremented.
        if (act.page > 1) {
            act.page--;
        }
    }
}
