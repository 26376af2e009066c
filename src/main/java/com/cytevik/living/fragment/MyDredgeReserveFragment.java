package com.cytevik.living.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.dredge.DredgeReserveAdapter;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * One tab of MyDredgeReserveListActvity: the home-repair visits of one type (1 booked, 2 ended)
 * for the default room, 20 a page; pull down reloads, the last row loads the next page.
 */
public class MyDredgeReserveFragment extends Fragment implements OnRefreshListener {

	Activity hostActivity;
	PullToRefreshListView refreshList;
	// the loading cover; a failed first page shows the retry inside it
	View emptyContainer;
	View retryLayout;
	int page = 1;
	// cleared while a page is on its way: another page may be loaded
	boolean hasNext;
	String cachedResult;
	private ListView listView;
	private DredgeReserveAdapter adapter;
	private int type;
	private String roomId;

	public static MyDredgeReserveFragment newInstance(int type, String roomId) {
		MyDredgeReserveFragment fragment = new MyDredgeReserveFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("roomId", roomId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt("type");
		roomId = getArguments().getString("roomId");
		// a cancelled or rated visit is posted as its bean
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_dredge_reserve_list, null);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.dredge_reserve_list);
		listView = refreshList.getRefreshableView();
		refreshList.setEmptyView(inflater.inflate(R.layout.empty_layout, null));
		refreshList.setOnRefreshListener(this);
		refreshList.setOnLastItemVisibleListener(new MyDredgeReserveLoadMoreListener(this));
		emptyContainer = view.findViewById(R.id.mloading_dredge_reserve);
		retryLayout = emptyContainer.findViewById(R.id.retry_layout);
		retryLayout.setOnClickListener(new MyDredgeReserveClickListener(this));
		page = 1;
		loadList();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadList();
	}

	@Override
	public void onLoadMore() {
	}

	public void onEventMainThread(MyDredgeReserveBean bean) {
		page = 1;
		loadList();
	}

	final void loadList() {
		RequestParams params = new RequestParams();
		params.put("type", String.valueOf(type));
		params.put("roomId", roomId);
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		HttpManager.getDefault().request(HttpMethod.GET, "dredge/qryDredgeBillList.json", params, new MyDredgeReserveRequestCallback(this));
	}

	/**
	 * Page 1 takes a new adapter; later pages are appended.
	 */
	final void showList(List<MyDredgeReserveBean> list) {
		if (page == 1) {
			adapter = new DredgeReserveAdapter(hostActivity, list);
			listView.setAdapter(adapter);
		} else {
			adapter.addAll(list);
		}
	}
}
