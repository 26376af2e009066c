/*
 * Loads pages of comments into PinCommentsListAct, sharing the activity's page, canLoadMore,
 * cachedResult and commentAdapter with the load-more listener. A cached response is shown only for
 * page 1. A fresh page 1 replaces the adapter, and later pages append to it. The server's hasNext
 * drives canLoadMore, and a failed later page is rolled back so it can be requested again.
 */
package com.cytevik.living.act.pin;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.square.WeiboCommentAdapter;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class PinCommentsCallback extends ResponseCallback<String> {
	
	final PinCommentsListAct activity;
	
	PinCommentsCallback(PinCommentsListAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCacheLoaded(String content) {
		// Stored so onFailure can tell whether something is already shown.
		activity.cachedResult = content;
		// The cache is applied only on page 1, where it builds a new adapter; on later pages it is
		// recorded above but not shown.
		if (!AppUtils.isEmptyOrNull(content) && activity.page == 1) {
			activity.contentView.setVisibility(View.GONE);
			String str = ResultParser.parseResult(content, activity);
			if (!TextUtils.isEmpty(str)) {
				JSONObject resultJson = JSON.parseObject(str);
				activity.titleView.setText("街坊点评(" + resultJson.getIntValue("count") + ")");
				List<WeiboComment> commentList = JSONArray.parseArray(resultJson.getString("list"), WeiboComment.class);
				activity.commentAdapter = new WeiboCommentAdapter(activity, commentList);
				activity.listView.setAdapter(activity.commentAdapter);
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The pull-to-refresh state is completed before parsing, so the spinner stops even when
		// the result is empty.
		activity.listView.onRefreshComplete();
		activity.contentView.setVisibility(View.GONE);
		String str = ResultParser.parseResult(response, activity);			
		if (!TextUtils.isEmpty(str)) {
			JSONObject resultJson = JSON.parseObject(str);
			// fastjson reads a missing hasNext as false, which stops further pages from being
			// requested.
			activity.canLoadMore = resultJson.getBooleanValue("hasNext");
			activity.titleView.setText("街坊点评(" + resultJson.getIntValue("count") + ")");
			List<WeiboComment> commentList = JSONArray.parseArray(resultJson.getString("list"), WeiboComment.class);
			if (activity.page == 1) {
				activity.commentAdapter = new WeiboCommentAdapter(activity, commentList);
				activity.listView.setAdapter(activity.commentAdapter);
			} else {
				activity.commentAdapter.addAll(commentList);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.listView.onRefreshComplete();
		ToastUtils.showToastById(activity, R.string.servicer_busy);
		// The error cover appears only when page 1 failed and nothing was cached, so cached
		// comments stay visible after a failed refresh.
		if (activity.page == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)) {
			activity.contentView.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again when the last row shows once more.
		if (activity.page > 1) {
			activity.page--;
			activity.canLoadMore = true;
		}
	}

}
