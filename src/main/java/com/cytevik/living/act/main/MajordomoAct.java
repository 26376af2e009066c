/*
 * Drives the services home tab. On create it requests the global config, shows the user's building
 * and wires the clicks; on each resume it decides whether to locate the user's city. A successful
 * location fix stores the city in preferences and posts a new-user-type request for that city.
 * Service-type JSON is split by renderServiceTypes into a grid of level-one types and a list of
 * level-two sections. Event-bus handlers, registered in onCreate and removed in onDestroy, refresh
 * the building label or reload data when other screens change state.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.cytevik.living.MainSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.DirectProductListAct;
import com.cytevik.living.act.mine.MyGroupBuildingNewAct;
import com.cytevik.living.act.wealth.MyFamilyWealthAct;
import com.cytevik.living.adapter.index.FirstDiscountGuide;
import com.cytevik.living.adapter.index.ServiceIndexAdapter;
import com.cytevik.living.entity.ServiceIndex;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.IndexRefreshEvent;
import com.cytevik.living.entity.event.IndexTopListRefreshEvent;
import com.cytevik.living.entity.event.IndexsTopRefreshEvent;
import com.cytevik.living.entity.event.LoginStateEvent;
import com.cytevik.living.entity.event.MajorShowRedpointEvent;
import com.cytevik.living.entity.event.NetOkEvent;
import com.cytevik.living.entity.event.UpdateIndexsRoomInfoEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务业
 */
public class MajordomoAct extends MainSubActivity implements View.OnClickListener, com.amap.api.location.AMapLocationListener {
	private TextView groupBuildingView;
	private ImageView wealthIconView;
	private ImageView redPointView;
	private MyListView serviceGridView;
	private ListView serviceListView;
	private ImageView locationRefreshView;

	String configValue;
	String configExtra;

	boolean updateDialogShown = false;
	boolean firstVersionCheck = true;
	/**
	 * Decides what the locate button does once a city is known: when true, a logged-in tap opens
	 * the exclusive product list. It also stops onResume from locating again.
	 */
	boolean newUserExclusive;// 新用户是否享受专享
	List<ServiceType> levelOneTypes = new ArrayList<ServiceType>();// 一级分类
	/**
	 * A flat list in server order, where entries whose code is homeAds act as separators between
	 * runs of level-two types.
	 */
	private List<ServiceType> levelTwoTypes = new ArrayList<ServiceType>();// 二级分类与二级广告列表
	boolean showLocationButton = false;// 是否显示定位按钮

	// 地图定位
	private com.amap.api.location.LocationManagerProxy locationClient;
	/**
	 * Forces the first successful fix to refresh city data even when its city matches currentCity;
	 * a failed first fix also clears it.
	 */
	private boolean firstLocation = true;
	/**
	 * Empty until the first successful fix. While empty, the locate button starts locating instead
	 * of opening products, and onResume always locates.
	 */
	private String currentCity = "";
	/**
	 * Makes the failure toast appear only once for the life of this activity, however many fixes
	 * fail.
	 */
	private boolean locationFailedShown = false;
	/**
	 * Set when a request is issued and cleared by the location callbacks, so a second tap while
	 * waiting shows a notice instead of requesting again.
	 */
	private boolean locating = false;

	FirstDiscountGuide serviceTypeAdapter;
	View loadingView;
	// the retry bar (the toolbar of MainSubActivity), shown when loading fails
	View errorView;
	// download address of a new version; cached service types
	String downloadUrl;
	String cachedResult;
	private ServiceIndexAdapter serviceIndexAdapter;
	boolean firstRun = true;
	/**
	 * Lets returning users still load service types in loadSupplyTypesIfNeeded.
	 */
	boolean isBizType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are looked up after super.onCreate, so initViews must run before setListeners
		// and setLocationButtonVisible, which dereference them.
		setContentView(R.layout.act_majordomo);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initViews();
		setListeners();
		setLocationButtonVisible(true);
		refreshGroupBuildingText();
		// 加载首屏数据
		loadGlobalConfig();
	}

	private void initViews() {
		groupBuildingView = (TextView) findViewById(R.id.tv_group_building);
		wealthIconView = (ImageView) findViewById(R.id.iv_msg);
		wealthIconView.setVisibility(View.VISIBLE);
		redPointView = (ImageView) findViewById(R.id.iv_redpoint);
		serviceGridView = (MyListView) findViewById(R.id.gv_classify);
		serviceGridView.setAverage(true);
		serviceListView = (ListView) findViewById(R.id.lv_groupbuilding_services);
		locationRefreshView = (ImageView) findViewById(R.id.iv_locate);
		setLocationButtonVisible(true);
		loadingView = findViewById(R.id.rl_loading);
		// The retry bar is the base class toolbar; NetOkEvent hides it, and tapping it hides it
		// and retries loadGlobalConfig.
		errorView = toolbarLayout;
	}

	protected void setListeners() {
		groupBuildingView.setOnClickListener(this);
		wealthIconView.setOnClickListener(this);
		locationRefreshView.setOnClickListener(this);
		serviceGridView.setOnCustomItemClickListener(0, new MajordomoServiceClickListener(this));
	}

	/**
	 * Posts the app id, the version name and the install channel; VersionCheckCallback, which
	 * holds this activity, receives the response.
	 */
	private void loadGlobalConfig() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("appId", "101");
		requestParams.put("version", AppUtils.getVersionName(this));
		String packageChannel = "";
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// If the manifest has no meta-data, metaData is null and the exception is caught, so
			// an empty channel is sent instead of crashing.
			packageChannel = info.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		requestParams.put("packageChannel", packageChannel);
		HttpManager.getDefault().post("performPro/getGlobalValue.json", requestParams, new VersionCheckCallback(this));
	}

	void setLocationButtonVisible(boolean visible) {
		locationRefreshView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

			case R.id.tv_group_building:// 切换小区
				intent.setClass(this, MyGroupBuildingNewAct.class);
				startActivity(intent);
				break;
			case R.id.iv_msg: // 财富
				// The red point is hidden before leaving; MajorShowRedpointEvent makes it visible
				// again.
				redPointView.setVisibility(View.INVISIBLE);
				intent.setClass(this, MyFamilyWealthAct.class);
				startActivityIfLoggedIn(intent);
				break;
			case R.id.iv_locate: // 定位
				Logger.log(" 当前城市 ： " + currentCity);
				Logger.log(" mIsNewUserExclusive ： " + newUserExclusive);
				// With no city yet, the button starts a location request, guarded by network
				// availability and the locating flag. With a city, it becomes an entry to
				// exclusive products, which needs login and newUserExclusive; a logged-in user
				// without exclusive access gets no response.
				if (TextUtils.isEmpty(currentCity)) {
					if (AppUtils.isNetworkAvailable(this)) {
						if (!locating) {
							ToastUtils.showToastById(this, R.string.start_locate);
							startLocation();
						} else {
							ToastUtils.showToastById(this, R.string.already_locating);
						}
					} else {
						ToastUtils.showToastById(this, R.string.network_unavailable);
					}
				} else {
					if (!AppPrefs.isLogin(this)) {
						intent.setClass(this, LoginNewAct.class);
						startActivityIfLoggedIn(intent);
					} else {
						if (newUserExclusive) {
							openExclusiveProducts();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
		// Provider status changes also clear locating, so the button can request again.
		locating = false;
	}

	@Override
	public void onProviderDisabled(String arg0) {
		locating = false;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		locating = false;
		// An error code of 0 is the success case; a null location or any other code takes the
		// failure branch.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			Logger.log(location.toString());
			// Example: after a first fix of city A, a later fix of A does nothing, while a fix of
			// B updates currentCity and refreshes.
			if (firstLocation || !location.getCity().equals(currentCity)) {// 定位到的新城市和当前城市不一样,才刷新
				currentCity = location.getCity();
				HashMap<String, String> map = new HashMap<>();
				map.put("dredge_city", currentCity);
				// The city is persisted under dredge_city so that it can be read back from
				// preferences.
				AppPrefs.putAllStrings(this, map);
				Logger.log("Kai : -- > 定位 城市 ：" + currentCity);
				firstLocation = false;
				refreshCityData();
			}
		} else {
			if (!locationFailedShown) {
				ToastUtils.showToast(this, "定位失败");
				ToastUtils.showToastById(this, R.string.locate_failed);
				locationFailedShown = true;
			}
			// After a failed first attempt, a later success still refreshes, because its city
			// differs from the still-empty currentCity.
			if (firstLocation) {
				firstLocation = false;
			}
		}
	}

	private void startLocation() {
		// The client is created once and reused across taps and resumes; onDestroy destroys it and
		// nulls the field.
		if (locationClient == null) {
			// 初始化定位客户端
			locationClient = com.amap.api.location.LocationManagerProxy.getInstance(MajordomoAct.this);
			locationClient.setGpsEnable(false);
		}
		// GPS is off and the lbs provider is requested, with this activity as the listener for
		// both callback signatures.
		locationClient.requestLocationData("lbs", -1L, 200.0F, this);
		locating = true;
	}

	// 刷新城市相关数据
	private void refreshCityData() {
		loadNewUserType();
	}

	// 打开专享页面
	private void openExclusiveProducts() {
		Intent intent = new Intent();
		intent.setClass(this, DirectProductListAct.class);
		intent.putExtra("location", currentCity);
		intent.putExtra("exclusive", true);
		startActivity(intent);
	}

	private void loadNewUserType() {
		RequestParams requestParams = new RequestParams();
		// Reached only through refreshCityData after a successful fix, so currentCity is set by
		// then.
		requestParams.put("city", currentCity);
		HttpManager.getDefault().post("ebuyNew/isNewUserType.json", requestParams, new MajordomoUserCallback(this));
	}

	// 刷新小区名称
	private void refreshGroupBuildingText() {
		// 是否已登录
		if (AppPrefs.isLogin(this)) {
			// The stored user-info JSON is parsed afresh on each call, so the label follows
			// whatever was last saved.
			UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
			// A missing room, a blank building name or a room number of -1 all count as unverified
			// and show the verify hint with the plain home icon.
			if (userData.getDefaultRoomInfo() == null || TextUtils.isEmpty(userData.getDefaultRoomInfo().getGroupBuilding())
					|| "-1".equals(userData.getDefaultRoomInfo().getRoomNum())) {
				groupBuildingView.setText(R.string.hint_need_verify);
				groupBuildingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home, 0, 0, 0);
			} else {
				groupBuildingView.setText(userData.getDefaultRoomInfo().getGroupBuilding());
				groupBuildingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_complete, 0, 0, 0);
			}
		} else {
			groupBuildingView.setText(R.string.hint_need_verify);
			groupBuildingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home, 0, 0, 0);
		}
	}

	/**
	 * 新用户或 isBizType 为 true 时加载服务分类
	 */
	final void loadSupplyTypesIfNeeded() {
		if (AppPrefs.isNewUser(this)) {
			loadSupplyTypeList();
		} else {
			if (isBizType) {
				loadSupplyTypeList();
			}
		}
	}

	/**
	 * 请求网络获取服务分类（包括一级和二级）
	 */
	final void loadSupplyTypeList() {
		// No query parameters are sent; MajordomoBannerCallback receives the response along with
		// this activity.
		HttpManager.getDefault().request(HttpMethod.GET, "communitySupply/qrySupplyTypeList2Level.json", null, new MajordomoBannerCallback(this));
	}

	void renderServiceTypes(String json) {
		// The loading view is hidden first, so an empty response still clears it.
		loadingView.setVisibility(View.GONE);
		if (TextUtils.isEmpty(json)) {
			return;
		}
		JSONObject jsonObject = JSON.parseObject(json);

		// 一级分类数据
		levelOneTypes = JSONArray.parseArray(jsonObject.getString("level00List"), ServiceType.class);
		// An empty or missing level-one list leaves the previous grid adapter in place.
		if (levelOneTypes != null && levelOneTypes.size() > 0) {
			serviceTypeAdapter = new FirstDiscountGuide(this, levelOneTypes);
			serviceGridView.setAdapter(serviceTypeAdapter, true);
		}

		// 二级分类与二级广告列表
		if (TextUtils.isEmpty(jsonObject.getString("level01List")) && "[]".equals(jsonObject.getString("level01List"))) {
			return;
		}
		levelTwoTypes = JSONArray.parseArray(jsonObject.getString("level01List"), ServiceType.class);
		if (levelTwoTypes != null && levelTwoTypes.size() > 0) {

			int start = 0;// 当前分组在列表中的起始位置
			List<ServiceIndex> indexs = new ArrayList<ServiceIndex>();
			// 遍历二级分类与二级广告列表，以广告为界分组
			for (int i = 0; i < levelTwoTypes.size(); i++) {
				ServiceType levelTwoType = levelTwoTypes.get(i);
				// 如果是：二级广告
				if ("homeAds".equals(levelTwoType.getCode())) {
					ServiceIndex goodStrinIndex = new ServiceIndex();
					// 保存广告之前的二级分类
					if (start != i) {
						List<ServiceType> goodStrin = new ArrayList<ServiceType>();
						// subList is a view backed by levelTwoTypes, so its items are copied into
						// a standalone list before being stored.
						List<ServiceType> goodStrinList = levelTwoTypes.subList(start, i);
						for (ServiceType levelTwoType2 : goodStrinList) {
							goodStrin.add(levelTwoType2);
						}
						goodStrinIndex.setTypeList(goodStrin);
					}
					goodStrinIndex.setAdList(levelTwoType.getSubList());
					indexs.add(goodStrinIndex);
					start = i + 1;
				}
				// 最后一项不是广告时，保存剩余的二级分类
				if (i == levelTwoTypes.size() - 1 && !"homeAds".equals(levelTwoType.getCode())) {
					ServiceIndex goodStrinIndex = new ServiceIndex();
					List<ServiceType> goodStrin = new ArrayList<ServiceType>();
					List<ServiceType> goodStrins = levelTwoTypes.subList(start, i + 1);
					for (ServiceType levelTwoType3 : goodStrins) {
						goodStrin.add(levelTwoType3);
					}
					goodStrinIndex.setTypeList(goodStrin);
					indexs.add(goodStrinIndex);
				}
			}

			serviceIndexAdapter = new ServiceIndexAdapter(this, indexs);
			serviceListView.setAdapter(serviceIndexAdapter);
		}
	}

	public void onEventMainThread(LoginStateEvent event) {
		refreshGroupBuildingText();
	}

	public void onEventMainThread(UserInfoChangeEvent event) {
		refreshGroupBuildingText();
	}

	public void onEventMainThread(NetOkEvent event) {
		toolbarLayout.setVisibility(View.GONE);
	}

	public void onEventMainThread(IndexTopListRefreshEvent iEvent) {
		loadSupplyTypeList();
	}

	public void onEventMainThread(MajorShowRedpointEvent mEvent) {
		redPointView.setVisibility(View.VISIBLE);
	}

	public void onEventMainThread(IndexsTopRefreshEvent iEvent) {
		/*首页上方顶部刷新*/
		groupBuildingView.setText(iEvent.getGroupBuildingName());
		groupBuildingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_complete, 0, 0, 0);
		loadSupplyTypeList();
	}

	public void onEventMainThread(IndexRefreshEvent event) {
		// 重新加载全局配置
		loadGlobalConfig();
	}

	public void onEventMainThread(UpdateIndexsRoomInfoEvent event) {
		/*设置切换小区修改*/
		groupBuildingView.setText(event.getGroupBuilding());
		groupBuildingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_complete, 0, 0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshLocationOrBuilding();
	}

	/**
	 * Verified logged-in users never trigger location and lose the locate button. Everyone else
	 * relocates on every resume, unless a city is known and newUserExclusive is true; in that case
	 * showLocationButton decides the button.
	 */
	private void refreshLocationOrBuilding() {
		//已登录
		if (AppPrefs.isLogin(this)) {
			UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
			//未做单元认证
			if (userData.getDefaultRoomInfo() == null || TextUtils.isEmpty(userData.getDefaultRoomInfo().getGroupBuilding()) || "-1".equals(userData.getDefaultRoomInfo().getRoomNum())) {
				if (TextUtils.isEmpty(currentCity)) {
					if (AppUtils.isNetworkAvailable(this)) {
						startLocation();
					} else {
						ToastUtils.showToastById(this, R.string.network_unavailable);
					}
				} else {
					if (!newUserExclusive) {
						if (AppUtils.isNetworkAvailable(this)) {
							startLocation();
						} else {
							ToastUtils.showToastById(this, R.string.network_unavailable);
						}
					} else {
						setLocationButtonVisible(showLocationButton);
					}
				}
			} else {
				//已做单元认证
				setLocationButtonVisible(false);
			}
		} else {
			/**
			 * 未登录
			 */
			// 定位获取城市
			if (TextUtils.isEmpty(currentCity)) {
				if (AppUtils.isNetworkAvailable(this)) {
					startLocation();
				} else {
					ToastUtils.showToastById(this, R.string.network_unavailable);
				}
			} else {
				if (!newUserExclusive) {
					if (AppUtils.isNetworkAvailable(this)) {
						startLocation();
					} else {
						ToastUtils.showToastById(this, R.string.network_unavailable);
					}
				} else {
					setLocationButtonVisible(showLocationButton);
				}
			}

		}
	}

	@Override
	public void onBackPressed() {
		// 交给父Activity处理返回键
		getParent().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops event posts to the destroyed activity, and destroying the client
		// stops location callbacks to it.
		EventBus.getDefault().unregister(this);
		if (locationClient != null) {
			locationClient.destroy();
			locationClient = null;
		}
	}

	@Override
	protected void onToolbarClicked() {
		// Tapping the retry bar repeats the startup request chain from loadGlobalConfig.
		toolbarLayout.setVisibility(View.GONE);
		loadGlobalConfig();
	}
}
