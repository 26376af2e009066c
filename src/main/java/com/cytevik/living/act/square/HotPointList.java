/*
 * Lists hot points for a topic page by page in a pull-to-refresh list and opens a detail screen
 * for the tapped item. loadPage sends the current page, a page size of 20 and the topic id, with
 * HotPointListCallback handling the reply. setHotPoints replaces the adapter when page is 1 and
 * appends otherwise. Pulling down resets page to 1, and a listener watches for the last row
 * becoming visible. The screen registers with EventBus in onCreate and unregisters in onDestroy,
 * so updated hot points posted elsewhere replace their copies in the list.
 */
package com.cytevik.living.act.square;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.adapter.square.HotPointAdapter;
import com.cytevik.living.entity.square.HotPoint;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

/**
 * 热点列表
 */
public class HotPointList extends BaseAct implements
		AdapterView.OnItemClickListener, OnRefreshListener {

	PullToRefreshListView listView;
	private ListView refreshableList;
	private RelativeLayout titleBar;
	private ImageButton backButton;
	private ImageButton rightButton;
	private TextView titleText;
	private View emptyView;
	/**
	 * The page to request next; 1 means the list is rebuilt from scratch.
	 */
	int page = 1;
	boolean hasNext = false;
	View progressBar;
	private HotPointAdapter adapter;
	private String topicId; //话题ID
	private String topicName; //话题名称
	String cachedResult;

	@Override
	protected void initViews() {
		super.initViews();
		titleBar = (RelativeLayout) findViewById(R.id.layout_title);
		backButton = (ImageButton) titleBar
				.findViewById(R.id.btn_back);
		rightButton = (ImageButton) titleBar
				.findViewById(R.id.btn_right);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		listView = (PullToRefreshListView) findViewById(R.id.class_pulltorefresh);
		listView.setOnLastItemVisibleListener(new HotPointRefreshListener(this));
		listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
		refreshableList = listView.getRefreshableView();
		// Image loading pauses while the list scrolls or flings.
		refreshableList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, listView));
		progressBar = findViewById(R.id.common_progress);
		emptyView = LayoutInflater.from(this).inflate(2130903491, null);
		listView.setEmptyView(emptyView);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903114);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		topicId = getIntent().getStringExtra("topicId");
		topicName = getIntent().getStringExtra("topicName");
		// Falls back to a fixed title when no topic name is passed.
		if(TextUtils.isEmpty(topicName)) topicName = "社区广场舞";
		titleText.setText(topicName);
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		loadPage();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		refreshableList.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	final void loadPage() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("topicId", topicId);
		HttpManager.getDefault().request(
				HttpMethod.GET, "communityLocal/qryMicroblogList.json", params, new HotPointListCallback(this));
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Page 1 builds a fresh adapter and drops earlier rows. Later pages are appended to the
	 * existing adapter, so page 1 must be loaded before any other page.
	 */
	void setHotPoints(List<HotPoint> hotPoints) {
		if (page == 1) {
			adapter = new HotPointAdapter(this, hotPoints);
			refreshableList.setAdapter(adapter);
		} else {
			adapter.addAll(hotPoints);
		}
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		loadPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, HotPointDetails.class);
		intent.putExtra("title", "热点详情");
		intent.putExtra("showBottom", true);
		// The row position is one ahead of the item index, so position 1 opens item 0. The item is
		// passed whole as a Serializable.
		intent.putExtra("hotPoint", (Serializable)adapter.getItems().get(position - 1));
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadPage();
	}
	
	public void onEventMainThread (HotPoint hotPoint) {
		// Matching uses the adapter's contains and indexOf, so the incoming object takes the place
		// of the stored item equal to it.
		if (adapter.contains(hotPoint)) {
			int index = adapter.getItems().indexOf(hotPoint);
			adapter.setItem(index, hotPoint);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
