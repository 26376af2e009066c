package com.cytevik.living.act.mine;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.property.SurpriseAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

/**
 * Handles the surprise list request. The cached JSON text is kept in activity.cachedResult.
 * onResponse renders a parsed page and appends later pages. onFailure only shows the error layout
 * when nothing was kept.
 */
class SurpriseListCallback extends ResponseCallback<String>
{

	final MySurpriseListAct activity;
	
	SurpriseListCallback(MySurpriseListAct activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFailure(RequestError error, String msg)
	{
		activity.pullRefreshList.onRefreshComplete();
		// The error layout is shown only on page 1 with no stored JSON. Otherwise only the toast
		// appears and the current list stays.
		if (activity.page == 1 && AppUtils.isEmptyOrNull(activity.cachedResult))
		{
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}

		ToastUtils.showToastById(activity, R.string.server_error);
		// A later page that failed is asked for again on the next pull-up.
		if (activity.page > 1)
		{
			activity.page--;
		}
	}

	@Override
	public void onCacheLoaded(String json)
	{
		// Stored before the empty check, so an empty body clears it and a later page-1 failure
		// shows the error layout.
		activity.cachedResult = json;
		if (AppUtils.isEmptyOrNull(json))
			return;
		if (activity.page == 1)
		{
			activity.loadingView.setVisibility(View.GONE);
			ListData datas = ResultParser.parseListQuietly(json, activity,
					Surprise.class);
			if (datas != null)
			{
				// The adapter is detached before adding or removing the footer, because older
				// ListView versions refuse addFooterView once an adapter is set.
				activity.listView.setAdapter(null);
				List<Surprise> list = datas.getList();
				// The footer is shown only for lists of two or fewer items, e.g. 2 adds it and 3
				// removes it. footerAdded keeps it from being added twice or removed when absent.
				if ((list != null && list.size() > 2))
				{
					if (activity.footerAdded)
					{
						activity.listView.removeFooterView(activity.footerView);
						activity.footerAdded = false;
					}
				}
				else
				{
					if(!activity.footerAdded)
					{
						activity.listView.addFooterView(activity.footerView);
						activity.footerAdded = true;
					}
				}
							    
				activity.giftAdapter = new SurpriseAdapter(activity, list);
				activity.listView.setAdapter(activity.giftAdapter);
				// This path always allows only pull-down refresh, whatever the next-page state.
				activity.pullRefreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
				activity.pullRefreshList.setRefreshing(false);
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response)
	{
		activity.pullRefreshList.onRefreshComplete();
		activity.loadingView.setVisibility(View.GONE);
		ListData datas = ResultParser.parseList(response, activity,
				Surprise.class);
		if (datas != null)
		{
			activity.hasNextPage = datas.getHasNext();
			List<Surprise> list = datas.getList();
			if (activity.page == 1)
			{
				activity.listView.setAdapter(null);
				if ((list != null && list.size() > 2))
				{
					if (activity.footerAdded)
					{
						activity.listView.removeFooterView(activity.footerView);
						activity.footerAdded = false;
					}
				}
				else
				{
					if(!activity.footerAdded)
					{
						activity.listView.addFooterView(activity.footerView);
						activity.footerAdded = true;
					}
				}
								    
				activity.giftAdapter = new SurpriseAdapter(activity, list);
				activity.listView.setAdapter(activity.giftAdapter);
			}
			else
			{
				// Later pages append to the existing adapter, so page 1 must already have created
				// giftAdapter.
				activity.giftAdapter.addAll(list);
			}
			
			// BOTH is set only while the server reports another page; otherwise only pull-down
			// refresh remains.
			if (activity.hasNextPage)
			{
				activity.pullRefreshList.setMode(PullToRefreshMode.BOTH);
			}
			else
			{
				activity.pullRefreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}

	}

}
