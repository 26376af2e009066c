/*
 * Shows the comments for one target, given by the "id" and "from" extras, in a pull-to-refresh
 * list. loadComments sends a GET for the current page at 20 items per page and hands the reply to
 * PinCommentsCallback. Refresh, initData and a matching CommonCommentEvent each reset page to 1
 * before loading. The comment bar opens AddCommentAct when logged in, or the login screen
 * otherwise. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.square.AddCommentAct;
import com.cytevik.living.adapter.square.WeiboCommentAdapter;
import com.cytevik.living.entity.event.CommonCommentEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpConstants;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class PinCommentsListAct extends BaseAct implements View.OnClickListener, OnRefreshListener {

	private int goalId;
	private String goalType;

	View contentView;
	PullToRefreshListView listView;
	ListView refreshableListView;
	private LinearLayout commentBar;

	String cachedResult;

	WeiboCommentAdapter commentAdapter;

	int page = 1;

	boolean canLoadMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_comment_list);
		super.onCreate(savedInstanceState);
		titleView.setText("街坊点评");
		// Falls back to id 1 when the extra is missing.
		goalId = getIntent().getIntExtra("id", 1);
		goalType = getIntent().getStringExtra("from");
		Logger.log(getIntent().toURI());
		// finish() only schedules closing, so the registration and the first load below still run.
		// onDestroy later unregisters.
		if (TextUtils.isEmpty(goalType))
			finish();
		EventBus.getDefault().register(this);
		loadComments();
	}

	@Override
	protected void initViews() {
		super.initViews();
		contentView = findViewById(R.id.content_layout);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshableListView = listView.getRefreshableView();

		commentBar = (LinearLayout) findViewById(R.id.comment_bar);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		commentBar.setOnClickListener(this);

		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(new PinCommentsLoadMoreListener(this));
		// Image loading pauses while the list scrolls and while it flings. Scroll events are still
		// forwarded to listView.
		refreshableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true,
				listView));
	}

	final void loadComments() {
		RequestParams params = new RequestParams();
		params.put("goalId", String.valueOf(goalId));
		params.put("goalType", goalType);
		params.put("page", String.valueOf(page));
		// pageNum is the page size, and page selects which page is requested.
		params.put("pageNum", "20");
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET, "comments/qryCommentList.json", params,
				new PinCommentsCallback(this));
	}

	@Override
	public void onClick(View v) {
		// 点击添加评论按钮，跳转到登录或者评论页
		Intent intent = new Intent();
		// A logged-in user goes to the comment editor with this target's id and type. Anyone else
		// goes to login, and the comment intent is not kept.
		if (AppPrefs.isLogin(this)) {
			intent.setClass(this, AddCommentAct.class);
			intent.putExtra("wbId", String.valueOf(goalId));
			intent.putExtra("from", goalType);
		} else {
			intent.setClass(this, LoginNewAct.class);
		}
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadComments();
	}

	@Override
	public void onLoadMore() {
		
	}

	/**
	 * Called by EventBus on the main thread. Only events whose comment type equals this screen's
	 * goalType reload the list from page 1.
	 */
	public void onEventMainThread(CommonCommentEvent event) {
		if (event.getCommentType().equals(goalType)) {
			listView.setRefreshing(false);
			page = 1;
			loadComments();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		// Hides the base screen's bottom bar before reloading the first page.
		bottomLayout.setVisibility(View.GONE);
		page = 1;
		loadComments();
	}
}
