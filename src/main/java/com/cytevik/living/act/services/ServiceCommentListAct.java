/*
 * Shows a paged, pull-to-refresh list of comments for one target, identified by the id and
 * goalType extras, under a header with the star rating. loadComments posts the current page and
 * ServiceCommentListCallback handles the reply. Pulling down resets the page to 1, and load-more
 * increments it. Adding a comment reloads from page 1 and sets commentAdded, so leaving the screen
 * returns result 1 with the launching intent.
 */
package com.cytevik.living.act.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.service.WeiboCommentAdapter;
import com.cytevik.living.entity.event.RefreshCommentEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.StarView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentListAct extends BaseAct implements View.OnClickListener,
		OnRefreshListener {
	PullToRefreshListView listView;
	ListView refreshableListView;
	String cachedResult;
	StarView starView;
	TextView nameView;
	private TextView commentButton;
	private String typeId;
	private String parentTypeId;
	View headerDivider;
	WeiboCommentAdapter commentAdapter;
	private View emptyView;
	private Intent intent;
	/**
	 * One-based page index sent with each request. It is reset to 1 on refresh, after a new
	 * comment and on a refresh event.
	 */
	int page = 1;
	boolean hasNext = false;
	private String goalId;
	private String goalType;
	/**
	 * Set once a comment is added from this screen; goBack and onKeyDown read it to report the
	 * change to the caller.
	 */
	private boolean commentAdded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.service_comment_list_layout);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		titleView.setText("评价");

		// Drawables for the header stars, in the order grey, half, red.
		List<Integer> level1 = new ArrayList<>();
		level1.add(R.drawable.grey_star);
		level1.add(R.drawable.half_star);
		level1.add(R.drawable.red_star);
		starView.setPicList(level1);
		String level = getIntent().getStringExtra("starLevel");
		// A missing or empty starLevel extra falls back to "0.0".
		if(!TextUtils.isEmpty(level))
			starView.setStarLevelHasHalf(level);
		else
			starView.setStarLevelHasHalf("0.0");

		intent = getIntent();

		goalId = intent.getStringExtra("id");
		goalType = intent.getStringExtra("goalType");
		typeId = intent.getStringExtra("typeId");
		parentTypeId = intent.getStringExtra("parentTypeId");
		loadComments();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView = (TextView) findViewById(R.id.header_text);
		commentButton = (TextView) findViewById(R.id.comment_reply_button);

		// The header is inflated without a parent and added above the comment rows, so it scrolls
		// with the list.
		View header = LayoutInflater.from(this).inflate(
				R.layout.serive_comment_list_header_layout, null);
		starView = (StarView) header.findViewById(R.id.star_view);
		nameView = (TextView) header.findViewById(R.id.comments_name);

		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		refreshableListView = listView.getRefreshableView();
		refreshableListView.addHeaderView(header);

		headerDivider = findViewById(R.id.header_top_divider_view);
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.empty_list_view, null);
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		listView.setOnRefreshListener(this);

		commentButton.setOnClickListener(this);
	}

	private void loadComments() {
		RequestParams params = new RequestParams();
		// The page goes out as a string, and pageNum is fixed at "20".
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("goalId", goalId);
		params.put("goalType", goalType);
		HttpManager.getDefault()
				.post("comments/qryCommentList.json", params,
						new ServiceCommentListCallback(this));
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadComments();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page, for example from 1 to 2, before requesting it.
		page += 1;
		loadComments();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.comment_reply_button:
			intent = new Intent();
			// Logged-in users open the comment editor with request code 4 and this target's ids.
			// Others are sent to the login screen, and nothing is reloaded when they return.
			if (AppPrefs.isLogin(this)) {
				intent.setClass(this, AddNewServiceCommentAct.class);
				intent.putExtra("typeId", typeId);
				intent.putExtra("goalType", goalType);
				intent.putExtra("parentTypeId", parentTypeId);
				intent.putExtra("id", goalId);
				intent.putExtra("from", "CommentList");
				startActivityForResult(intent, 4);
			} else {
				intent.setClass(this, LoginNewAct.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. A code of 2 means a comment was posted, so the list
		// restarts at page 1 and the change is remembered for the caller.
		switch (resultCode) {
		case 2:
			page = 1;
			loadComments();
			commentAdded = true;
			break;
		default:
			break;
		}

	}
	@Override
	public void goBack(View view) {
		// Returns result 1 with the launching intent only after a comment was added; otherwise no
		// result is set here.
		if(commentAdded)
			setResult(1, intent);
		super.goBack(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies the same result rule as goBack to the hardware back key, before the default
		// handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && commentAdded)
			setResult(1, intent);

        return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		// Hides the base class bottom bar and loads the current page.
		bottomLayout.setVisibility(View.GONE);
		loadComments();
	}

	/**
	 * Registered on the event bus in onCreate and unregistered in onDestroy. Any
	 * RefreshCommentEvent reloads from the first page.
	 */
	public void onEventMainThread(RefreshCommentEvent event) {
	    page = 1;
	    loadComments();
	}
	
	@Override
	protected void onDestroy() {
	    EventBus.getDefault().unregister(this);
	    super.onDestroy();
	}
}
