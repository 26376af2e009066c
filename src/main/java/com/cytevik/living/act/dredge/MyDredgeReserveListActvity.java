/*
 * Shows the user's dredge reservations in two tabs on a view pager fed by DredgePagerAdapter, with
 * a back button in the title bar. It registers with EventBus in onCreate and unregisters in
 * onDestroy. Between those calls, a PaySuccessEvent switches the pager to the second tab. The
 * default room id is read from the stored user info before the tabs are built.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.dredge.PaySuccessEvent;
import com.cytevik.living.entity.event.UpdateMyRepairTabEvent;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

public class MyDredgeReserveListActvity extends SwipeBackActivity implements OnClickListener{
	
	private DredgePagerAdapter adapter;
	
	private LockViewPager viewPager;
	
	/**
	 * TAB_TITLES and TAB_TYPES are parallel arrays: index 0 pairs with type 1, and index 1 with
	 * type 2.
	 */
	static final String[] TAB_TITLES = {"已预约", "已结束"};
	static final int[] TAB_TYPES = {1, 2};
	
	/**
	 * Filled from the stored user's default room in onCreate, before the pager adapter is created.
	 */
	String roomId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view already exists when super.onCreate runs.
		setContentView(R.layout.a_my_dredge_reserve_list_act);
		super.onCreate(savedInstanceState);
		
		EventBus.getDefault().register(this);
		
		loadDefaultRoomId();
		initTabs();
	}

	private void initTabs() {
		View titleBar = findViewById(R.id.title_bar_include);
		ImageButton imgBtnLeft = (ImageButton) titleBar.findViewById(R.id.title_bar_imb_left);
		TextView centerTxv = (TextView) titleBar.findViewById(R.id.title_bar_txv_center);
		
		imgBtnLeft.setOnClickListener(this);
		
		centerTxv.setText(R.string.dredge_title);
		
		viewPager = (LockViewPager) findViewById(R.id.viewPager);
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
		
        adapter = new DredgePagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        
        // margin in pages 
        viewPager.setPageMargin(AppUtils.dipToPx(this, 2.0F));
 
        tabStrip.setTextColorResource(R.drawable.tab_title_color_selector);
        tabStrip.setTextColor(getResources().getColor(R.color.white));

        tabStrip.setViewPager(viewPager);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_imb_left:
			goBack(v);
			break;
		}
	}
	
	/**
	 * An UpdateMyRepairTabEvent is received but changes nothing.
	 */
	public void onEventMainThread(UpdateMyRepairTabEvent repairTabEvent){
	}
	
	/**
	 * PayResultCallback posts this event before it starts this activity with CLEAR_TOP and
	 * SINGLE_TOP. An open instance therefore switches to index 1, and the new intent reaches it
	 * through onNewIntent, which only calls super.
	 */
	public void onEventMainThread(PaySuccessEvent paySuccessEvent){
		Logger.logError("Kai : ---> 支付成功");
		if(adapter == null){
			adapter = new DredgePagerAdapter(this, getSupportFragmentManager());
			viewPager.setAdapter(adapter);
		}
		viewPager.setCurrentItem(1);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		EventBus.getDefault().unregister(this);
	}
	
	private void loadDefaultRoomId() {
		String userInfoBean = AppPrefs.getUserInfo(this);

		// Requires stored user info that has a default room; its id becomes roomId.
		UserData userData = JSON.parseObject(userInfoBean, UserData.class);
		
		roomId = userData.getDefaultRoomInfo().getId();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
