/*
 * Handles paged responses for the favourite cookbooks in MyLoveCookbookListAct, using the
 * activity's page field as the page asked for. Success ends the refresh animation, then fills or
 * extends the adapter and picks the pull mode from hasNext. Failure also ends the animation and
 * shows a toast. It shows the error view when nothing was ever loaded and moves page back.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.kitchen.CookbookAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

/**
 * 我喜欢的菜谱回调. Page 1 replaces the list, later pages append; pulling up is offered while the
 * server has a next page.
 */
class MyLoveCookbookCallback extends ResponseCallback<String> {

	final MyLoveCookbookListAct activity;

	MyLoveCookbookCallback(MyLoveCookbookListAct act) {
		activity = act;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The refresh ends before parsing, so the spinner stops even when the response yields no
		// list.
		activity.pullListView.onRefreshComplete();
		ListData<Cookbook> data = ResultParser.parseList(response, activity, Cookbook.class);
		if (data == null || data.getList() == null) {
			return;
		}
		// A null adapter also takes this branch, so the append below never runs on a null adapter,
		// whatever the page number.
		if (activity.page == 1 || activity.adapter == null) {
			activity.adapter = new CookbookAdapter(activity, data.getList());
			activity.pullListView.setAdapter(activity.adapter);
		} else {
			activity.adapter.addAll(data.getList());
		}
		// Example: if hasNext is true the mode is BOTH, so pulling up can ask for the next page.
		// If it is false, only pull-down refresh is left.
		activity.pullListView.setMode(data.getHasNext() ? PullToRefreshMode.BOTH
				: PullToRefreshMode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void onFailure(RequestError error, String message) {
		activity.pullListView.onRefreshComplete();
		ToastUtils.showToastById(activity, R.string.error_request_fail);
		if (activity.adapter == null) {
			activity.errorView.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again on the next pull-up.
		if (activity.page > 1) {
			// Page 1 is never decremented, so page stays at 1 or more.
			activity.page--;
		}
	}
}
