/*
 * Neighbourhood feed screen: a pull-to-refresh list whose header holds an auto-scrolling banner
 * pager, its indicator dots and a two-entry topic grid. Pull-down, load-more and the refresh
 * events all end in reloadData, which only sends the status request. Fetching the list, the
 * banners and the adapters is handed to callback objects that are given this activity. These
 * callbacks share state with it through package-visible fields such as page, inXanadu, headerTops
 * and the adapters. The activity registers on the event bus in onCreate and unregisters in
 * onDestroy.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.MainSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.act.huan.ExchangeGoodsAct;
import com.cytevik.living.act.pin.PinIndexListAct;
import com.cytevik.living.act.pin.PinInfoDetailsAct;
import com.cytevik.living.act.square.AddWeiBoAct;
import com.cytevik.living.act.square.HotPointList;
import com.cytevik.living.act.square.WeiboDetails;
import com.cytevik.living.act.square.XanaduAct;
import com.cytevik.living.adapter.square.SquareTopAdAdpter;
import com.cytevik.living.adapter.square.SquareWeiboAdapter;
import com.cytevik.living.adapter.square.TopicAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.SquareRefrshDataEvent;
import com.cytevik.living.entity.event.SquareTopAndAdRefrshEvent;
import com.cytevik.living.entity.event.integral.IntegralBvEvent;
import com.cytevik.living.entity.event.integral.IntegralBvMainEvent;
import com.cytevik.living.entity.square.HotPointType;
import com.cytevik.living.entity.square.SquareHeaderTop;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.autoscroll.AutoScrollViewPager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-微博
 * 
 */
public class SquareAct extends MainSubActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshListener {

	private Button neighborButton;
	/** 列表头部 */
	private View headerView;

	public TextView headerTitle;

	/** 顶部广告 */
	LinearLayout topContainer;
	/** 顶部广告页 */
	AutoScrollViewPager adPager;
	/** 顶部广告圆点 */
	LinearLayout indicatorLayout;
	/** 广告圆点的imageView */
	ImageView[] indicatorImages;
	/**
	 * Holds only the most recent dot built by rebuildIndicator; every dot is also stored in
	 * indicatorImages.
	 */
	private ImageView indicatorImage;

	/** 热点话题 */
	private GridView categoryGrid;
	/** 微博列表 */
	PullToRefreshListView refreshListView;
	ListView listView;
	/** 广告适配器 */
	SquareTopAdAdpter topAdAdapter;
	/** 热点话题适配器 */
	private TopicAdapter categoryAdapter;
	/** 微博列表适配器 */
	SquareWeiboAdapter weiboAdapter;

	/** 当前选择的拼吧id */
	private int pinId;
	/** 当前选择的换吧id */
	private int huanId;

	/**
	 * Passed to setSelectionFromTop in onResume, but only once weiboAdapter exists, so the list
	 * returns to the stored row and offset.
	 */
	int savedScrollPosition, savedScrollOffset;

	/** 微博列表页码 */
	int page = 1;

	boolean hasNext = false;

	View rootView, errorView;
	TextView titleView;
	/** 桃源入口 */
	TextView xanaduEntry;

	/**
	 * 当前的话题分类id,all为全部
	 */
	private String topId = "all";
	/**
	 * Both values start as dp and are replaced by pixel values in onCreate; rebuildIndicator uses
	 * the pixel values for each dot.
	 */
	private int iconSize = 14;
	private int iconPadding = 4;
	private int selectedPosition = -1;

	/** 广告list */
	List<SquareHeaderTop> headerTops;
	String cachedResult;

	/** 是否在桃源 */
	public boolean inXanadu = false;

	boolean firstLoad = true;

	/**
	 * The two true flags pause image loading while the list scrolls and while it flings; scroll
	 * events are then passed on to SquareScrollListener.
	 */
	private AbsListView.OnScrollListener imageScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(),
			true, true, new SquareScrollListener(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903134);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		// applyDimension scales by display density and the cast truncates: at density 2.0, 14 dp
		// becomes 28 px and 4 dp becomes 8 px; at 1.5, 14 dp becomes 21 px.
		iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, metrics);
		iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconPadding, metrics);

		rootView = findViewById(R.id.root);
		errorView = findViewById(R.id.layout_retry);
		headerTitle = (TextView) findViewById(R.id.tv_titile);

		// Inflated without a parent; it is attached to the list later, in setupAdapters.
		headerView = LayoutInflater.from(this).inflate(2130903453, null);
		topContainer = (LinearLayout) headerView.findViewById(R.id.ll_move);

		adPager = (AutoScrollViewPager) headerView.findViewById(R.id.vp_ad_item);
		indicatorLayout = (LinearLayout) headerView.findViewById(R.id.ll_point);

		// 热点话题
		categoryGrid = (GridView) headerView.findViewById(R.id.gv_category);
		categoryGrid.setOnItemClickListener(this);

		// 顶部广告页状态改变侦听器
		adPager.setOnPageChangeListener(new SquareBannerPageListener(this));

		titleView = (TextView) findViewById(R.id.tv_title_sub);
		titleView.setText("街坊");
		xanaduEntry = (TextView) findViewById(R.id.tv_right);
		// The entry starts hidden; nothing in onCreate shows it.
		xanaduEntry.setVisibility(View.GONE);
		xanaduEntry.setOnClickListener(this);
		neighborButton = (Button) findViewById(R.id.btn_right);
		neighborButton.setText("对邻居说");
		neighborButton.setOnClickListener(this);

		// 微博列表的视图
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_weibo);
		refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(imageScrollListener);

		// The preference flag is written and IntegralBvMainEvent is posted on every creation of
		// this screen, right after the first status request is sent.
		reloadData();
		AppPrefs.putPrefBoolean(this, "bv_main_group_square", true);
		EventBus.getDefault().post(new IntegralBvMainEvent());
	}

	/**
	 * 返回键交给父Activity处理
	 * */
	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// 对邻居说
			if (AppPrefs.isLogin(this)) {
				Intent intent = new Intent(this, AddWeiBoAct.class);
				// topId starts as "all", so the extra is sent unless topId has been set to an
				// empty value.
				if (!TextUtils.isEmpty(topId)) {
                    intent.putExtra("topId", topId);
                }
				startActivityIfLoggedIn(intent);
			} else {
				Intent intent1 = new Intent(this, LoginNewAct.class);
				startActivity(intent1);
			}
			break;
		case R.id.tv_right:
			if (AppPrefs.isLogin(this)) {
				Intent intent2 = new Intent(this, XanaduAct.class);
				intent2.putExtra("goXanadu", false);
				startActivity(intent2);
				// Schedules a status reload two seconds after XanaduAct opens, with cleanUp false.
				scheduleDelayedLoad(false);
			} else {
				Intent intent1 = new Intent(this, LoginNewAct.class);
				startActivity(intent1);
			}
			break;
		// Any other clicked view that uses this listener opens HotPointList with no topic extras.
		default:
			Intent act = new Intent(this, HotPointList.class);
			startActivity(act);
			break;
		}
	}

	/**
	 * 点击头部拼一拼
	 * 
	 * @param v
	 */
	public void goPin(View v) {
		Intent intent = new Intent(this, PinInfoDetailsAct.class);
		intent.putExtra("id", pinId);
		intent.putExtra("inXanadu", inXanadu);
		startActivity(intent);
	}

	/**
	 * 点击头部换一换
	 * 
	 * @param v
	 */
	public void goHuan(View v) {
		Intent intent = new Intent(this, ExchangeDetailAct.class);
		intent.putExtra("id", huanId);
		intent.putExtra("inXanadu", inXanadu);
		startActivity(intent);
	}

	/**
	 * 跳转到发帖
	 * 
	 * @param view
	 */
	public void goAddWeiBo(View view) {
		Intent intentGoWeibo = new Intent(this, AddWeiBoAct.class);
		if (!TextUtils.isEmpty(topId)) {
            intentGoWeibo.putExtra("topId", topId);
        }
		startActivityIfLoggedIn(intentGoWeibo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.gv_category:
			if (categoryAdapter != null) {
				HotPointType type = categoryAdapter.getItems().get(position);
				// The first two grid entries are the "拼一拼" and "换一换" items that setupAdapters
				// builds; position 2 is handled only if the adapter holds a third item.
				switch (position) {
				case 0:
					Intent pinIntent = new Intent(SquareAct.this, PinIndexListAct.class);
					pinIntent.putExtra("inXanadu", inXanadu);
					// 跳转到pin的时候判断有无头部轮播
					if (headerTops == null || headerTops.size() == 0) {
						pinIntent.putExtra("noPinAd", true);
					} else {
						// noPinAd is set only when no banner has data type 1. The loop stops at
						// the first type-1 entry; otherwise it marks the extra at the last index.
						// Types [2,3] set the extra at index 1, while [2,1] breaks at index 1 with
						// no extra.
						for (int index = 0; index < headerTops.size(); index++) {
							SquareHeaderTop headerTop = headerTops.get(index);
							if (headerTop.getDataType() == 1) {
								break;
							} else {
								if (index == headerTops.size() - 1) {
									pinIntent.putExtra("noPinAd", true);
								}
							}
						}
					}
					startActivity(pinIntent);
					break;
				case 1:
					Intent huanIntent = new Intent(SquareAct.this, ExchangeGoodsAct.class);
					huanIntent.putExtra("inXanadu", inXanadu);
					// 跳转到换的时候判断有无头部轮播
					if (headerTops == null || headerTops.size() == 0) {
						huanIntent.putExtra("noHuanAd", true);
					} else {
						// Same scan as the pin case but for data type 2: types [1,3] set noHuanAd,
						// while [2,1] stops at index 0 without it.
						for (int index = 0; index < headerTops.size(); index++) {
							SquareHeaderTop headerTop = headerTops.get(index);
							if (headerTop.getDataType() == 2) {
								break;
							} else {
								if (index == headerTops.size() - 1) {
									huanIntent.putExtra("noHuanAd", true);
								}
							}
						}
					}
					startActivity(huanIntent);
					break;
				case 2:
					Intent intent = new Intent();
					intent.putExtra("topicId", type.getTopicId());
					intent.putExtra("topicName", type.getTopicName());
					intent.setClass(SquareAct.this, HotPointList.class);
					startActivity(intent);
					break;
				}
			}
			break;
		default:
			// Positions below 2 are treated as header rows, so feed item n sits at list position n
			// + 2; position 5, for example, opens item 3.
			if (position < 2) {
				break;
			}
			Intent intent = new Intent(SquareAct.this, WeiboDetails.class);
			intent.putExtra("weibo", weiboAdapter.getItems().get(position - 2));
			startActivity(intent);
			break;
		}
	}

	/**
	 * 刷新数据
	 */
	private void reloadData() {
		// Only the status request is sent here; any later list or banner loading depends on what
		// SquareStatusCallback does with the response.
		loadXanaduStatus();
	}

	/** 加载桃源状态 */
	public void loadXanaduStatus() {
		RequestParams params = new RequestParams();
		HttpManager.getDefault().request(HttpMethod.POST, "xanadu/qryCurrStatus.json", params,
				new SquareStatusCallback(this));
	}

	public void scheduleDelayedLoad(boolean cleanUp) {
		// The handler gets the cleanUp flag and receives an empty message 0 after 2000 ms.
		XanaduStatusHandler handler = new XanaduStatusHandler(this, cleanUp);
		handler.sendEmptyMessageDelayed(0, 2000L);
	}

	/**
	 * 加载微博列表
	 * */
	final void loadMicroblogList() {
		RequestParams params = new RequestParams();
		// 分页页码
		params.put("page", String.valueOf(page));
		// 一页数量
		params.put("pageNum", "15");
		params.put("inXan", String.valueOf(inXanadu));
		// Uses the same parameters as loadMicroblogListCached, with 15 items per page and inXan
		// sent as "true" or "false". The difference is requestQuiet with SquareListCallback here,
		// against request with SquareRefreshCallback there.
		HttpManager.getDefault().requestQuiet(HttpMethod.GET, "microblog/qryMicroblogList.json", params,
				new SquareListCallback(this));
	}

	/**
	 * 加载微博列表cache
	 * */
	final void loadMicroblogListCached() {
		RequestParams params = new RequestParams();
		// 分页页码
		params.put("page", String.valueOf(page));
		// 一页数量
		params.put("pageNum", "15");
		params.put("inXan", String.valueOf(inXanadu));
		HttpManager.getDefault().request(HttpMethod.GET, "microblog/qryMicroblogList.json", params,
				new SquareRefreshCallback(this));
	}

	final void loadTopAds() {
		// Posted with null parameters; the response goes to SquareAdCallback with this activity.
		HttpManager.getDefault().post("advertise/qryCommunitySuggest.json", null, new SquareAdCallback(this));
	}

	/**
	 * 缓存数据初始化设置适配器
	 * 
	 * @param adapter
	 */
	void setupAdapters(SquareWeiboAdapter adapter) {
		// 获取用户信息
		String userInfo = AppPrefs.getUserInfo(this);
		// userData stays null when no user info is stored, and the next line only dereferences it
		// when userInfo is non-empty.
		UserData userData = (TextUtils.isEmpty(userInfo)) ? null : JSON.parseObject(userInfo, UserData.class);
		// The cache key is the endpoint, then the default room id (or "null" with no user info),
		// then inXanadu. Room 12 outside the Xanadu area gives
		// "advertise/qryCommunitySuggest.json12false".
		String cacheUrl = "advertise/qryCommunitySuggest.json"
				+ (TextUtils.isEmpty(userInfo) ? null : userData.getDefaultRoomId()) + inXanadu;
		String json = AppPrefs.getPrefString(this, cacheUrl);
		// 有缓存
		if (!TextUtils.isEmpty(json)) {
			Logger.log("读取文件缓存----");
			List<SquareHeaderTop> tops = JSONArray.parseArray(json, SquareHeaderTop.class);
			topAdAdapter = new SquareTopAdAdpter(this, tops);
			adPager.setAdapter(topAdAdapter);
			adPager.setScrollDurationFactor(1.0);

			indicatorLayout.setVisibility(View.VISIBLE);
			adPager.setVisibility(View.VISIBLE);
			headerView.invalidate();
			// Called only after topAdAdapter has just been assigned, since refreshTopAds reads its
			// real count.
			refreshTopAds();
		} else {
			indicatorLayout.setVisibility(View.GONE);
			adPager.setVisibility(View.GONE);
		}
		// 热点话题设置适配器
		if (categoryAdapter == null) {
			List<HotPointType> list = new ArrayList<HotPointType>();

			HotPointType type = new HotPointType();
			type.setUrlRes(2130838145);
			type.setTopicName("拼一拼");
			list.add(type);

			HotPointType type0 = new HotPointType();
			type0.setUrlRes(2130838144);
			type0.setTopicName("换一换");
			list.add(type0);

			categoryAdapter = new TopicAdapter(this, list);
		}
		categoryGrid.setAdapter(categoryAdapter);

		// 微博列表
		listView.removeHeaderView(headerView);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
	}

	final void refreshTopAds() {
		// 按顶部banner的总量设置小圆点
		rebuildIndicator(topAdAdapter.getRealCount());
		// 顶部广告只有一张时的处理(隐藏小圆点，停止自动滚动)
		if (topAdAdapter.getRealCount() == 1) {
			indicatorLayout.setVisibility(View.GONE);
			adPager.stopAutoScroll();
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
			// 开始自动滚动
			adPager.startAutoScroll();
		}
	}

	/**
	 * 重设顶部广告的小圆点
	 * 
	 * @param count
	 */
	private void rebuildIndicator(int count) {
		indicatorLayout.removeAllViews();
		// A new array replaces the old one on each call. The first dot gets the selected image and
		// the others the unselected one, so three banners give one selected dot and two unselected
		// dots.
		indicatorImages = new ImageView[count];
		for (int in = 0; in < count; in++) {
			indicatorImage = new ImageView(this);
			indicatorImage.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
			indicatorImage.setPadding(iconPadding, 0, iconPadding, 0);
			indicatorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			indicatorImages[in] = indicatorImage;
			if (in == 0) {
				indicatorImages[in].setImageResource(2130838252);
			} else {
				indicatorImages[in].setImageResource(2130838253);
			}
			indicatorLayout.addView(indicatorImages[in]);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down goes back to page 1, while onLoadMore moves to the next page. Both restart
		// from the status request rather than loading the list directly.
		page = 1;
		reloadData();
	}

	@Override
	public void onLoadMore() {
		page++;
		reloadData();
	}

	/** 更新街坊列表 */
	public void onEventMainThread(SquareRefrshDataEvent event) {
		// setRefreshing is called only when the list is not already refreshing.
		if (!refreshListView.isRefreshing()) {
            refreshListView.setRefreshing(false);
        }
		page = 1;
		reloadData();
	}

	/**
	 * 刷新顶部广告
	 * 
	 * @param event
	 */
	public void onEventMainThread(SquareTopAndAdRefrshEvent event) {
		// The banner adapter reference is dropped before the ads are requested again.
		topAdAdapter = null;
		loadTopAds();
	}

	/**
	 * 更新评论
	 * 
	 * @param weibo
	 */
	public void onEventMainThread(Weibo weibo) {
		// The entry is found through Weibo equality, and the updated object replaces it at the
		// same index. weiboAdapter must already be set when this event arrives.
		if (weiboAdapter.contains(weibo)) {
			Logger.log("刷新列表中的评论");
			int index = weiboAdapter.getItems().indexOf(weibo);
			weiboAdapter.setItem(index, weibo);
		}
	}

	/**
	 * 刷新热点话题
	 * 
	 * @param event
	 */
	public void onEventMainThread(IntegralBvEvent event) {
		// Expects categoryAdapter to have been built by setupAdapters before this event arrives.
		categoryAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新列表
	 * 
	 * @param weiboType
	 */
	public void onEventMainThread(WeiboType weiboType) {
		if (!refreshListView.isRefreshing()) {
            refreshListView.setRefreshing(false);
        }
		page = 1;
		reloadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (weiboAdapter != null) {
            listView.setSelectionFromTop(savedScrollPosition, savedScrollOffset);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onToolbarClicked() {
		// Hides the toolbar, then sends the status request again.
		toolbarLayout.setVisibility(View.GONE);
		loadXanaduStatus();
	}
}
