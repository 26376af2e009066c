/*
 * Lists repair orders of one type in a pull-to-refresh list, fetching pages of 20 from
 * propertyRepair/qryRepairList.json by GET and opening RepairDetailAct on a tap. newInstance sets
 * the type and sends the first request before the fragment is attached; results are handled by
 * RepairInfoCallback. showRepairs takes a page of rows and either puts them in a new adapter for
 * page 1 or appends them. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy. It reloads page 1 on a RepairListRefreshEvent and, for type 1, on a login state
 * change. Type 1 without a login shows a separate empty view and turns pulling off.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.R;
import com.cytevik.living.act.property.MyRepairListAct;
import com.cytevik.living.act.property.RepairDetailAct;
import com.cytevik.living.adapter.property.RepairInfoAdapter;
import com.cytevik.living.entity.event.LoginStateEvent;
import com.cytevik.living.entity.event.RepairListRefreshEvent;
import com.cytevik.living.entity.property.RepairInfo;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修单列表
 */
public class RepairFragment extends Fragment implements AdapterView.OnItemClickListener,OnRefreshListener{

	/**
	 * Holds the rows shown. On page 1 it is swapped for the incoming list, and on later pages that
	 * list is extended.
	 */
	private List<RepairInfo> repairs = new ArrayList<RepairInfo>();
	private ListView listView;
	
	int page = 1;
	boolean hasMore = false;
	
	PullToRefreshListView refreshListView;
	View loadingView;
	
	/**
	 * Sent as the type parameter; type 1 is also the one that depends on login state.
	 */
	private int type;
	
	private BaseAdapter adapter;

	private View emptyView;
	
	MyRepairListAct activity;
	
	String lastResponse;
	
	LinearLayout errorLayout;

	public static RepairFragment newInstance(int type){
		RepairFragment fragment=new RepairFragment();
		fragment.type = type;
		// The request is sent here, before the fragment is attached or has views, so loading
		// begins as soon as the fragment is made.
		fragment.loadRepairs();
		return fragment;
	}
	
	
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		try {
			activity=(MyRepairListAct)act;
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment rebuilt by the framework does not pass through newInstance, so type would
		// otherwise keep its default of 0.
		if(savedInstanceState != null && savedInstanceState.containsKey("RepairFragment:type")){
			type = savedInstanceState.getInt("RepairFragment:type");
		}
		// Paired with unregister in onDestroy, so both event handlers stay active for the whole
		// fragment lifetime.
		EventBus.getDefault().register(this);
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("RepairFragment:type", type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.repair_fragment, null);
		refreshListView=(PullToRefreshListView)view.findViewById(R.id.repair_listview);
		listView=refreshListView.getRefreshableView();
		loadingView=view.findViewById(R.id.loading_container);
		errorLayout = (LinearLayout)loadingView.findViewById(R.id.retry_layout);
		// Retry is attached to the layout found inside the loading view, which shows while no rows
		// are present.
		errorLayout.setOnClickListener(new RepairRetryClickListener(this));
		emptyView=LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
		refreshListView.setEmptyView(emptyView);
		refreshListView.setOnRefreshListener(this);
		// Paging is driven by the last-item listener, not by onLoadMore.
		refreshListView.setOnLastItemVisibleListener(new RepairLoadMoreListener(this));
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), 
				true, true,refreshListView));
		listView.setOnItemClickListener(this);
		
		// When views are rebuilt after rows were loaded, the existing adapter is attached again
		// and the loading view hidden.
		if(!repairs.isEmpty() && null != adapter){
			loadingView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
		}
		
		//如果是自己发布,但是没有登录.则不加载数据
		if(type==1 && !AppPrefs.isLogin(activity)){
			loadingView.setVisibility(View.GONE);
			emptyView=LayoutInflater.from(activity).inflate(R.layout.repair_fragment_no_login, null);
			refreshListView.setEmptyView(emptyView);
			// DISABLE turns off both pull directions until a LoginStateEvent sets pull-down mode
			// again.
			refreshListView.setMode(PullToRefreshMode.DISABLE);
		}
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadRepairs();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This also fails when activity is null, so a tap then does nothing.
		if (activity instanceof MyRepairListAct) {
			Intent intent = new Intent(activity, RepairDetailAct.class);
			// List positions run one ahead of repairs indices, so position 1 opens repairs.get(0).
			intent.putExtra("id", "" + repairs.get(position - 1).getId());
			startActivity(intent);
		}

	}

	/**
	 * 加载报修列表
	 */
	final void loadRepairs(){
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("type", String.valueOf(type));
		
		HttpManager.getDefault().request(HttpMethod.GET, "propertyRepair/qryRepairList.json", params, new RepairInfoCallback(this));
	}
	
	void showRepairs(List<RepairInfo> repairs){
		// Page 1 replaces the list and builds a new adapter. Any later page is added to the
		// current list and the adapter is told to redraw.
		if (page == 1) {
			this.repairs.clear();
			this.repairs = repairs;
			adapter=new RepairInfoAdapter(activity, this.repairs);
			listView.setAdapter(adapter);
		} else {
			this.repairs.addAll(repairs);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 刷新报修单列表
	 * @param event
	 */
	public void onEventMainThread(RepairListRefreshEvent event){
		refreshListView.setRefreshing(false);
		// Resetting page makes the reload replace the list rather than append to it.
		page=1;
		loadRepairs();
	}

	/**
	 * 登录状态变化，刷新自己发布的报修单列表
	 * @param event
	 */
	public void onEventMainThread(LoginStateEvent event){
		// Only type 1 depends on login, so other types ignore the event.
		if(type == 1){
			refreshListView.setRefreshing(false);
			// Restores pull-down, undoing the DISABLE set while logged out.
			refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			page = 1;
			loadRepairs();
		}
	}
}
