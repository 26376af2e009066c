/*
 * Handles the response for one page of cookbook menus by writing into OtherMenuFragment's fields
 * page, menus, menuAdapter, cachedResult and hasNext. A cached result can fill only the first
 * page. A network result replaces the list on page 1 or appends to it on later pages. A failure
 * shows a toast, reveals the error layout when nothing was shown, and steps page back.
 */
package com.cytevik.living.act.kitchen;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.CookbookMenu;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class OtherMenuCallback extends ResponseCallback<String> {
	/**
	 * Every branch checks fragment.page, so the fragment must set it before sending the request.
	 */
	final OtherMenuFragment fragment;

	OtherMenuCallback(OtherMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCacheLoaded(String result) {
		Logger.log("--onCacheRes--" + result);
		// Stored even when empty; onFailure reads it to decide whether anything was shown before
		// the request failed.
		fragment.cachedResult = result;
		// Only page 1 is drawn from cache, so a cached copy never overwrites a list already
		// extended by later pages.
		if (!AppUtils.isEmptyOrNull(result) && fragment.page == 1) {
			fragment.rootView.setVisibility(View.GONE);
			ListData listData = ResultParser.parseListQuietly(result, fragment.context, CookbookMenu.class);
			if (listData != null) {
				List<CookbookMenu> list = listData.getList();
				if (list != null && list.size() > 0) {
					fragment.menus = list;

					fragment.menuAdapter = new OtherMenuAdapter(fragment);
					fragment.refreshableListView.setAdapter(fragment.menuAdapter);
					// Pull-up stays off from cache because hasNext is known only from a network
					// result.
					fragment.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
					fragment.pullListView.setRefreshing(false);
				}
			}
		}
	}

    @Override
    public void onSuccess(HttpResponse2<String> response) {
    	fragment.pullListView.onRefreshComplete();
		fragment.rootView.setVisibility(View.GONE);
		ListData listData = ResultParser.parseList(response, fragment.context, CookbookMenu.class);
		if (listData != null) {
			// hasNext decides below whether pull-up loading is offered.
			fragment.hasNext = listData.getHasNext();
			List<CookbookMenu> list = listData.getList();
			if (list != null && list.size() > 0) {
				// Page 1 gets a fresh adapter. Later pages append to the same list, so menus and
				// menuAdapter from page 1 must already exist.
				if (fragment.page == 1) {
					fragment.menus = list;

					fragment.menuAdapter = new OtherMenuAdapter(fragment);
					fragment.refreshableListView.setAdapter(fragment.menuAdapter);
				} else {
					fragment.menus.addAll(list);
					fragment.menuAdapter.notifyDataSetChanged();
				}

				// For example, if page 2 reports hasNext true, pull-up is left on so page 3 can be
				// asked for.
				if (fragment.hasNext) {
					fragment.pullListView.setMode(PullToRefreshMode.BOTH);
				} else {
					fragment.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
				}
			}
		}
    }

    @Override
    public void onFailure(RequestError error, String message) {
		fragment.pullListView.onRefreshComplete();
		ToastUtils.showToastById(fragment.context, R.string.network_error);
		// With a cached list on screen, a failed first page keeps that list and only shows the
		// toast.
		if (fragment.page == 1 && TextUtils.isEmpty(fragment.cachedResult)) {
			fragment.rootView.setVisibility(View.VISIBLE);
			fragment.headerLayout.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again on the next pull-up.
		if (fragment.page > 1) {
			fragment.page--;
		}
    }

}
