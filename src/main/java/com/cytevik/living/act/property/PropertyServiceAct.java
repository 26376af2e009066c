/*
 * Property service home screen. onCreate registers with EventBus, then requests the current room
 * info and the first page of services, handing this activity to each callback. Taps are routed by
 * login state, by whether roomInfo is set and by its verify status: they go to login, city choice,
 * place change or doorplate verification. Scrolling cross-fades the header image against the
 * change-place bar. Two bus events either reload everything or mark the doorplate as being
 * verified, and onDestroy unregisters.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChangePlaceAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.property.PropertyServiceAdapter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.event.PropertyServiceRefrshDataEvent;
import com.cytevik.living.entity.event.PropertyServiceRefrshDoorplateEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.ObservableScrollView;
import com.cytevik.living.widget.OnScrollChangedListener;

/**
 * 物业服务首页
 */
public class PropertyServiceAct extends BaseAct implements View.OnClickListener, OnScrollChangedListener {
	private ObservableScrollView scrollView;
	private RelativeLayout headerLayout;
	private RelativeLayout headerImage;

	private RelativeLayout changePlaceLayout;
	private RelativeLayout noRoomLayout;
	private TextView chooseCityText;

	TextView roomNameText;
	private RelativeLayout phoneLayout;
	TextView ownerText;
	TextView phoneText;

	/**
	 * Null means no room is bound, and the click handlers then send a logged-in user to choose a
	 * city first.
	 */
	RoomInfo roomInfo = null;

	PropertyServiceAdapter serviceAdapter;
	MyListView serviceList;
	RelativeLayout verifyLayout;
	TextView verifyHintText;
	TextView verifyActionText;
	ImageView verifyIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_property_sevice);
		// This registration is paired with unregister in onDestroy, so events stop reaching this
		// activity once it is destroyed.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);

		loadRoomInfo();
		loadServices();
	}

	@Override
	protected void initViews() {
		super.initViews();

		scrollView = (ObservableScrollView) findViewById(R.id.sv_content);
		headerImage = (RelativeLayout) findViewById(R.id.rl_header_image);
		// The header image starts fully transparent and is faded in only by onScrollChanged.
		ViewHelper.setAlpha(headerImage, 0.0f);
		headerLayout = (RelativeLayout) findViewById(R.id.in_overlay);
		changePlaceLayout = (RelativeLayout) findViewById(R.id.rl_change_place);
		noRoomLayout = (RelativeLayout) findViewById(R.id.rl_no_room);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		ownerText = (TextView) findViewById(R.id.right_text);
		chooseCityText = (TextView) findViewById(R.id.tv_change_room);
		roomNameText = (TextView) findViewById(R.id.title);
		serviceList = (MyListView) findViewById(R.id.service_list);
		verifyLayout = (RelativeLayout) findViewById(R.id.verify_layout);
		verifyHintText = (TextView) findViewById(R.id.type);
		verifyActionText = (TextView) findViewById(R.id.bind_status);
		verifyIcon = (ImageView) findViewById(R.id.iv_arrows);
		phoneText = (TextView) findViewById(R.id.right_text_5);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		scrollView.setScrollViewListener(this);
		chooseCityText.setOnClickListener(this);
		changePlaceLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		verifyLayout.setOnClickListener(this);
		serviceList.setOnCustomItemClickListener(0, new ServiceItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Not logged in always goes to login. Logged in with no room goes to city choice with FROM
		// 0, and otherwise goes to ChangePlaceAct.
		case R.id.rl_change_place:
			if (AppPrefs.isLogin(this)) {
				if (null == roomInfo) {
					Intent intent = new Intent(this, ChoseCity.class);
					intent.putExtra("FROM", 0);
					startActivity(intent);
				} else {
					startActivity(new Intent(this, ChangePlaceAct.class));
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		case R.id.verify_layout:
			if (AppPrefs.isLogin(this)) {
				if (null == roomInfo) {
					Intent intent = new Intent(this, ChoseCity.class);
					intent.putExtra("FROM", 0);
					startActivity(intent);
				} else {
					// Status 1 opens the verification form and status 3 opens the verification
					// detail. Any other status, including 2 set by the doorplate event, does
					// nothing on tap.
					if (roomInfo.getVerifyStatus() == 1) {
						Intent intent = new Intent(this, CheckDoorplateAct.class);
						intent.putExtra("roomId", roomInfo.getId());
						startActivity(intent);
					} else if (roomInfo.getVerifyStatus() == 3) {
						Intent intent = new Intent(this, CheckDoorplateDetailAct.class);
						intent.putExtra("roomId", roomInfo.getId());
						startActivity(intent);
					}
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		case R.id.rl_phone:
			String phoneNumber = phoneText.getText().toString();
			// The text "暂无" is the placeholder for a missing number, and tapping it dials nothing.
			if (!phoneNumber.equals("暂无")) {
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + phoneNumber));
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialIntent);
			}
			break;
		case R.id.tv_change_room:
			if (AppPrefs.isLogin(this)) {
				Intent intent = new Intent(this, ChoseCity.class);
				intent.putExtra("FROM", 0);
				startActivity(intent);
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		}
	}

	@Override
	public void onScrollChanged(ScrollView scrollView, int x, final int y, int oldx, int oldy) {
		// The fade follows the fraction p = y / header height. With a 400 px header and y = 200, p
		// = 0.5, so both views are set to alpha 0.5. At y = 20 (p = 0.05) or y ≥ 400, neither
		// condition holds and the last alpha stays. Only y ≤ 0 resets the header to transparent
		// and the bar to opaque.
		if (y > 0) {
			float p = (float) y / headerLayout.getHeight();
			if (y < headerLayout.getHeight() && p > 0.1f && p < 0.9f) {
				ViewHelper.setAlpha(headerImage, p);
				ViewHelper.setAlpha(changePlaceLayout, 1 - p);
			}
		} else {
			ViewHelper.setAlpha(headerImage, 0.0f);
			ViewHelper.setAlpha(changePlaceLayout, 1);
		}
	}

	/**
	 * 加载当前房间信息
	 */
	private void loadRoomInfo() {
		// Logged in: the change-place bar is shown and the room is fetched with no parameters.
		// Logged out: the no-room layout and a login prompt are shown, and the action text and
		// arrow are hidden.
		if (AppPrefs.isLogin(this)) {
			noRoomLayout.setVisibility(View.GONE);
			changePlaceLayout.setVisibility(View.VISIBLE);
			HttpManager.getDefault().post("plotproperty/qryCurrGroupbuildingInfo.json", null,
					new DoorplateInfoCallback(this));
		} else {
			noRoomLayout.setVisibility(View.VISIBLE);
			changePlaceLayout.setVisibility(View.GONE);
			verifyLayout.setVisibility(View.VISIBLE);
			verifyHintText.setVisibility(View.VISIBLE);
			if (AppPrefs.isLogin(this)) {
				verifyHintText.setText("请先添加家庭门牌");
			} else {
				verifyHintText.setText("请先登录");
			}
			verifyActionText.setVisibility(View.GONE);
			verifyIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载物业服务列表
	 */
	public void loadServices() {
		RequestParams rp = new RequestParams();
		// Only the first page of up to 20 services is requested, both here and on every refresh.
		rp.put("page", "1");
		rp.put("pageNum", "20");
		HttpManager.getDefault().post("plotproperty/qryPlotpropertyServiceList.json", rp,
				new ServiceListCallback(this));
	}

	/**
	 * Reloads both room info and services, for example after the user changes place.
	 */
	public void onEventMainThread(PropertyServiceRefrshDataEvent event) {
		loadRoomInfo();
		loadServices();
	}

	public void onEventMainThread(PropertyServiceRefrshDoorplateEvent event) {
		// This requires roomInfo to be set. Status 2 makes later taps on verify_layout do nothing
		// until the room info is reloaded.
		roomInfo.setVerifyStatus(2);
		verifyLayout.setVisibility(View.VISIBLE);
		verifyHintText.setVisibility(View.VISIBLE);
		verifyHintText.setText("门牌验证中");
		verifyActionText.setVisibility(View.GONE);
		verifyIcon.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		// bottomLayout comes from BaseAct and is hidden on this screen.
		bottomLayout.setVisibility(View.GONE);
		
		loadRoomInfo();
		loadServices();

	}
}
