/*
 * Handles the paged announcement list by writing into SystemAnnouncementAct's page, cachedResult,
 * msgList, adapter, hasMore and pull-to-refresh fields. onCacheLoaded keeps the cached JSON and,
 * only on page 1, draws it when it holds at least one message. onSuccess rebuilds the adapter on
 * page 1 or appends on later pages, then offers pull-up only while the server reports hasNext.
 * Because onFailure reads cachedResult, stored cache text on page 1 keeps the error layout hidden.
 */
package com.cytevik.living.act.mine;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as the surprise list. The cached JSON text is kept, and onFailure checks it before
 * showing the error layout on page 1.
 */
class AnnouncementListCallback extends ResponseCallback<String>
{
	
	final SystemAnnouncementAct activity;
	
	AnnouncementListCallback(SystemAnnouncementAct act)
	{
		this.activity = act;
	}
	
	@Override
	public void onFailure(RequestError error, String msg)
	{
		activity.refreshListView.onRefreshComplete();
		ToastUtils.showToastById(activity, R.string.server_error);
		// Both views appear only on page 1 with no non-empty cache stored; a failed later page
		// only toasts and steps the page back.
		if(activity.page == 1 && AppUtils.isEmptyOrNull(activity.cachedResult))
		{
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.retryView.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again on the next pull-up.
		if(activity.page > 1)
		{
			activity.page--;
		}
	}

	@Override
	public void onCacheLoaded(String json)
	{
		// Assigned before the empty check, so an empty cache still overwrites older text and lets
		// onFailure show the error layout.
		activity.cachedResult = json;
		if(AppUtils.isEmptyOrNull(json))
			return;
		if(activity.page == 1)
		{
			activity.errorLayout.setVisibility(View.GONE);
			ListData<MailBoxMsg> datas = ResultParser.parseListQuietly(json, activity, MailBoxMsg.class);
			if(datas != null)
			{
				List<MailBoxMsg> msgs = datas.getList();
				// An empty or missing cached list leaves the current rows and adapter untouched.
				if(msgs != null && msgs.size() > 0)
				{
					activity.msgList.clear();
					activity.msgList = msgs;
					activity.adapter = new MailBoxAdapter(activity, activity.msgList,2);
					activity.listView.setAdapter(activity.adapter);
					// The cache alone never enables pull-up; that waits for hasNext from
					// onSuccess.
					activity.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
					activity.refreshListView.setRefreshing(false);
				}
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response)
	{
		activity.refreshListView.onRefreshComplete();
		activity.errorLayout.setVisibility(View.GONE);
		// A null parse result leaves the list, mode and hasMore unchanged; the refresh spinner and
		// error layout were already reset above.
		ListData<MailBoxMsg> msgs = ResultParser.parseList(response, activity, MailBoxMsg.class);
		if(msgs != null)
		{
			activity.hasMore = msgs.getHasNext();
			List<MailBoxMsg> msgList = msgs.getList();
			if(activity.page == 1)
			{
				activity.msgList.clear();
				// Unlike onSuccess, page 1 here replaces the list even when it is empty; a missing list becomes an empty one.
				activity.msgList = msgList != null ? msgList : new ArrayList<MailBoxMsg>();
				activity.adapter = new MailBoxAdapter(activity, activity.msgList,2);
				activity.listView.setAdapter(activity.adapter);
			}
			else
			{
				activity.adapter.addAll(msgList);
				activity.msgList.addAll(msgList);
			}
			if(activity.hasMore)
			{
				activity.refreshListView.setMode(PullToRefreshMode.BOTH);
			}
			else
			{
				activity.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
		
	}

}
