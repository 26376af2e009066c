/*
 * Applies one page of comments from WeiboDetails.loadComments to the detail screen. On success the
 * first page gets a new WeiboCommentAdapter, while later pages are appended to the existing one.
 * The load-more footer is re-added while hasNext holds. A commentType of 1 also adds one to the
 * weibo's comment count and posts the weibo. On failure it shows an error and steps the page back.
 */
package com.cytevik.living.act.square;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.square.WeiboCommentAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class WeiboCommentCallback extends ResponseCallback<String> {
    final WeiboDetails activity;
    /**
     * Fixed for each request; only the value 1 changes what onSuccess does.
     */
    private final int commentType;

    WeiboCommentCallback(WeiboDetails activity, int commentType) {
        this.activity = activity;
        this.commentType = commentType;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData listData = ResultParser.parseList(response, activity, WeiboComment.class);
        if (listData != null) {
            activity.emptyView.setVisibility(View.GONE);
            // comments holds only the page just received, not every page loaded so far.
            activity.comments = listData.getList();
            activity.hasNext = listData.getHasNext();
            // An empty page changes nothing further: commentBar keeps its visibility and the
            // footer stays in the list.
            if (!activity.comments.isEmpty()) {
                activity.commentBar.setVisibility(View.GONE);
                // Removing all child views also takes out the load-more footer, which is added
                // back below only when another page exists.
                activity.commentList.removeAllViews();
                // page is 1 on the first load and after onEventMainThread resets it, so a fresh
                // adapter replaces the comments shown before.
                if (activity.page == 1) {
                    activity.commentAdapter = new WeiboCommentAdapter(activity, activity.comments);
                    activity.commentList.setAdapter(activity.commentAdapter);
                } else {
                    if (activity.commentAdapter != null) {
                        activity.commentAdapter.addAll(activity.comments);
                    }
                }
                // The footer is put back in its idle form, with the more text visible and the
                // spinner and loading text hidden, undoing what the footer tap in WeiboDetails
                // set.
                if (activity.hasNext) {
                    activity.commentList.addView(activity.loadMoreView);
                    activity.loadMoreText.setVisibility(View.VISIBLE);
                    activity.loadProgress.setVisibility(View.GONE);
                    activity.loadingText.setVisibility(View.GONE);
                }
                if (commentType == 1) {
                    // Example: a weibo showing 4 comments moves to 5, and the count label and
                    // section title both show 5. The posted weibo carries the new count to other
                    // subscribers. The count is only raised when the reloaded page is non-empty.
                    int i = activity.weibo.getCommentCount() + 1;
                    activity.weibo.setCommentCount(i);
                    EventBus.getDefault().post(activity.weibo);
                    activity.commentCount.setText(activity.weibo.getCommentCount() == 0 ? "评论" : "评论(" + activity.weibo.getCommentCount() + ")");
                    activity.commentTitleText.setText("评论(" + activity.weibo.getCommentCount() + ")");
                }
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, R.string.server_error);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        // A later page that failed is asked for again on the next tap on the load-more footer.
        if (activity.page > 1) {
            activity.page--;
        }
    }
}
