/*
 * Shows a sectioned city list with a side bar and routes the chosen city according to the "from"
 * extra. onCreate reads the extras and notes whether the stored default room has a group building.
 * It then starts an AMap network location request, whose result fills longitude, latitude and
 * locatedCity, and posts addressCity/getAddressCityGroupAll.json through ChoseCityCallback. A tap
 * either returns the city (from 2), opens AddGroupBuilding (from 3) or opens ChoseGroupBuilding
 * (any other value). onActivityResult turns the child screen's result into app-wide refresh events
 * or a forwarded address.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.main.KitchenAct;
import com.cytevik.living.adapter.CityListAdapter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.addresses.CityInfo;
import com.cytevik.living.entity.event.DoorplateCheckPageRefrshEvent;
import com.cytevik.living.entity.event.EventDoorplateChanged;
import com.cytevik.living.entity.event.IndexRefreshEvent;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.entity.event.MyShopRefrshDataEvent;
import com.cytevik.living.entity.event.PlaceRefreshEvent;
import com.cytevik.living.entity.event.PropertyServiceRefrshDataEvent;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.ShopFamilyLikeRefreshEvent;
import com.cytevik.living.entity.event.SquareRefrshDataEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.entity.event.WealthListRefrshDataEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.PinnedSectionListView;
import com.cytevik.living.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class ChoseCity extends BaseAct implements OnClickListener,
		OnItemClickListener,com.amap.api.location.AMapLocationListener {

	PinnedSectionListView cityList;
	SideBar sideBar;

	CityListHandler groupAdapter;
	CityListAdapter adapter;
	List<CityInfo> cities = new ArrayList<CityInfo>();

	View titleBar;
	RelativeLayout loadingLayout;
	private com.amap.api.location.LocationManagerProxy locationClient;
	String locatedCity;

	String lastCity;
	private String longitude;
	private String latitude;

	/**
	 * Value of the "from" extra, 0 when absent: 1 shows the skip button, 2 returns the city
	 * directly, 3 goes to AddGroupBuilding, and any other value goes to ChoseGroupBuilding.
	 */
	private int fromType;

	private String roomId;

	private boolean modify;
	
	/**
	 * True when the stored default room has a non-empty group building; it decides whether the
	 * cart is cleared after a successful change.
	 */
	private boolean hasGroupBuilding;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.chose_city_act);
		super.onCreate(savedInstanceState);
		titleView.setText("选择城市");
		Intent intent = getIntent();
		fromType = intent.getIntExtra("from", 0);
		modify = intent.getBooleanExtra("modify", false);
		roomId = intent.getStringExtra("roomId");
		if(fromType == 1){
			actionButton.setText("跳过");
		} else {
			actionButton.setVisibility(View.GONE);
		}
		RoomInfo defaultRoom = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class).getDefaultRoomInfo();
		if(defaultRoom!=null && !TextUtils.isEmpty(defaultRoom.getGroupBuilding())){
			hasGroupBuilding = true;
		} else {
			hasGroupBuilding = false;
		}
		if (locationClient == null) {
			locationClient = com.amap.api.location.LocationManagerProxy.getInstance(ChoseCity.this);
			// GPS is turned off so that only the "lbs" network provider is asked, with a 200-metre
			// distance interval.
			locationClient.setGpsEnable(false);
			// 请求 "lbs" 定位更新，距离间隔 200
			locationClient.requestLocationData("lbs",
					-1L, 200.0F, ChoseCity.this);
		}
		groupAdapter = new CityListHandler(this);
		titleBar = findViewById(R.id.titlebar);
		loadCities();
	}

	@Override
	protected void initViews() {
		super.initViews();
		cityList = (PinnedSectionListView) findViewById(R.id.pinned_city_list);
		sideBar = (SideBar) findViewById(R.id.side_bar);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		cityList.setOnItemClickListener(this);
		actionButton.setOnClickListener(this);
	}

	private void loadCities() {
		HttpManager.getDefault().post("addressCity/getAddressCityGroupAll.json", null, new ChoseCityCallback(this));
	}
	
	
	
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * 定位结果回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amaplocation) {
		// Coordinates and city are updated only for a non-null result whose error code is 0. On
		// failure a toast is shown and earlier values are kept, so longitude and latitude may
		// still be null when a city is tapped.
		if (amaplocation != null && amaplocation.getAMapException().getErrorCode() == 0) {
			Logger.log(amaplocation.toString());
			Logger.log(amaplocation.getLongitude() + ":"
					+ amaplocation.getLatitude());
			longitude = amaplocation.getLongitude() + "";
			latitude = amaplocation.getLatitude() + "";
			locatedCity = amaplocation.getCity();
		} else {
			ToastUtils.showToast(this, "定位失败");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.log("--onPause--");
		// Stops location and drops the client. Because the client is created only in onCreate, no
		// further updates arrive for this instance after the first pause.
		if(locationClient!=null){
			locationClient.destroy();
			locationClient = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 点击城市条目事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击城市条目事件
		CityInfo city = cities.get(position);
		// Only rows of type 0 respond to a tap, and others return at once; here the position
		// indexes cities directly, with no offset.
		if(city.getType() != 0) {
			return;
		}
		// For from 2, the city's name and id go back as "name" and "code" with RESULT_OK, and this
		// screen closes.
		if(fromType == 2){
			Intent intent = new Intent(this,KitchenAct.class);
			intent.putExtra("name", city.getName());
			intent.putExtra("code", city.getId());
			setResult(RESULT_OK, intent);
			finish();
		} else if(fromType == 3) {
			// For from 3, the coordinates may still be null if no location fix has arrived;
			// AddGroupBuilding's answer comes back through onActivityResult.
			Intent intent = new Intent(this,AddGroupBuilding.class);
			intent.putExtra("from", 3);
			intent.putExtra("city", city.getName());
			intent.putExtra("code",city.getId());
			intent.putExtra("lon", longitude);
			intent.putExtra("lat", latitude);
			startActivityForResult(intent, 2);
		} else {
			// Default path: request code 1, with the "modify" and "roomId" values from the
			// launching intent passed through.
			Intent intent = new Intent(this,ChoseGroupBuilding.class);
			intent.putExtra("name", city.getName());
			intent.putExtra("code",city.getId());
			intent.putExtra("lon", longitude);
			intent.putExtra("lat", latitude);
			intent.putExtra("modify", modify);
			intent.putExtra("roomId", roomId);
			startActivityForResult(intent, 1);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bt:
			// The skip button, visible only for from 1, closes the screen without setting a
			// result.
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is by resultCode, not requestCode. RESULT_OK posts a set of refresh events,
		// including the PlaceRefreshEvent that makes ChangePlaceAct reload, then closes the
		// screen.
		switch (resultCode) {
		case RESULT_OK:
			EventBus.getDefault().post(new PlaceRefreshEvent());
			EventBus.getDefault().post(new UserInfoChangeEvent());
			EventBus.getDefault().post(new MyGroupBuildingRefrshDataEvent());
			EventBus.getDefault().post(new PropertyServiceRefrshDataEvent());
			EventBus.getDefault().post(new DoorplateCheckPageRefrshEvent());
			EventBus.getDefault().post(new RedPackTotalEvent());
			EventBus.getDefault().post(new IndexRefreshEvent());
			EventBus.getDefault().post(new SquareRefrshDataEvent());
			EventBus.getDefault().post(new WealthListRefrshDataEvent());
			// The carts are emptied only when the default room read in onCreate had a group
			// building.
			if(hasGroupBuilding){
				HynApplication.cartProducts.clear();
				HynApplication.selectedProducts.clear();
			}
			EventBus.getDefault().post(new MyShopRefrshDataEvent());
			EventBus.getDefault().post(new ShopFamilyLikeRefreshEvent());
			EventBus.getDefault().post(new EventDoorplateChanged());
			finish();
			break;
		case 2:
			// Result code 2: the address fields from the child are copied onto the launching
			// intent and passed up with the same code.
			Intent intent = getIntent();
			intent.putExtra("city", data.getStringExtra("city"));
			intent.putExtra("bloclName", data.getStringExtra("bloclName"));
			intent.putExtra("gbName", data.getStringExtra("gbName"));
			intent.putExtra("buildStr", data.getStringExtra("buildStr"));
			intent.putExtra("unitName", data.getStringExtra("unitName"));
			intent.putExtra("roomStr", data.getStringExtra("roomStr"));
			setResult(2, intent);
			finish();
			break;
		}
	}

	@Override
	protected void initData() {
		// Hides the base bottom layout and requests the city groups again.
		bottomLayout.setVisibility(View.GONE);
		loadCities();
	}
}
