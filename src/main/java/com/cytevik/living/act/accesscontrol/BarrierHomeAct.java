/*
 * Parking home screen: on creation it looks up views, wires clicks and posts to
 * access/qryCarInfo.json with HomeCallback. showBarrierInfo turns a reply text into the park
 * counts, address and car list. Tapping a car opens its detail page, and the search button opens
 * BarrierCarSearchAct for a result; a RESULT_OK return reloads the data. The phone number from the
 * last reply is the one passed to the search screen.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.accesscontrol.BarrierInfo;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;

import java.util.List;

/**车辆信息（凭证信息）首页
 */
public class BarrierHomeAct extends SwipeBackActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Null until a reply has been shown; openCarSearch passes whatever value it holds at that
	 * moment.
	 */
	private String phoneNum = null;
	private TextView addressView = null;
	private PullToRefreshListView listView = null;
	private TextView currentParkView = null;
	private TextView totalParkView = null;

	private List<CarInfo> carInfoList = null;
	private CarInfoAdapter carListAdapter;
	protected LinearLayout errorLayout;
	View loadingView;

	/**
	 * 展示车辆信息列表页面
	 */
	void showBarrierInfo(String data) {

		// A null reply shows the error layout, which bindListeners makes clickable through
		// HomeClickListener; the loading view stays visible because errorLayout sits inside it.
		if (data != null) {
			loadingView.setVisibility(View.GONE);
			// Each count and the address are set only when present, so missing values keep the
			// views' current text.
			BarrierInfo retData = JSON.parseObject(data, BarrierInfo.class);
			if (retData != null) {
				if (retData.getTotalpark() != null) {
					totalParkView.setText(Integer.toString(retData
							.getTotalpark()));
				}
				if (retData.getCurrentpark() != null) {
					currentParkView.setText(Integer.toString(retData
							.getCurrentpark()));
				}
				if (!TextUtils.isEmpty(retData.getAddress())) {
					addressView.setText(retData.getAddress());
				}
				phoneNum = retData.getPhonenumber();
				carInfoList = retData.getList();
				ListView list = listView.getRefreshableView();
				list.setOnItemClickListener(this);
				// A new adapter is built for each reply, so a reload replaces the list instead of
				// adding to it.
				carListAdapter = new CarInfoAdapter(this, carInfoList);
				list.setAdapter(carListAdapter);
				
				View carInfoSearchLayout = findViewById(R.id.barrier_car_info_search_layout);		
				TextView tip = (TextView)findViewById(R.id.barrier_car_info_tip);
				// The search entry is shown only when at least one car exists; for a null or empty
				// list it is hidden and the no-car tip is shown.
				if (carInfoList!=null&&carInfoList.size()>0) {
					carInfoSearchLayout.setVisibility(View.VISIBLE);
					tip.setText(R.string.car_info_tip);
				}else {
					carInfoSearchLayout.setVisibility(View.GONE);
					tip.setText(R.string.car_info_no_tip);
				}
			}

		} else {
			errorLayout.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * 加载车辆信息
	 */
	protected void loadCarInfo() {
		HttpManager.getDefault().post("access/qryCarInfo.json", null,
				new HomeCallback(this));
	}

	protected void bindListeners() {
		findViewById(R.id.barrier_car_info_search).setOnClickListener(this);
		errorLayout.setOnClickListener(new HomeClickListener(this));
	}

	protected void initViews() {
		TextView communityView = (TextView) findViewById(R.id.barrier_community_name);
		UserData defaultUserData = JSON.parseObject(
				AppPrefs.getUserInfo(this), UserData.class);
		// Any link in this chain may be null; the title changes only when the default room has a
		// building name, so for example a building "A" gives "A停车场".
		if (defaultUserData != null
				&& defaultUserData.getDefaultRoomInfo() != null
				&& defaultUserData.getDefaultRoomInfo().getGroupBuilding() != null) {
			String groupBuilding = defaultUserData.getDefaultRoomInfo()
					.getGroupBuilding();
			communityView.setText(groupBuilding + "停车场");
		}

		addressView = (TextView) findViewById(R.id.barrier_car_detail_address);
		totalParkView = (TextView) findViewById(R.id.barrier_car_total_park);
		currentParkView = (TextView) findViewById(R.id.barrier_car_current_park);
		listView = (PullToRefreshListView) findViewById(R.id.barrier_car_info_list);
		loadingView = findViewById(R.id.barrier_car_loding_layout);
		errorLayout = (LinearLayout) loadingView
				.findViewById(R.id.layout_error);

		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.view_car_info_empty, null);
		listView.setEmptyView(emptyView);

		View carEmptyLayout = emptyView
				.findViewById(R.id.barrier_car_info_empty_layout);

		carEmptyLayout.setOnClickListener(new HomeMoreClickListener(this));

	}

	/**
	 * 返回结果为成功时重新加载车辆信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any request that returns RESULT_OK triggers a
		// reload.
		switch (resultCode) {
		case RESULT_OK:
			loadCarInfo();
			break;
		default:
		}
	}

	final void openCarSearch() {

		Intent searchIntent = new Intent(this, BarrierCarSearchAct.class);
		searchIntent.putExtra("phonenum", phoneNum);
		startActivityForResult(searchIntent, 1);
	}

	/**
	 * 跳转页面
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.barrier_car_info_search:// 获取凭证
			openCarSearch();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and initViews must run before bindListeners
		// because bindListeners uses errorLayout.
		setContentView(R.layout.barrier_home_act);
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
		loadCarInfo();

	}

	/**
	 * 打开车辆信息详情页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Uses the row id rather than the position to index carInfoList, and ignores ids outside 0
		// to size-1 as well as clicks made before any list has loaded.
		if (carInfoList != null && 0<=id && id < carInfoList.size()) {
			CarInfo carInfo = carInfoList.get((int)id);
			Intent intent = new Intent(this, BarrierCarInfoDetailAct.class);
			intent.putExtra("carinfo", carInfo);
			startActivity(intent);
		}
	}
}
