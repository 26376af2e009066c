/*
 * Applies reservation list results to a MyDredgeReserveFragment by setting its fields and views
 * directly. A parsed cached first page goes to showList in pull-down-only mode. A network result
 * goes to showList and sets hasNext, which the load-more listener reads and clears before it asks
 * for the next page. On failure, page and hasNext are restored so that page can be requested
 * again. The empty view and retry appear only for an uncached first page.
 */
package com.cytevik.living.fragment;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class MyDredgeReserveRequestCallback extends ResponseCallback<String> {

	final MyDredgeReserveFragment fragment;

	MyDredgeReserveRequestCallback(MyDredgeReserveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCacheLoaded(String result) {
		// Cache is used only for the first page, so it cannot overwrite rows added by paging.
		if (fragment.page == 1 && !AppUtils.isEmptyOrNull(result)) {
			// 说明加载到数据了。
			try {
				// If parsing yields null, getList throws; the catch logs it and leaves the views
				// unchanged.
				ListData list = ResultParser.parseListQuietly(result, fragment.hostActivity,
						MyDredgeReserveBean.class);
				List<MyDredgeReserveBean> lists = list.getList();
				if (lists != null) {
					fragment.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
					fragment.refreshList.setRefreshing(false);
					fragment.emptyContainer.setVisibility(View.GONE);
					// The cached list is passed through the same showList path as a network
					// result.
					fragment.showList(lists);
				}
			} catch (Exception e) {
				Logger.log(e.toString());
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		fragment.refreshList.onRefreshComplete();
		fragment.emptyContainer.setVisibility(View.GONE);

		ListData lData = ResultParser.parseList(response, fragment.hostActivity,
				MyDredgeReserveBean.class);
		if (lData != null) {
			List<MyDredgeReserveBean> temp = lData.getList();

			// showList receives the rows before hasNext is updated, so paging for the next page
			// opens only after the rows are shown.
			fragment.showList(temp);

			// 设置模式
			fragment.hasNext = lData.getHasNext();
		}
	}

	@Override
	public void onFailure(RequestError error, String e) {
		fragment.refreshList.onRefreshComplete();

		//只有当不为null,且页面没有结束的时候,才弹出错误的消息..
		if (null != fragment.hostActivity &&  !fragment.hostActivity.isFinishing()) {
			ToastUtils.showToastById(fragment.hostActivity,
					R.string.server_request_error);
			// The empty view and retry appear only for a failed first page when cachedResult is
			// empty.
			if (fragment.page == 1 && AppUtils.isEmptyOrNull(fragment.cachedResult)) {
				fragment.emptyContainer.setVisibility(View.VISIBLE);
				fragment.retryLayout.setVisibility(View.VISIBLE);
			}
		}
		// A later page that failed is asked for again when the last row shows once more.
		if (fragment.page > 1) {
			fragment.page--;
			// hasNext goes back to true because the load-more listener set it false before sending
			// this request.
			fragment.hasNext = true;
		}
	}
}
