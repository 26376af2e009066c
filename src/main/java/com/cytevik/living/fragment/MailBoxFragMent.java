/*
 * Shows one type of mailbox message in a pull-to-refresh list. The type comes from the arguments.
 * Each load asks user/qryMsgList.json for the current page of 20 rows and hands
 * MailBoxRequestCallback this fragment. Pull-down sets page to 1 and pull-up increments it before
 * loading, so page must hold the requested page when loadMessages runs. Retry taps, the bottom bar
 * and the long-press dialog choices go to separate listener classes, and each of them is given
 * this fragment.
 */
package com.cytevik.living.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.MailBoxAdapter;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab of MyMailBoxAct: the user's messages of one type (3 system messages), 20 a
 * page, pull down to reload and up for the next page, as SystemAnnouncementAct shows them.
 */
public class MailBoxFragMent extends Fragment implements OnRefreshListener, AdapterView.OnItemLongClickListener {

	Activity activity;
	PullToRefreshListView refreshListView;
	ListView listView;
	// shown with bottomBar when the first page fails and nothing is on screen
	View emptyContainer;
	View bottomBar;
	MailBoxAdapter adapter;
	List<MailBoxMsg> messages = new ArrayList<MailBoxMsg>();
	int type;
	int page = 1;
	boolean hasMore;
	// the last raw answer, kept by the callback
	String cachedResult;

	/**
	 * The type goes into the arguments, so it is still there when the system re-creates the
	 * fragment with its no-argument constructor.
	 */
	public static MailBoxFragMent newInstance(int type) {
		MailBoxFragMent fragment = new MailBoxFragMent();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the long-press dialog, which needs an Activity context.
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needs construction through newInstance: without arguments, getArguments() returns null.
		type = getArguments().getInt("type");
		View view = inflater.inflate(R.layout.frg_mail_box, null);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.mail_box_list);
		listView = refreshListView.getRefreshableView();
		// The list shows this view whenever its adapter has no rows.
		refreshListView.setEmptyView(inflater.inflate(R.layout.empty_proper_report, null));
		refreshListView.setOnRefreshListener(this);
		listView.setOnItemLongClickListener(this);
		emptyContainer = view.findViewById(R.id.loading);
		emptyContainer.setOnClickListener(new MailBoxRetryListener(this));
		bottomBar = view.findViewById(R.id.bottom_bar);
		bottomBar.setOnClickListener(new MailBoxBannerClickListener(this));
		// Reset so that a rebuilt view starts again from the first page, not from wherever paging
		// stopped.
		page = 1;
		loadMessages(type);
		return view;
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadMessages(type);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so the page field already holds the number asked for;
		// after page 1, the first pull-up requests page 2.
		page++;
		loadMessages(type);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		DialogUtils.showSingleChoiceDialog(activity, null, new String[]{"标为已读/未读", "删除"}, null, new MailBoxTabClickListener(this));
		return false;
	}

	/**
	 * Every value is sent as a string, because RequestParams holds only text and files.
	 */
	final void loadMessages(int type) {
		RequestParams params = new RequestParams();
		params.put("type", String.valueOf(type));
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		// The callback gets this fragment, so it can update the fields and views once the answer
		// comes.
		HttpManager.getDefault().request(HttpMethod.GET, "user/qryMsgList.json", params, new MailBoxRequestCallback(this));
	}
}
