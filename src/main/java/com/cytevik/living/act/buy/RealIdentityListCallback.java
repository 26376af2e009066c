/*
 * Fills the real-identity list on ShoppingRealIdentityAct from a paged request, using
 * act.pageIndex to tell a first load from a later page. A cached body, when present, is shown for
 * page 1. The server reply either replaces the adapter (page 1) or appends to it, and its hasNext
 * flag decides whether pull-up paging stays on. On failure the empty view appears only for page 1
 * with no cache, and a failed later page is rolled back.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.RealIdentityAdapter;
import com.cytevik.living.entity.buy.ShoppingRealIdentityBean;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

class RealIdentityListCallback extends ResponseCallback<String> {

	final ShoppingRealIdentityAct act;

	RealIdentityListCallback(ShoppingRealIdentityAct act) {
		this.act = act;
	}

	@Override
	public void onCacheLoaded(String cachedRes) {
		// Kept for onFailure, which checks it to decide whether to show the empty view.
		act.cachedResult = cachedRes;
		Logger.log("--onCacheRes--" + cachedRes);

		if (!AppUtils.isEmptyOrNull(cachedRes)) {
			if (act.pageIndex == 1) {
				act.emptyView.setVisibility(View.GONE);
				ListData data = ResultParser.parseListQuietly(cachedRes,
						act, ShoppingRealIdentityBean.class);
				if (data != null && act.pageIndex == 1) {
					act.adapter = new RealIdentityAdapter(act,data.getList());
					act.listView.setAdapter(act.adapter);
				}
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		act.emptyView.setVisibility(View.GONE);
		act.refreshListView.onRefreshComplete();
		ListData data = ResultParser.parseList(response, act, ShoppingRealIdentityBean.class);
		if (data != null) {
			if (act.pageIndex == 1) {
				act.adapter = new RealIdentityAdapter(act,data.getList());
				act.listView.setAdapter(act.adapter);
			} else {
				// A later page that arrives with no adapter yet is dropped rather than used to
				// build a list from a partial page.
				if (act.adapter != null) {
					act.adapter.addIdentities(data.getList());
				}
			}

			// useServer mirrors hasNext. BOTH keeps pull-up available to load the next page, while
			// PULL_DOWN_TO_REFRESH alone ends paging.
			act.useServer = data.getHasNext();
			if (act.useServer) {
				act.refreshListView.setMode(PullToRefreshMode.BOTH);
			} else {
				act.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		if (act.pageIndex == 1
				&& AppUtils.isEmptyOrNull(act.cachedResult)) {
			act.emptyView.setVisibility(View.VISIBLE);
			act.bottomLayout.setVisibility(View.VISIBLE);
		}
		act.refreshListView.onRefreshComplete();
		ToastUtils.showToastById(act, R.string.network_fail);
		// A later page that failed is asked for again on the next pull-up.
		if (act.pageIndex > 1) {
			act.pageIndex--;
		}
	}

}
