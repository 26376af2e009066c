/*
 * Lets the user pick dishes for today's menu, either by keyword search or by browsing cookbook
 * categories, and gathers them into a candidate list whose saved copy is read from preferences at
 * start. Typing runs afterTextChanged and a category tap runs onItemViewClick. Both reset paging
 * and selection, then loadCookbooks fetches page 1, and onScroll asks for further pages. Candidate
 * changes arrive as CookbookCollectNumEvent while the activity is registered, from onCreate to
 * onDestroy. The done button passes the candidates to the family-recipe editor, after routing
 * through login or city choice when needed.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.adapter.kitchen.CookbookCollectAdapter;
import com.cytevik.living.adapter.kitchen.CookbookSelectAdapter;
import com.cytevik.living.adapter.kitchen.CookbookTypeAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.entity.kitchen.CookbookType;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.OnItemViewClickListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 类描述： 吃点别的界面
 */
public class EatOtherAct extends BaseAct implements TextWatcher, View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, OnItemViewClickListener {
	EditText searchEdit;
	private ImageView clearImage, moreIcon;
	ListView resultListView;
	CookbookSelectAdapter resultAdapter;
	private View candidateEmptyView;

	private CookbookCollectAdapter candidateAdapter;
	private MyListView candidateListView;

	View headerBar, headerView;
	
	private PopupWindow menuPopup;

	// 左右移动，点击分类时用到
	private int screenWidth;

	/**
	 * Scrolled in steps of one tab width by onItemViewClick, which compares the tapped tab's
	 * position with screenWidth, read in onCreate.
	 */
	private HorizontalScrollView categoryScroll;
	private HorizontalScrollView tabScroll;

	List<CookbookType> cookbookTypes;

	CookbookTypeAdapter typeAdapter;
	String typeId, typeName;

	/**
	 * Maps category position to checked state. It is rewritten whenever a category is chosen or
	 * the search text changes.
	 */
	HashMap<Integer, Boolean> checkedMap;

	/**
	 * Decides what loadCookbooks sends: the search text when true, or typeId when false.
	 */
	boolean isSearching = false;
	int pageIndex = 1;

	private Intent launchIntent;
	private String cityName;
	List<Cookbook> cookbookList;
	MyListView typeListView;

	private int fromType;
	boolean headerAdded;
	int firstVisiblePos;
	int firstItemTop;
	/**
	 * canLoadMore gates the next-page request in onScroll. It is cleared whenever a new query
	 * starts.
	 */
	boolean canLoadMore, pendingSearch;

	// 需要排除的菜谱id
	private List<String> ignoredIds;

	/**
	 * Runs on every edit, including the setText("") calls in clear and onItemViewClick. It drops
	 * the category selection, the scroll position and the old results, and starts a keyword search
	 * only when text remains. Example: deleting the last character leaves an empty list and hides
	 * the clear icon, while typing "a" shows the icon and requests page 1 for "a".
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 输入变化瞬间，隐藏搜索结果列表，保留搜索分类列表，停留在列表置顶位置，取消当前选择的分类
		firstVisiblePos = 0;
		firstItemTop = 0;
		if(cookbookTypes != null){
			for (int position = 0; position < cookbookTypes.size(); position++) {
				checkedMap.put(position, false);
			}
		}
		typeAdapter = new CookbookTypeAdapter(this, cookbookTypes, checkedMap);
		typeListView.setAdapter(typeAdapter, true);
		clearImage.setVisibility(View.GONE);

		if (resultAdapter != null) {
			resultAdapter.clear();
		}
		String text = s.toString();
		// Detaching the adapter blanks the list at once. This method does not attach it again.
		resultListView.setAdapter(null);
		if (headerAdded) {
			resultListView.removeHeaderView(headerView);
			headerAdded = false;
		}

		if (pendingSearch) {
			pendingSearch = false;
		}

		if (!TextUtils.isEmpty(text)) {
			clearImage.setVisibility(View.VISIBLE);
			pageIndex = 1;
			canLoadMore = false;
			if (resultAdapter != null) {
				resultAdapter.getItems().clear();
			}
			isSearching = true;
			loadCookbooks();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	// 清除所有搜索条件
	public void clear(View view) {
		// Emptying the text also fires afterTextChanged, which resets the category and result
		// state.
		searchEdit.setText("");
		if (resultAdapter != null) {
			resultAdapter.clear();
		}
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		pageIndex = 1;
		loadTypes();
	}

	/**
	 * Requests the page given by pageIndex, with pageNum fixed at 20. It searches by searchKey
	 * when isSearching, and otherwise by typeId, which stays null until a category is tapped.
	 */
	final void loadCookbooks() {
		// 加载菜谱列表（按关键字搜索或按分类）
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(pageIndex));
		params.put("pageNum", "20");
		if (isSearching) {
			params.put("searchKey", searchEdit.getText().toString());
		} else {
			params.put("typeId", typeId);
		}
		HttpManager.getDefault().request(HttpMethod.GET, "kitchen/qryCookbookList.json", params, new EatOtherCallback(this));
	}

	/**
	 * Fetches the first page of categories for the city passed in at launch, and
	 * CookbookTypeCallback receives the reply.
	 */
	private void loadTypes() {
		RequestParams params = new RequestParams();
		params.put("cityName", cityName);
		params.put("page", "1");
		params.put("pageNum", "20");
		HttpManager.getDefault().request(HttpMethod.GET, "kitchen/qryCookbookTypes.json", params, new CookbookTypeCallback(this));
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		resultListView.setOnItemClickListener(this);
		resultListView.setOnScrollListener(this);
		searchEdit.addTextChangedListener(this);
		typeListView.setOnCustomItemClickListener(0, this);
		findViewById(R.id.kitechn_eat_others_done).setOnClickListener(this);
		findViewById(R.id.iv_bt_eat_others_candidate).setOnClickListener(this);
		moreIcon.setOnClickListener(this);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		headerBar = findViewById(R.id.fragment_container);
		headerView = LayoutInflater.from(this).inflate(R.layout.item_eat_other_result_header, null);
		searchEdit = (EditText) findViewById(R.id.text);
		clearImage = (ImageView) findViewById(R.id.btn_eat_others_clear);
		resultListView = (ListView) findViewById(R.id.listview);
		typeListView = (MyListView) findViewById(R.id.listview_cookbook_category);
		candidateListView = (MyListView) findViewById(R.id.listview_cookbook_candidate);
		categoryScroll = (HorizontalScrollView) findViewById(R.id.hsv_cookbook_category);
		tabScroll = (HorizontalScrollView) findViewById(R.id.scrollview_horizontal);
		
		// 使用PopupWindow来实现下拉菜单功能
		moreIcon = new ImageView(this);
		// The dropdown's content is this single image. Clicks on it reach onClick's default branch
		// because initListeners registers it.
		moreIcon.setImageResource(R.drawable.btn_symbol_inv);
		// A focusable popup with outside touch and a background drawable, so a tap outside it
		// dismisses it.
		menuPopup = new PopupWindow(moreIcon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 点击完成，跳转至个人资料-》家庭食谱页进行套餐更新提交
		// 需要检查该用户是否绑定房间，如果绑定则直接进入，如果未绑定先跳转到所在城市页绑定房间
		case R.id.kitechn_eat_others_done:
			// The target starts as LoginNewAct and narrows from there. A logged-in user without a
			// default room number goes to ChoseCity. Only a user with a room reaches
			// EditFamilyMessageAct, and only that path carries extras.
			intent = new Intent();
			Class<?> targetClass = LoginNewAct.class;
			if (AppPrefs.isLogin(this)) {
				targetClass = EditFamilyMessageAct.class;
				UserData userInfo = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
				// 检查是否绑定了所在城市房间
				if (userInfo.getDefaultRoomInfo() == null || TextUtils.isEmpty(userInfo.getDefaultRoomInfo().getRoomNum())) {
					targetClass = ChoseCity.class;
				} 
				else {
					intent.putExtra("extDataType", 6);
					
					List<Cookbook> items = candidateAdapter.getItems();
					StringBuilder builtContent = new StringBuilder();
					List<String> cookbookIds = new ArrayList<String>();
					for (Cookbook cookbook : items) {
						cookbookIds.add(cookbook.getId().toString());
						builtContent.append(cookbook.getName()).append("、");
					}
					intent.putExtra("extDataIdList", (Serializable) cookbookIds);
					if (builtContent.length() > 0) {
						// Drops the trailing separator: candidates A and B build "A、B、", which
						// becomes "A、B". With no candidates there is nothing to remove.
						builtContent.deleteCharAt(builtContent.length() - 1);
					}
					intent.putExtra("extCookbookNames", builtContent.toString());
					intent.putExtra("date", new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date()));
					if (!items.isEmpty()) {
						intent.putExtra("picUrl", candidateAdapter.getItems().get(0).getPicUrl());
					}
					intent.putExtra("default_text", getString(R.string.add_family_recipes_hint));
					
					/**根据候选菜品的获取发送请求来更新今日菜单*/
					List<Long> todayIds = new LinkedList<Long>();
					for (Cookbook cookbook : candidateAdapter.getItems()) {
						todayIds.add(Long.valueOf(cookbook.getId()));
					}
					if(todayIds.size() > 0){
						RequestParams params = new RequestParams();
						params.put("cookbookId", JSON.toJSONString(todayIds));
						AppUtils.putHttpParams(intent, params, "kitchen/doCollectTodayCookbook.json", new CookbookCollectCallback());
					}
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name", "select_done");
					MobclickAgent.onEvent(this, "KitchenCategoryClick", map);
				}
			}
			intent.setClass(this, targetClass);
			startActivity(intent);
			break;
		// 显示或隐藏候选菜单弹窗
		case R.id.iv_bt_eat_others_candidate:
			if (menuPopup.isShowing()) {
				menuPopup.dismiss();
				break;
			}
			// measure(0, 0) measures with unspecified bounds, so the popup's size is known before
			// it is shown. The offsets then place its right edge 15 px inside the anchor's right
			// edge and its bottom 10 px above the anchor's top.
			moreIcon.measure(0, 0);
			menuPopup.showAsDropDown(v, v.getWidth() - moreIcon.getMeasuredWidth() - 15,
					-v.getHeight() - moreIcon.getMeasuredHeight() - 10);
			break;
		default:
			// The dropdown image opens the family-recipe editor for a result, with request code 1,
			// when logged in, and the login screen otherwise. Unlike the done button, it checks no
			// room and adds no picture, hint text or collect request.
			if(v == moreIcon){
				if(menuPopup.isShowing()){
					menuPopup.dismiss();
				}
				if(AppPrefs.isLogin(this)){
					intent = new Intent(this,EditFamilyMessageAct.class);
					intent.putExtra("extDataType", 6);
					
					List<Cookbook> items = candidateAdapter.getItems();
					StringBuilder builtContent = new StringBuilder();
					List<String> cookbookIds = new ArrayList<String>();
					for (Cookbook cookbook : items) {
						cookbookIds.add(cookbook.getId().toString());
						builtContent.append(cookbook.getName()).append("、");
					}
					intent.putExtra("extDataIdList", (Serializable) cookbookIds);
					if (builtContent.length() > 0) {
						builtContent.deleteCharAt(builtContent.length() - 1);
					}
					intent.putExtra("extCookbookNames", builtContent.toString());
					intent.putExtra("date", new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date()));
					startActivityForResult(intent, 1);
				}else{
					startActivity(new Intent(this,LoginNewAct.class));
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_eat_others);
		super.onCreate(savedInstanceState);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		EventBus.getDefault().register(this);
		launchIntent = getIntent();
		cityName = launchIntent.getStringExtra("cityName");
		fromType = launchIntent.getIntExtra("from", -1);
		// Only a launch with from == 2 carries ids to exclude. Otherwise ignoredIds stays null and
		// the exclusion lists in onItemClick start empty.
		if (fromType == 2) {
			ignoredIds = (List<String>) launchIntent.getSerializableExtra("ignoreIds");
		}
		candidateEmptyView = findViewById(R.id.iv_eat_others_candidate_empty);
		// 从缓存中读取候选套餐列表
		String cache = AppPrefs.getDefaultStringWithFallback(this, "kitchen_candidate_dish", "[]");
		// The candidates are saved as a JSON array, so the "[]" fallback parses to an empty list.
		List<Cookbook> cookbooks = JSON.parseArray(cache, Cookbook.class);
		candidateAdapter = new CookbookCollectAdapter(this, cookbooks);
		candidateListView.setAdapter(candidateAdapter, true);
		// INVISIBLE keeps the empty-state image's space in the layout while candidates exist.
		candidateEmptyView.setVisibility(candidateAdapter.getItems().size() > 0 ? View.INVISIBLE : View.VISIBLE);
		loadTypes();
	}

	/**
	 * Nudges the category strip so the tapped tab is not left at an edge, comparing its window x
	 * with its width w. Example with a 1080 px screen and w = 200: x = -50 scrolls left 400, and x
	 * = 150 scrolls left 200. x = 750, which is 330 px from the right edge, scrolls right 200, and
	 * x = 900 scrolls right 400. x = 500 does not scroll.
	 */
	@Override
	public void onItemViewClick(int viewId, int position, View view) {
		int[] posLoc = new int[2];
		view.getLocationInWindow(posLoc);
		if (posLoc[0] < 0) {
			categoryScroll.scrollBy(view.getWidth() * -2, 0);
		} else if (posLoc[0] <= view.getWidth()) {
			categoryScroll.scrollBy(view.getWidth() * -1, 0);
		} else if (screenWidth - posLoc[0] < view.getWidth() * 2 && screenWidth - posLoc[0] > view.getWidth()) {
			categoryScroll.scrollBy(view.getWidth(), 0);
		} else if (screenWidth - posLoc[0] <= view.getWidth()) {
			categoryScroll.scrollBy(view.getWidth() * 2, 0);
		}

		firstVisiblePos = 0;
		firstItemTop = 0;

		// setText("") notifies afterTextChanged, which unchecks every category. The tapped
		// category is checked below, after that reset has run.
		searchEdit.setText("");
		pageIndex = 1;
		canLoadMore = false;
		if (resultAdapter != null) {
			resultAdapter.getItems().clear();
		}
		if (pendingSearch) {
			pendingSearch = false;
		}
		for (int index = 0; index < cookbookTypes.size(); index++) {
			checkedMap.put(index, false);
		}
		checkedMap.put(position, true);
		typeAdapter = new CookbookTypeAdapter(this, cookbookTypes, checkedMap);
		typeListView.setAdapter(typeAdapter, true);
		// typeId holds the chosen category's id as a string, and together with isSearching = false
		// it makes the next load a category query.
		CookbookType type = typeAdapter.getItems().get(position);
		typeId = type.getId() + "";
		typeName = type.getName();

		isSearching = false;
		loadCookbooks();
	}

	/** 注销EventBus广播 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/** 候选集合变化事件处理 */
	public void onEventMainThread(CookbookCollectNumEvent event) {
		// Shows the one-time delete tip and redraws the results if they hold the changed dish. It
		// then updates the candidates: type 1 calls insertIfAbsent at index 0 only when the dish
		// is marked selected, 2 removes the dish, 3 empties the list, and other types leave it
		// unchanged.
		showDeleteTip();
		Cookbook cookbook = event.getCookbook();
		List<Cookbook> items = resultAdapter != null ? resultAdapter.getItems() : new ArrayList<Cookbook>();
		for (int i = 0; i < items.size(); i++) {
			Cookbook cook = items.get(i);
			if (cook.equals(cookbook)) {
				resultAdapter.notifyDataSetChanged();
			}
		}
		switch (event.getType()) {
		case 1:// 增加
			if (cookbook.getIsSelected() != null && cookbook.getIsSelected()) {
				candidateAdapter.insertIfAbsent(0, cookbook);
			}
			break;
		case 2:// 删除
			candidateAdapter.remove(cookbook);
			break;
		case 3:// 清空
			candidateAdapter.clear();
			break;
		}
		candidateEmptyView.setVisibility(candidateAdapter.getItems().size() > 0 ? View.INVISIBLE : View.VISIBLE);
		candidateListView.refresh();
	}

	/**
	 * With the header added, row 0 does nothing and row 1 restarts the recommendation screen,
	 * excluding only ignoredIds; every other row is ignored. Without the header, the row just past
	 * the last result restarts it and also excludes every shown result. For example, with 20
	 * results that is position 20. Any other row opens the dish's detail screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			if (headerAdded) {
				// 如果添加了头部
				if (position == 0) {
					return;
				} else if (position == 1) {
					List<String> ids = new ArrayList<String>();
					if (ignoredIds != null) {
						ids.addAll(ignoredIds);
					}
					Intent intent = new Intent(this, VestaLoadingAct.class);
					intent.putExtra("cityName", cityName);
					intent.putExtra("ignoreIds", (Serializable) ids);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_alpha_out);
				}
				return;
			} else {
				// 点击列表末尾条目，排除当前结果后重新推荐
				if (position == resultAdapter.getItems().size()) {
					List<String> ids = new ArrayList<String>();
					for (Cookbook cookbook : resultAdapter.getItems()) {
						ids.add("" + cookbook.getId());
					}
					if (ignoredIds != null) {
						ids.addAll(ignoredIds);
					}
					Intent intent = new Intent(this, VestaLoadingAct.class);
					intent.putExtra("cityName", cityName);
					intent.putExtra("ignoreIds", (Serializable) ids);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_alpha_out);
					return;
				}
			}

			Cookbook cookbook = resultAdapter.getItems().get(position);
			Intent intent = new Intent(this, CookBookDetailAct.class);
			intent.putExtra("cookbook", cookbook);
			intent.putExtra("fromPage", "吃点别的");
			startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as a position outside the results, is printed and the tap is
			// dropped.
			e.printStackTrace();
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires once the last row is visible. Example: first visible 15, 5 visible and 20 total
		// reaches the end and requests page 2, if canLoadMore allows. Clearing the flag first
		// stops repeated scroll events from requesting the same page again.
		if (firstVisibleItem + visibleItemCount >= totalItemCount && canLoadMore) {
			pageIndex = pageIndex + 1;
			canLoadMore = false;
			loadCookbooks();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The first visible position is recorded only when scrolling stops. The first child's
		// pixel top is recorded on every state change while results exist. A new query resets both
		// to 0.
		if (scrollState == SCROLL_STATE_IDLE) {
			firstVisiblePos = resultListView.getFirstVisiblePosition();
		}
		if (resultAdapter != null && resultAdapter.getItems().size() > 0) {
			View firstVisibleItem = resultListView.getChildAt(0);
			firstItemTop = (firstVisibleItem == null) ? 0 : firstVisibleItem.getTop();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Shows the tip overlay only once, because the preference flag is set on the first display and
	 * later calls do nothing. The popup sits 20 px in from the candidate area's left, with its
	 * bottom 10 px above that area's top. Tapping the image goes to EatOtherPopupDismissListener.
	 */
	private void showDeleteTip() {
		if (!AppPrefs.getPrefBoolean(this, "bv_flag_click_to_del_tip")) {
			ImageView tip = new ImageView(this);
			tip.setImageResource(R.drawable.mstar_tipsoverlay_deletecylinder);
			PopupWindow popup = new PopupWindow(tip, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			popup.setOutsideTouchable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			tip.measure(0, 0);
			View anchor = findViewById(R.id.ll_eat_others_candidate);
			popup.showAsDropDown(anchor, 20, -anchor.getHeight() - tip.getMeasuredHeight() - 10);
			tip.setOnClickListener(new EatOtherPopupDismissListener(this, popup));
			AppPrefs.putPrefBoolean(this, "bv_flag_click_to_del_tip", true);
		}
	}
	
	/** 将当前备选列表中的套餐放置到搜索的套餐列表中 */
	void syncWithCandidates(List<Cookbook> cookbooks) {
		// Replaces each result that Cookbook.equals matches to a candidate with that candidate
		// object, so both lists share one instance and its selection state. If several candidates
		// match, the last one wins. The cost is results times candidates.
		List<Cookbook> candidate = candidateAdapter.getItems();
		for (int i = 0; i < cookbooks.size(); i++) {
			for (int j = 0; j < candidate.size(); j++) {
				if (cookbooks.get(i).equals(candidate.get(j))) {
					cookbooks.set(i, candidate.get(j));
				}
			}
		}
	}
}
