/*
 * Menu with two entries: dredge reservations and the user's orders. The dredge entry needs a login
 * and a default room taken from the stored user JSON. Without a room it shows a toast and opens
 * the city picker so the user can add one; a logged-out user goes to the login screen with
 * "isFromDredge" set. The order entry opens MyOrderAct with no login check.
 */
package com.cytevik.living.act.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.dredge.MyDredgeReserveListActvity;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;

/**
 * 我的订单
 *
 */
public class MyOrderListAct extends BaseAct implements View.OnClickListener{
	
	private RelativeLayout dredgeLayout;
	private RelativeLayout orderLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_order);
		super.onCreate(savedInstanceState);
		titleView.setText("我的订单");
	}

	@Override
	protected void initViews() {
		super.initViews();
		dredgeLayout=(RelativeLayout)findViewById(R.id.my_dredge_layout);
		orderLayout=(RelativeLayout)findViewById(R.id.my_order_layout);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		dredgeLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.my_dredge_layout:
			if (AppPrefs.isLogin(this)) {
				String roomId = null;
				// A parse that yields null userData leaves defaultRoomInfo null, which leads to
				// the add-doorplate path below.
				UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
				RoomInfo defaultRoomInfo = null;
				if(userData != null){
					defaultRoomInfo = userData.getDefaultRoomInfo();
					roomId = userData.getDefaultRoomInfo() != null ? userData.getDefaultRoomInfo().getId() : null; 
				}
				//该用户没有门牌号
				if( null == defaultRoomInfo ){
					ToastUtils.showToast(this, "请先添加门牌");
					Intent intent_ = new Intent(this,ChoseCity.class);
					intent_.putExtra("FROM", 0);
					startActivity(intent_);
				}else{
					intent = new Intent(this, MyDredgeReserveListActvity.class);
					// The default room's id is passed under the key "groupbuildingId".
					intent.putExtra("groupbuildingId", roomId);
					startActivity(intent);
				}
			} else {
				intent =new Intent(this,LoginNewAct.class);
				intent.putExtra("isFromDredge", true);
				startActivity(intent);
			}
			break;
			//我的订单
		case R.id.my_order_layout:
			startActivity(new Intent(this,MyOrderAct.class));
			break;
		}
	}
	
	@Override
	protected void initData() {
		
	}
}
