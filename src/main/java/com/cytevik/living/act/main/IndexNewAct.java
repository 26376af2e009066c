/*
 * Home screen activity that shows the user's login state and community title, a lottery draw
 * button with discount figures, a row of recommended service types, and the services of the
 * selected type. onCreate finds the views, binds the listeners, registers with EventBus and starts
 * the lottery-count and type requests. Results arrive through helper callbacks and listeners that
 * are each built with this activity, which is why several fields are package-private. Later
 * refreshes are driven by EventBus events. A type event sets currentTypeId and loads that type's
 * services, and the registration made in onCreate is undone in onDestroy.
 */
package com.cytevik.living.act.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.AbsSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.act.ChangePlaceAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.MyDarwListAct;
import com.cytevik.living.act.MyMailBoxAct;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.act.services.ServiceDetailAct;
import com.cytevik.living.act.services.ServiceMainAct;
import com.cytevik.living.adapter.IndexTopAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.IndexTopListEvent;
import com.cytevik.living.entity.event.IndexTopListRefreshEvent;
import com.cytevik.living.entity.event.IndexTopScrollEvent;
import com.cytevik.living.entity.event.LoginStateEvent;
import com.cytevik.living.entity.event.MinDisCountEvent;
import com.cytevik.living.entity.event.NetOkEvent;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.ServiceInfoChangeEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.ActivityStack;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.ButtonCircularProgressBar;
import com.cytevik.living.widget.HorizontalListView;
import com.cytevik.living.widget.ParallaxScrollView;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;
import com.cytevik.living.widget.rounde.RoundedImageView;

import java.util.List;

@Deprecated
@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
public class IndexNewAct extends AbsSubActivity implements View.OnClickListener,
		View.OnTouchListener, OnItemClickListener {

	/**
	 * 微信api
	 */
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	/**
	 * 抽奖相关Text
	 */
	ButtonCircularProgressBar prizeButton;

	/**
	 * 主内容布局
	 */
	RelativeLayout contentLayout;
	/**
	 * 抽奖结果
	 */
	TextView noDiscountText;
	TextView discountText;
	TextView discountValue;
	TextView discountLabel;
	TextView countText;
	ImageView arrowIcon;

	/**
	 * 抽奖相关布局
	 */
	private RelativeLayout mainLayout;
	private RelativeLayout discountLayout;
	private RelativeLayout shareLayout;

	/**
	 * 头部布局
	 */
	private RelativeLayout headerLayout;
	private ParallaxScrollView scrollView;
	private TextView networkErrorText;

	/**
	 * 城市
	 */
	private TextView cityText;

	/**
	 * 登录相关布局
	 */
	private TextView loginText;
	private RoundedImageView avatarView;
	private ImageView defaultAvatar;
	private TextView phoneText;

	/**
	 * 默认抽奖次数
	 */
	int remainingLotteryCount = 3;
	
	private DisplayImageOptions imageOptions;

	/**
	 * 折扣栏目
	 */
	HorizontalListView typeList;
	private ImageView expandIcon;
	private ImageView collapseIcon;

	IndexTopAdapter typeAdapter;

	/**
	 * 折扣列表
	 */
	List<Service> services;
	LinearListView serviceList;
	private View serviceEmptyView;

	/**
	 * 加载动画
	 */
	View loadingView;

	/**
	 * 最低折扣
	 */
	Double minDiscount;

	/**
	 * 当前选中的类型ID
	 */
	String currentTypeId = null;

	String typeName;
	String parentTypeId;

	View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_index_main);
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();

		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		EventBus.getDefault().register(this);
		// The image options must exist before updateUserInfo runs, because the logged-in branch
		// passes them to ImageLoader.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.image_common_default_200_200).showImageOnLoading(R.drawable.image_common_default_200_200).build();
		updateUserInfo(AppPrefs.isLogin(this));
		loadPrizeAndTypes();

		// The error text and count view shown here are hidden again by a later NetOkEvent.
		if (!AppUtils.isNetworkAvailable(this)) {
			networkErrorText.setVisibility(View.VISIBLE);
			prizeButton.showCountView();
		} else {
			networkErrorText.setVisibility(View.GONE);
			prizeButton.hideCountView();
		}
	}

	private void initViews() {
		networkErrorText = (TextView) findViewById(R.id.refresh_text);
		cityText = (TextView) findViewById(R.id.title);
		loginText = (TextView) findViewById(R.id.text_login);
		avatarView = (RoundedImageView) findViewById(R.id.avatar);
		defaultAvatar = (ImageView) findViewById(R.id.default_avatar);
		scrollView = (ParallaxScrollView) findViewById(R.id.index_scrollview);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		contentLayout = (RelativeLayout) findViewById(R.id.drawcount_text_layout);
		discountText = (TextView) findViewById(R.id.discount_text);
		countText = (TextView) findViewById(R.id.count_text);
		arrowIcon = (ImageView) findViewById(R.id.arrow);
		mainLayout = (RelativeLayout) findViewById(R.id.main);
		discountLayout = (RelativeLayout) findViewById(R.id.icon_discount);
		shareLayout = (RelativeLayout) findViewById(R.id.index_share_layout);
		noDiscountText = (TextView) findViewById(R.id.no_discount_text);
		discountValue = (TextView) findViewById(R.id.discount_value);
		discountLabel = (TextView) findViewById(R.id.discount_label);
		prizeButton = (ButtonCircularProgressBar) findViewById(R.id.button_draw);
		prizeButton.setmScrollView(scrollView);
		prizeButton.setmParent(headerLayout);
		typeList = (HorizontalListView) findViewById(R.id.list_type);
		expandIcon = (ImageView) findViewById(R.id.expand_list);
		collapseIcon = (ImageView) findViewById(R.id.collapse_list);

		/**
		 * 初始化loading
		 */
		loadingView = findViewById(R.id.loading_layout);

		/**
		 * 初始化服务列表
		 */
		serviceList = (LinearListView) findViewById(R.id.service_list);
		// The customer phone text lives inside the empty view, so it is only reachable while the
		// service list has no items.
		serviceEmptyView = findViewById(R.id.empty_service_list);
		phoneText = (TextView) serviceEmptyView.findViewById(R.id.text_customer);
		serviceList.setEmptyView(serviceEmptyView);
		// The service list stays hidden until loadSupplyList's callback has something to show.
		serviceList.setVisibility(View.GONE);
		
		// The footer is inflated without a parent, so it is not attached to any layout here.
		footerView = LayoutInflater.from(this).inflate(R.layout.layout_home_service_footer, null);
	}

	private void bindListeners() {
		phoneText.setOnClickListener(this);
		// These two layouts also get the click listener. When onTouch returns true the touch is
		// consumed, and the click never fires.
		discountLayout.setOnTouchListener(this);
		shareLayout.setOnTouchListener(this);
		discountLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		cityText.setOnClickListener(this);

		/**
		 * 抽奖相关
		 */
		prizeButton.setCallBack(new DrawResultListener(this));
		scrollView.setBack(new IndexRefreshListener(this));
		typeList.setOnTouchListener(new IndexTouchBlocker(this));

		/**
		 * 展开/收缩
		 */
		expandIcon.setOnClickListener(this);
		collapseIcon.setOnClickListener(this);

		/**
		 * 服务点击
		 */
		serviceList.setOnItemClickListener(this);
		footerView.setOnClickListener(new IndexServiceListClickListener(this));
	}

	/**
	 * 主线程加载逻辑
	 */
	private void loadPrizeAndTypes() {
		/**
		 * 初始化抽奖、类型
		 */
		loadLeftCount();

		/**
		 * 初始化类型
		 */
		loadRecommendTypes();
	}

	/**
	 * 触摸事件处理：主布局未完全显示时拦截
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		// The flag is true only when mainLayout's alpha is exactly 1. At an alpha of 0.6 during a
		// fade, for example, the touch is swallowed.
		boolean collapsed = ViewHelper.getAlpha(mainLayout) == 1.0f;

		if (!collapsed) {
			result = true;
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_customer:
			// ACTION_CALL dials the number shown in the empty view straight away rather than
			// opening the dialer.
			startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneText.getText().toString())));
			break;
		case R.id.title:
			if (AppPrefs.isLogin(this)) {
				// The title text doubles as state. updateUserInfo shows the default-community
				// string when no room with a number is bound, and that text sends the user to city
				// choice instead of place change.
				if (cityText.getText().equals(getString(R.string.system_default_community))) {
					startActivity(new Intent(this, ChoseCity.class));
				} else {
					startActivity(new Intent(this, ChangePlaceAct.class));
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		case R.id.icon_discount:
			startActivityIfLoggedIn(new Intent(this, MyDarwListAct.class));
			break;
		case R.id.index_share_layout:
			startActivity(new Intent(this, ShareToFriendAct.class));
			break;
		case R.id.collapse_list:
			// Both expand and collapse do nothing until typeAdapter has been assigned. Collapse
			// scrolls the type row to 0 and selects position 0, while expand scrolls by the
			// top_linearlayout_height dimension and selects position 3.
			if (typeAdapter != null) {
				collapseIcon.setVisibility(View.INVISIBLE);
				expandIcon.setVisibility(View.VISIBLE);
				typeList.scrollToOffset(0);
				typeAdapter.setSelectedPosition(0);
			}
			break;
		case R.id.expand_list:
			if (typeAdapter != null) {
				collapseIcon.setVisibility(View.VISIBLE);
				expandIcon.setVisibility(View.INVISIBLE);
				typeList.scrollToOffset(this.getResources().getDimensionPixelOffset(R.dimen.top_linearlayout_height));
				typeAdapter.setSelectedPosition(3);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log("onResume剩余抽奖次数" + remainingLotteryCount);
		if (remainingLotteryCount == 0) {
			scrollView.scrollToEnd();
			prizeButton.setDialogVisible(false);
		} else {
			scrollView.scrollToTop();
			prizeButton.resetLayout();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity, so this screen must run inside one; getParent()
		// is null for a top-level activity.
		getParent().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the register call in onCreate, so no events reach a destroyed activity.
		EventBus.getDefault().unregister(this);
		prizeButton.hideCountView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request that returns RESULT_OK reveals contentLayout with the opening layout
		// animation; the request code is not checked.
		if (resultCode == Activity.RESULT_OK) {
			LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.anim_listview_open);
			contentLayout.setLayoutAnimation(animation);
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新个人信息
	 */
	public void updateUserInfo(boolean isLogin) {
		if (isLogin) {
			// Assumes the saved user info parses to a non-null UserData whenever the login flag is
			// set.
			UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
			if (userData.getDefaultRoomInfo() != null && !TextUtils.isEmpty(userData.getDefaultRoomInfo().getRoomNum())) {
				// The title becomes the wealth title, a middle dot, and the building of the
				// default room. It is used only when that room has a non-empty room number.
				cityText.setText(new StringBuilder(getString(R.string.wealth_title)).append("·").append(userData.getDefaultRoomInfo().getGroupBuilding()));
			} else {
				cityText.setText(R.string.system_default_community);
			}
			avatarView.setVisibility(View.VISIBLE);
			defaultAvatar.setVisibility(View.GONE);
			loginText.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(userData.getImgProfile(), avatarView, imageOptions);
		} else {
			cityText.setText(R.string.system_default_community);
			avatarView.setVisibility(View.GONE);
			// The default avatar is hidden in both branches, so only the login text marks the
			// logged-out state.
			defaultAvatar.setVisibility(View.GONE);
			loginText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 接收事件：用户登录状态改变
	 * 
	 * @param event
	 */
	public void onEventMainThread(LoginStateEvent event) {
		updateUserInfo(event.isLogin());
	}

	/**
	 * 接收事件：用户信息改变
	 * 
	 * @param event
	 */
	public void onEventMainThread(UserInfoChangeEvent event) {
		updateUserInfo(true);
	}

	/**
	 * 接收事件：当前三级类型的服务信息发生变化
	 */
	public void onEventMainThread(ServiceInfoChangeEvent event) {
		// The event's type id is compared against currentTypeId, so only a change to the shown
		// type reloads. That reload runs without the loading view.
		if (event.getTypeId().equals(currentTypeId)) {
			loadSupplyList(currentTypeId, false);
		}
	}

	/**
	 * 接收事件：最低折扣值发生变化
	 * 
	 * @param event
	 */
	public void onEventMainThread(MinDisCountEvent event) {
		loadLeftCount();
	}

	/**
	 * 类型点击
	 */
	public void onEventMainThread(IndexTopListEvent event) {
		// The parent id and name are updated on every tap, but the request is sent only when the
		// type id differs. Tapping the selected type again costs no request.
		parentTypeId = event.getParentId();
		typeName =  event.getTypeName();
		if (!TextUtils.equals(currentTypeId, event.getTypeId())) {
			currentTypeId = event.getTypeId();
			loadSupplyList(currentTypeId, true);
		}
	}

	/**
	 * 刷新
	 */
	public void onEventMainThread(IndexTopScrollEvent event) {
		if (event.isShow()) {
			scrollView.scrollToTop();
		} else {
			scrollView.expand();
		}
	}

	/**
	 * 主列表刷新
	 */
	public void onEventMainThread(IndexTopListRefreshEvent event) {
		// The current type is reloaded with the loading view, even if currentTypeId is still null.
		loadSupplyList(currentTypeId, true);
	}

	/**
	 * 网络状况改善
	 */
	public void onEventMainThread(NetOkEvent event) {
		networkErrorText.setVisibility(View.GONE);
		prizeButton.hideCountView();
	}

	public void onEventMainThread(RedPackTotalEvent event) {
		// The balance is only queried for a logged-in user. Logged-out users get no request.
		if (AppPrefs.isLogin(this)) {
			HttpManager.getDefault().post("redenvelope/qryBalance.json", null, new IndexBalanceCallback(this));
		}
		
	}

	/**
	 * 刷新折扣列表
	 * @param typeId
	 */
	private void loadSupplyList(String typeId, boolean isShowLoading) {
		StringBuilder cacheKeyBuilder = new StringBuilder("communitySupply/searchSupplyList.json");
		// The cache key is the path followed by the type id and room id. For example, type "12"
		// and room "r5" give "communitySupply/searchSupplyList.json12r5". A null part is appended
		// as the text "null".
		cacheKeyBuilder.append(typeId);

		String userInfo = AppPrefs.getUserInfo(this);
		String roomId = !TextUtils.isEmpty(userInfo) ? JSON.parseObject(userInfo, UserData.class).getDefaultRoomId() : null;
		cacheKeyBuilder.append(roomId);

		String cacheKey = cacheKeyBuilder.toString();
		Logger.log("cacheKey:" + cacheKey);
		// Both branches hide the list; the flag only decides whether the loading view covers the
		// gap.
		if (isShowLoading) {
			loadingView.setVisibility(View.VISIBLE);
			serviceList.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			serviceList.setVisibility(View.GONE);
		}
		RequestParams requestParams = new RequestParams();
		// Only the first page of six services is ever requested here.
		requestParams.put("page", "1");
		requestParams.put("pageNum", "6");
		requestParams.put("typeId", typeId);
		HttpManager.getDefault().post("communitySupply/searchSupplyList.json", requestParams, new IndexServiceCallback(this, cacheKey));
	}

	public void goMine(View v) {
		Intent intent = new Intent(this, MineAct.class);
		startActivity(intent);
	}

	public void goInstructions(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(this, "DrawInstructions");
		
		Intent intent = new Intent(this, InstructionsAct.class);
		startActivity(intent);
	}
	public void goDiscount(View v) { 
		Intent intent = new Intent(this, MyDarwListAct.class);
		startActivityIfLoggedIn(intent);
	}

	public void goPropertyFee(View v) { 
		Intent intent = new Intent(this, PropertyFeeAct.class);
		startActivityIfLoggedIn(intent);
	}

	public void goAnnouncement(View v) {
		Intent intent = new Intent(this, MyMailBoxAct.class);
		startActivityIfLoggedIn(intent);
	}

	public void goSerivces(View v) {
		Intent intent = new Intent(this, ServiceMainAct.class);
		intent.putExtra("parentTypeId", "100");
		startActivity(intent);
	}
	public void goAffordable(View v) {
		Intent intent = new Intent(this, ServiceMainAct.class);
		intent.putExtra("parentTypeId", "101");
		startActivity(intent);
	}
	public void goNetSetting(View v) { 
		startActivity(new Intent(Settings.ACTION_SETTINGS));
		// Opening settings also finishes every activity on the ActivityStack and the parent, so
		// the user comes back to a fresh start.
		ActivityStack.getInstance((Context) this).finishAll();
		getParent().finish();
	}

	/**
	 * 刷新三级目录
	 */
	private void loadRecommendTypes() {
		HttpManager.getDefault().post("communitySupply/qrySupplyTypeRecommend.json", null, new IndexTopTypeCallback(this));
	}

	/**
	 * 刷新剩余抽奖次数
	 */
	private void loadLeftCount() {
		/**
		 * 取剩余抽奖次数
		 */
		IndexDiscountCallback discountCallback = new IndexDiscountCallback(this);
		// The endpoint depends on login state, but both feed the same IndexDiscountCallback.
		if(!AppPrefs.isLogin(this)) {
			HttpManager.getDefault().post("prize/qryLeftCountNotLogin.json", null, discountCallback);
		} else {
			HttpManager.getDefault().post("prize/qryLeftCountIsLogin.json", null, discountCallback);
		}
	}

	/**
	 * 加载折扣
	 * @param minDiscount
	 */
	void showDiscount(double minDiscount) {
		// The same value fills both text views. String.valueOf keeps the decimal, so 8.0 shows as
		// "8.0" and 8.5 as "8.5".
		discountText.setText(String.valueOf(minDiscount));
		discountText.setVisibility(View.VISIBLE);
		noDiscountText.setVisibility(View.GONE);
		discountValue.setVisibility(View.VISIBLE);
		discountLabel.setVisibility(View.VISIBLE);
		discountValue.setText(String.valueOf(minDiscount));
	}

	@Override
	public void onItemClick(LinearListView parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, ServiceDetailAct.class);
		// The position indexes services, so that field must hold the same list the service list is
		// showing.
		intent.putExtra("id", services.get(position).getId());
		intent.putExtra("typeId", currentTypeId);
		startActivity(intent);
	}

}
