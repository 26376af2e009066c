/*
 * Lists group-buy entries of one type in a paged pull-to-refresh list and opens a detail screen
 * when a row is tapped. type and fromXanadu are set as fields and also stored in the arguments.
 * onCreate reads them back, falling back to the field values, so they survive re-creation by the
 * system. loadShops sends the request with PinListCallback, and showShops either replaces or
 * appends rows depending on page. A pull-down, or a PinListRefreshEvent from the EventBus, resets
 * page to 1 and reloads. For type 1 without a login, no request is made and a login prompt becomes
 * the empty view.
 */
package com.cytevik.living.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.pin.PinInfoDetailsAct;
import com.cytevik.living.adapter.pin.PinShopAdapter;
import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * One tab of PinIndexListAct: type 0 lists the hot group buys, type 1 the user's own. Pages of 20;
 * a tap on a row opens its detail.
 */
public class PinFragment extends Fragment implements OnRefreshListener, AdapterView.OnItemClickListener {

	/**
	 * The page that the next loadShops asks for; showShops reads it to choose between replacing
	 * and appending.
	 */
	int page = 1;
	/** false while a page loads; PinLoadMoreListener pages on while true */
	boolean hasNext;
	/** like RepairFragment.lastResponse: nothing sets it, so a failed page 1 shows the retry view */
	String cachedResult;
	Activity hostActivity;
	PullToRefreshListView refreshList;
	View emptyContainer;
	View retryLayout;
	private ListView listView;
	/**
	 * Set by showShops, and onItemClick maps taps back into it.
	 */
	private List<PinShopInfo> shops;
	private PinShopAdapter adapter;
	private int type;
	private boolean fromXanadu;

	public static PinFragment newInstance(int type, boolean fromXanadu) {
		PinFragment fragment = new PinFragment();
		// Set directly as well, so the values hold even before onCreate reads the arguments.
		fragment.type = type;
		fragment.fromXanadu = fromXanadu;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putBoolean("fromXanadu", fromXanadu);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The field value serves as the default, so a missing key keeps what newInstance set.
			type = getArguments().getInt("type", type);
			fromXanadu = getArguments().getBoolean("fromXanadu", fromXanadu);
		}
		// Registered for the fragment's whole life and paired with unregister in onDestroy;
		// greenrobot calls onEventMainThread on the main thread.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getActivity() gives the host here, because the fragment is attached while its view is
		// created.
		hostActivity = getActivity();
		View view = inflater.inflate(R.layout.frag_pin_list, null);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		listView = refreshList.getRefreshableView();
		emptyContainer = view.findViewById(R.id.loading_container);
		retryLayout = view.findViewById(R.id.retry_layout);
		retryLayout.setOnClickListener(new PinClickListener(this));
		refreshList.setOnRefreshListener(this);
		refreshList.setOnLastItemVisibleListener(new PinLoadMoreListener(this));
		listView.setOnItemClickListener(this);
		// the user's own list needs a login; its button calls PinIndexListAct.goLogin
		if (type == 1 && !AppPrefs.isLogin(hostActivity)) {
			// Hides the loading cover, so only the login prompt shows.
			emptyContainer.setVisibility(View.GONE);
			refreshList.setEmptyView(inflater.inflate(R.layout.pin_no_login, null));
		} else {
			loadShops();
		}
		return view;
	}

	final void loadShops() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("type", String.valueOf(type));
		// Sent as the text "true" or "false".
		params.put("inXan", String.valueOf(fromXanadu));
		HttpManager.getDefault().request(HttpMethod.GET, "pinyipin/qryPinyipinContentList.json", params,
				new PinListCallback(this));
	}

	/**
	 * Page 1 replaces the rows, later pages append.
	 */
	void showShops(List<PinShopInfo> list) {
		// A null adapter also forces a fresh start; if page is 2 but no adapter exists yet, the
		// rows still get a new adapter.
		if (page == 1 || adapter == null) {
			// The list passed in becomes the backing list itself, so later pages add into it.
			shops = list;
			adapter = new PinShopAdapter(hostActivity, shops);
			listView.setAdapter(adapter);
		} else {
			// Appends into the same list the adapter holds, so notifying the adapter is enough.
			shops.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header views, so they are subtracted; with one header, position 1 maps
		// to shops index 0.
		int index = position - listView.getHeaderViewsCount();
		// Taps on headers or footers fall outside this range and do nothing.
		if (index >= 0 && index < shops.size()) {
			Intent intent = new Intent(hostActivity, PinInfoDetailsAct.class);
			intent.putExtra("id", shops.get(index).getId());
			intent.putExtra("inXanadu", fromXanadu);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadShops();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Reloads from page 1, so the rows are replaced rather than appended.
	 */
	public void onEventMainThread(PinListRefreshEvent event) {
		page = 1;
		loadShops();
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
