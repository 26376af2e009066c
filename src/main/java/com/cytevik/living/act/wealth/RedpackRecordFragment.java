/*
 * Shows one paged list of red-pack records in a pull-to-refresh list. The type given to
 * newInstance picks the endpoint that loadRecords queries with GET. Pulling to refresh resets page
 * to 1, loading more raises it by one, and each request asks for 20 items as pageNum.
 * RedpackListCallback and RetryClickListener receive this fragment, and its package-visible fields
 * such as adapter, hasNext, headerView, tipLayout and cachedResult are open to them.
 */
package com.cytevik.living.act.wealth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.R;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.adapter.RedPackAdapter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包记录
 * 
 */
public class RedpackRecordFragment extends Fragment implements OnRefreshListener{

	/**
	 * type is written to the field and kept in the arguments. 0 loads obtained records, and any
	 * other value loads consumption records.
	 */
	public static RedpackRecordFragment newInstance(int type){
    	RedpackRecordFragment fragment = new RedpackRecordFragment();
    	// The type is set on the field and also kept in the arguments. If the fragment is
    	// recreated through its no-argument constructor, the field resets to 0 and only the
    	// arguments still hold the value.
    	fragment.type = type;
    	Bundle args = new Bundle();
    	args.putInt("type", type);
    	fragment.setArguments(args);
    	return fragment;
    }
	PullToRefreshListView refreshListView;
	ListView listView;
	View headerView;
	private View emptyView;
	int page = 1;
	private int type;
	private List<MailBoxMsg> messages = new ArrayList<MailBoxMsg>();
	RedPackAdapter adapter;
	boolean hasNext;
	LinearLayout tipLayout;
	String cachedResult;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(getArguments() != null){
			// Reads type back from the arguments, with the current field as the fallback.
			type = getArguments().getInt("type", type);
		}
		// Inflated without a parent and returned for the fragment to attach.
		View selection=inflater.inflate(R.layout.base_pull_list, null);
		// The empty view is shown by the pull-to-refresh list whenever it has no items.
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
		refreshListView=(PullToRefreshListView) selection.findViewById(R.id.list);
		listView=refreshListView.getRefreshableView();		
		refreshListView.setEmptyView(emptyView);
		headerView = selection.findViewById(R.id.tip_header);
		tipLayout = (LinearLayout) headerView.findViewById(R.id.tip_layout);
		if(!messages.isEmpty()){
			headerView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
		}
		// Tapping the tip area in the header retries through RetryClickListener.
		tipLayout.setOnClickListener(new RetryClickListener(this));
		refreshListView.setOnRefreshListener(this);
		// Image loading through the universal image loader pauses while the list scrolls and while
		// it flings (the two true flags).
		listView.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true));
		// Each new view sends a request for whatever page currently holds, which is 1 only when no
		// load-more has happened.
		loadRecords();
		return selection;
	}
	
	@Override
	public void onRefresh() {
		page = 1;
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		// page advances before the request goes out, for example from 2 to 3.
		page += 1;
		loadRecords();
	}
	
	final void loadRecords(){
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		String url = "";
		if(type == 0){
			url = "redenvelope/qryRecord2hb.json";
		}else {
			url = "redenvelope/qryRecordConsum.json";
		}
		// Uses GET, unlike the POST requests in RedpackAct.
		HttpManager.getDefault().request(HttpMethod.GET, url, params, new RedpackListCallback(this));
	}
	
}
