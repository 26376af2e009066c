/*
 * Applies the three outcomes of a mail list request to a MailBoxFragMent by writing straight into
 * its fields and views. A cached result is stored in cachedResult and, on page 1, fills the list
 * with a new adapter. A network result replaces the list on page 1 or appends on later pages, and
 * its hasNext value picks the pull mode. A failure steps page back and shows the empty view and
 * bottom bar only for an uncached first page.
 */
package com.cytevik.living.fragment;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.MailBoxAdapter;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class MailBoxRequestCallback extends ResponseCallback<String> {

	final MailBoxFragMent fragment;

	MailBoxRequestCallback(MailBoxFragMent fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCacheLoaded(String result) {
		// onFailure shows the empty view only when it is empty.
		fragment.cachedResult = result;
		// Cached content is applied only while page is 1, so it never replaces a list that later
		// pages have already extended.
		if (!AppUtils.isEmptyOrNull(result) && fragment.page == 1) {
			// 说明加载到数据了。
			fragment.emptyContainer.setVisibility(View.GONE);
			ListData lData = ResultParser.parseListQuietly(result, fragment.activity,
					MailBoxMsg.class);
			if (lData != null) {
				List<MailBoxMsg> temp = lData.getList();
				if (temp != null && temp.size() > 0) {
					// The old list is cleared, then replaced by the parsed one, and a new adapter
					// is built over messages, so the adapter starts from exactly these rows.
					fragment.messages.clear();
					fragment.messages = temp;
					fragment.adapter = new MailBoxAdapter(fragment.activity,
							fragment.messages, 2);
					fragment.listView.setAdapter(fragment.adapter);

					// 设置模式
					fragment.refreshListView
							.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
					fragment.refreshListView.setRefreshing(false);
				}
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		fragment.refreshListView.onRefreshComplete();
		fragment.emptyContainer.setVisibility(View.GONE);

		ListData lData = ResultParser.parseList(response, fragment.activity,
				MailBoxMsg.class);
		if (lData != null) {
			// hasMore keeps the server's hasNext, which the mode choice below reads.
			fragment.hasMore = lData.getHasNext();
			List<MailBoxMsg> temp = lData.getList();

			if (fragment.page == 1) {
				// 刷新
				fragment.messages.clear();
				fragment.messages = temp;
				fragment.adapter = new MailBoxAdapter(fragment.activity,
						fragment.messages, 2);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				// 加载更多
				fragment.adapter.addAll(temp);
				fragment.messages.addAll(temp);
			}

			// 设置模式
			if (fragment.hasMore) {
				// BOTH adds pull-up loading, allowed only while the server reports further pages.
				fragment.refreshListView.setMode(PullToRefreshMode.BOTH);
			} else {
				fragment.refreshListView
						.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String e) {
		fragment.refreshListView.onRefreshComplete();
		ToastUtils.showToastById(fragment.activity,
				R.string.server_request_error);
		// A first page that failed but has cached content keeps showing that content and hides the
		// empty view.
		if (fragment.page == 1 && AppUtils.isEmptyOrNull(fragment.cachedResult)) {
			fragment.emptyContainer.setVisibility(View.VISIBLE);
			fragment.bottomBar.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again on the next pull-up.
		if (fragment.page > 1) {
			fragment.page--;
		}
	}
}
