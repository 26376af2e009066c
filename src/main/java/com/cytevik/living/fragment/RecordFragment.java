/*
 * Shows one pull-to-refresh list of draw records for a position number, fetching pages of 20 from
 * prize/qryPrizeList.json with that number sent as the month. newInstance stores the position,
 * onSaveInstanceState keeps it under RecordFragment:Content, and onCreate restores it.
 * onCreateView either reuses existing state, when the host's hasMoreMap has an entry for this
 * position, or requests the first page. Refresh resets page to 1, load more increments it, and
 * each request hands its page number to DrawRecordCallback.
 */
package com.cytevik.living.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.MyDrawRecordAct;
import com.cytevik.living.adapter.DrawRecordAdapter;
import com.cytevik.living.entity.DrawRecord;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends Fragment implements OnRefreshListener {

	private View emptyView;
	List<DrawRecord> records=new ArrayList<DrawRecord>();
	int page = 1;
	boolean hasMore = true;
	/**
	 * One-based month number sent with every request; newInstance(0) gives position 1 and month
	 * "1".
	 */
	int position;
	
	PullToRefreshListView refreshListView;
	
	ListView listView;
	DrawRecordAdapter adapter;
	MyDrawRecordAct activity;
	
	View loadingView;
	
	public static RecordFragment newInstance(int pos){
		RecordFragment fragment=new RecordFragment();
		// The incoming index is shifted by one, so tab 0 asks for month 1.
		fragment.position=pos+1;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null && savedInstanceState.containsKey("RecordFragment:Content")){
			position = savedInstanceState.getInt("RecordFragment:Content");
		}
	}

	
	
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		try {
			// A host of another type is only logged, and activity stays null.
			activity=(MyDrawRecordAct)act;
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.drawrecord_fragment, null);
		refreshListView=(PullToRefreshListView)view.findViewById(R.id.listview);
		listView=refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		loadingView=view.findViewById(R.id.loading_container);
		emptyView=LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
		refreshListView.setEmptyView(emptyView);
		
		// An entry in hasMoreMap for this position means records were already loaded, so the
		// existing adapter is attached instead of sending a new request.
		if(activity.hasMoreMap.get(position)!=null){
			loadingView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
			//还有更多数据的情况下，才可以上拉刷新
			if(activity.hasMoreMap.get(position)){
				refreshListView.setMode(PullToRefreshMode.BOTH);
			}else{
				refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}else{
			// The first page is requested once the fragment has its views.
			loadRecords(position, page);
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("RecordFragment:Content", position);
	}

	
	@Override
	public void onRefresh() {
		page=1;
		loadRecords(position, page);
	}
	
	@Override
	public void onLoadMore() {
		// page is increased before the request, so the callback receives the number of the page
		// being fetched.
		page++;
		loadRecords(position, page);
	}

	/**
	 * 获取指定月份 的中奖记录
	 * @param month
	 * @param page
	 */
	private void loadRecords(int month,int page) {
		RequestParams params=new RequestParams();
		params.put("month", String.valueOf(month));
		params.put("page", String.valueOf(page));
		params.put("pageNum","20");
		// The page is passed to the callback so that it can tell which page its result belongs to.
		HttpManager.getDefault().post("prize/qryPrizeList.json", params, new DrawRecordCallback(this,page));
	}

}
