/*
 * Shows a microblog list for one type beneath a header that holds an auto-scrolling ad pager, its
 * page dots and a horizontal topic list, and overrides loadData from LazyFragment. Header data is
 * parsed from two JSON strings stored in AppPrefs. The list is fetched 20 per page from
 * microblog/qryMicroblogList.json and handed to WeiboListCallback. loadData sends a request only
 * when no items exist and the fragment is visible; otherwise it binds the kept weiboAdapter again
 * and restores the saved scroll place. EventBus events, registered in onCreate and dropped in
 * onDestroy, replace one weibo, reload after a matching type change, or refresh the ads or topics.
 */
package com.cytevik.living.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.R;
import com.cytevik.living.act.square.HotPointList;
import com.cytevik.living.act.square.WeiboDetails;
import com.cytevik.living.adapter.square.SquareAdAdpter;
import com.cytevik.living.adapter.square.SquareWeiboAdapter;
import com.cytevik.living.adapter.square.TopicAdapter;
import com.cytevik.living.entity.event.SquareTopRefreshEvent;
import com.cytevik.living.entity.square.HotPointType;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.HorizontalListView;
import com.cytevik.living.widget.autoscroll.AutoScrollViewPager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

public class SquareListFragment extends LazyFragment implements AdapterView.OnItemClickListener,OnRefreshListener {

	/**
	 * Bundle key under which typeId survives re-creation.
	 */
	private final static String KEY_CONTENT = "SquareListFragment:type";

	//广告
	private View headerView;
	private AutoScrollViewPager adPager;
	private LinearLayout indicatorLayout;
	/**
	 * One dot per real ad, rebuilt by createIndicators; the first dot starts in the focused state.
	 */
	ImageView[] indicators;
	private ImageView indicator;

	private HorizontalListView typeListView;
	private SquareAdAdpter adAdapter;
	
	/**
	 * Both sizes start in dp and are turned into pixels in onCreate; at density 2.0, 12 becomes 24
	 * px and 4 becomes 8.
	 */
	private int dotSize=12;
	private int dotPadding=4;

	public String typeId;
	
	private TopicAdapter typeAdapter;
	
	View loadingView;
	
	private View emptyView;
	
	public SquareWeiboAdapter weiboAdapter;
	
	FragmentActivity activity;
	
	PullToRefreshListView refreshListView;
	ListView listView;
	
	/**
	 * Read by loadData to return the rebuilt list to its earlier row and offset.
	 */
	int scrollOffset,scrollPosition;
	
	/**
	 * Set true on each view creation and cleared when a request starts, so loadData sends at most
	 * one first-page request per view.
	 */
	private boolean needsLoad;
	
	public boolean autoLoad=true;

	int page=1;
	
	public static SquareListFragment newInstance(String typeId){
		SquareListFragment fragment=new SquareListFragment();
		fragment.typeId=typeId;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)){
			typeId = savedInstanceState.getString(KEY_CONTENT);
		}
		DisplayMetrics dm=getResources().getDisplayMetrics();  
		// The cast to int truncates; at density 1.5, 12 dp gives 18 px and 4 dp gives 6 px.
		dotSize=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotSize, dm);
		dotPadding=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotPadding, dm);
		
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		try {
			activity=(FragmentActivity)act;
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.square_list_fragment, null);
		loadingView=contentView.findViewById(R.id.loading_container);
		emptyView=inflater.inflate(R.layout.empty_layout, null);
		refreshListView=(PullToRefreshListView)contentView.findViewById(R.id.refresh_listview);
		listView=refreshListView.getRefreshableView();
		refreshListView.setEmptyView(emptyView);
		refreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// This listener is replaced by scrollListener once loadData rebinds a list that was
		// already loaded.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), 
				true, true));

		headerView=inflater.inflate(R.layout.square_list_header,null);
		adPager=(AutoScrollViewPager)headerView.findViewById(R.id.ad_pager);
		indicatorLayout=(LinearLayout)headerView.findViewById(R.id.indicator_layout);
		typeListView=(HorizontalListView)headerView.findViewById(R.id.topic_list);
		typeListView.setOnItemClickListener(this);
		// Ad page changes are passed to SquareBannerPageListener.
		adPager.setOnPageChangeListener(new SquareBannerPageListener(this));
		
		needsLoad=true;
		// Called directly after needsLoad is set, so a fragment that is visible starts its request
		// as soon as its views exist.
		loadData();
		return contentView;
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, typeId);
	}   

	/**
	 * 绑定数据
	 */
	void bindData(SquareWeiboAdapter adapter){
		//绑定广告模块
		String adString=AppPrefs.getPrefString(activity, "communityLocal/qryCommunityForumTypesOfAds.json");
		if(!TextUtils.isEmpty(adString)){
			List<HotPointType> ads=JSONArray.parseArray(adString,HotPointType.class);
			adAdapter=new SquareAdAdpter(activity, ads);
			adPager.setAdapter(adAdapter);
			adPager.setScrollDurationFactor(4d);
			updateAdPager();
		}

		//绑定微博类型
		String typeString = AppPrefs.getPrefString(activity, "communityLocal/qryCommunityForumTypes.json");
		if(!TextUtils.isEmpty(typeString)){
			List<HotPointType> types=JSONArray.parseArray(typeString,HotPointType.class);
			typeAdapter=new TopicAdapter(activity, types);
			typeListView.setAdapter(typeAdapter);
		}

		//绑定微博列表
		listView.removeHeaderView(headerView);
		// Removing first keeps rebinding from stacking a second header, and the header is added
		// before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);

		listView.setAdapter(adapter);
	}

	private void updateAdPager(){
		//创建指示图标
		createIndicators(adAdapter.getRealCount());
		if(adAdapter.getRealCount()==1){
			indicatorLayout.setVisibility(View.GONE);
			//不需要Pager再滚动
			adPager.stopAutoScroll();
		}else{
			indicatorLayout.setVisibility(View.VISIBLE);
			adPager.startAutoScroll();//重新开始滚动
		}
	}

	/**
	 * 创建指示图标
	 */
	private void createIndicators(int length){
		// Old dots are removed first, so repeated calls leave exactly length dots; with 3 ads, dot
		// 0 is focused and dots 1 and 2 are normal.
		indicatorLayout.removeAllViews();
		indicators=new ImageView[length];
		for (int i = 0; i < length; i++) {
			indicator=new ImageView(activity);
			indicator.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));  
			indicator.setPadding(dotPadding,dotPadding, dotPadding,  
					dotPadding);  
			indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			indicators[i]=indicator;
			if (i == 0) {  
				indicators[i].setImageResource(R.drawable.square_indicator_focused);  
			} else {  
				indicators[i].setImageResource(R.drawable.square_indicator_normal);  
			}  
			indicatorLayout.addView(indicators[i]);  
		}
	}

	@Override
	protected void loadData() {
		// A missing adapter or one with no items means nothing has been loaded yet, so the request
		// path is taken.
		if(weiboAdapter == null || weiboAdapter.getItems().isEmpty()){
			if(needsLoad && getUserVisibleHint()){
				// Cleared before the request, so further loadData calls for the same view send
				// nothing more.
				needsLoad = false;
				loadWeibos();
			}
		}else{
			//设置为null,避免重新设置适配器时,调用onScroll
			listView.setOnScrollListener(null);
			//已经加载了。
			loadingView.setVisibility(View.GONE);
			bindData(weiboAdapter);
			// The scroll place is restored before the listener is attached again, so restoring
			// does not trigger it.
			listView.setSelectionFromTop(scrollPosition, scrollOffset);
			listView.setOnScrollListener(scrollListener);
		}
	}


	/**
	 * 加载微博列表
	 */
	private void loadWeibos(){
		RequestParams params=new RequestParams();
		// An empty type or "all" sends no type filter and lists every microblog.
		if(!TextUtils.isEmpty(typeId) && !typeId.equals("all")){
			params.put("microblobTypeId", typeId);
		}
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		HttpManager.getDefault().post("microblog/qryMicroblogList.json", params, new WeiboListCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.log("Id:" + parent.getId());
		// One handler serves both the topic row and the microblog list, told apart by the view id.
		switch(parent.getId()){
		case R.id.topic_list:
			if(typeAdapter!=null){
				// Topic positions index the topic items directly, with no header offset.
				HotPointType bean=typeAdapter.getItems().get(position);
				Intent intent=new Intent();
				intent.putExtra("topicId", bean.getTopicId());
				intent.putExtra("topicName", bean.getTopicName());
				intent.setClass(activity, HotPointList.class);
				startActivity(intent);
			}
			break;
		default:
			// Positions 0 and 1 precede the microblogs, so position 2 maps to item 0.
			if(position<2){
				break;
			}
			Intent intent=new Intent(activity,WeiboDetails.class);
			intent.putExtra("weibo", (Serializable) weiboAdapter.getItems().get(position-2));
			activity.startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadWeibos();
	}

	@Override
	public void onLoadMore() {
		// page is increased before the request, so the next page is fetched.
		page++;
		loadWeibos();
	}

	/**
	 * 收到更新微博事件，刷新微博列表中的微博评论数或阅读数
	 * 
	 * @param weibo
	 */
	public void onEventMainThread(Weibo weibo) {
		Logger.log("Pre 刷新列表中的评论");
		// The contains check ensures indexOf finds a match, and the weibo from the event takes
		// that item's place; List.indexOf compares with equals.
		if (weiboAdapter != null && weiboAdapter.contains(weibo)) {
			Logger.log("刷新列表中的评论");
			int position = weiboAdapter.getItems().indexOf(weibo);
			weiboAdapter.setItem(position, weibo);
		}
	}

	/**
	 * 收到微博类型更新事件
	 */
	public void onEventMainThread(WeiboType weiboType) {
		// The "all" list reloads on any type change; a typed list reloads only for its own type.
		if (typeId.equals("all") || typeId.equals(weiboType.getTypeId())) {
			refreshListView.setRefreshing(false);
			page = 1;
			loadWeibos();
		}
	}

	/**
	 * 收到更新顶部的广告和主题事件
	 * @param event
	 */
	public void onEventMainThread(SquareTopRefreshEvent event){
		// Only the visible fragment refreshes its header. Type 0 updates the ads, and any other
		// type updates the topics.
		if (getUserVisibleHint()) {
			if (event.getType() == 0) {
				//更新广告
				if (adAdapter != null) {
					String adString=AppPrefs.getPrefString(activity, "communityLocal/qryCommunityForumTypesOfAds.json");
					if(!TextUtils.isEmpty(adString)){
						List<HotPointType> ads=JSONArray.parseArray(adString,HotPointType.class);
						adAdapter.replaceData(ads);
						updateAdPager();
					}
				}

			}else{
				//更新主题
				String typeString = AppPrefs.getPrefString(activity, "communityLocal/qryCommunityForumTypes.json");
				if(!TextUtils.isEmpty(typeString) && typeAdapter != null){
					List<HotPointType> types=JSONArray.parseArray(typeString,HotPointType.class);
					// The topic adapter is cleared and refilled in place, not replaced.
					typeAdapter.clear();
					typeAdapter.addAll(types);
				}
			}
		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	
	/**
	 * Built with the fragment and attached by loadData after a loaded list is rebound.
	 */
	AbsListView.OnScrollListener scrollListener = new SquareScrollListener(this);
}
