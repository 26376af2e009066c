/*
 * Lists the user's family wealth items from the wealth-list endpoint, whose reply goes to
 * WealthListCallback, and routes item taps by item type. Taps on items and on the announcement
 * icon need a login; without one the login screen opens instead. The list is fetched in onCreate
 * and initData and again on WealthListRefrshDataEvent or IntegralValEvent, while RedPackTotalEvent
 * only rewrites the red-packet row in place. The minDiscount extra is passed on unchanged to the
 * property-discount and surprise screens.
 */
package com.cytevik.living.act.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.integral.IndexAct;
import com.cytevik.living.act.mine.MySurpriseListAct;
import com.cytevik.living.act.mine.SystemAnnouncementAct;
import com.cytevik.living.adapter.WealthAdapter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.Wealth;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.WealthListRefrshDataEvent;
import com.cytevik.living.entity.event.integral.IntegralValEvent;
import com.cytevik.living.event.EventBus;

public class MyFamilyWealthAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 最低折扣 */
	private String minDiscount;
	private ImageView announcementButton;
	ListView wealthList;
	/**
	 * Read by onItemClick and the red-packet event handler but assigned nowhere in this class, so
	 * it must be set before either runs.
	 */
	WealthAdapter wealthAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_my_familywealth);
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
		Intent it = getIntent();
		minDiscount = it.getStringExtra("minDiscount");
		titleView.setText("家庭财富");  // 家庭财富title
		loadWealthList();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView = (TextView) findViewById(R.id.title_bar_tv_title);
		announcementButton = (ImageView) findViewById(R.id.title_bar_iv_announcement);
		wealthList = (ListView) findViewById(R.id.my_familywealth_lv_ems);      // 家庭财富列表
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		wealthList.setOnItemClickListener(this);                       // item可点击事件
		announcementButton.setOnClickListener(this);                   // 系统公告按钮可点击事件
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_iv_announcement:
				if (AppPrefs.isLogin(this)) {
					Intent systemAnnihilation = new Intent(this, SystemAnnouncementAct.class);
					startActivity(systemAnnihilation);
				} else {
					Intent intent = new Intent(this, LoginNewAct.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	// 家庭财富item可点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// The login check comes before the adapter is read, so a logged-out tap at any position
		// opens the login screen.
		if (AppPrefs.isLogin(this)) {
			Wealth wealth = wealthAdapter.getItem(position);       // 根据position指定家庭财富列表item
			// getType() returns an Integer, as the intValue call below shows, unboxed here for the
			// switch; codes outside 1 to 4 are ignored.
			switch (wealth.getType()) {
				case 1:       //  点中物业费
					// An item flagged as an empty room sends the user to pick a city with FROM 0
					// instead of opening the discount screen.
					if (wealth.getIsEmptyRoom()) {
						ToastUtils.showToast(this, "请先添加门牌");

						intent = new Intent(this, ChoseCity.class);
						intent.putExtra("FROM", 0);
						startActivity(intent);
					} else {
						intent = new Intent(this, PropertyDiscountAct.class);
						intent.putExtra("minDiscount", minDiscount);
						startActivity(intent);
					}
					break;
				case 2:          // 点中红包跳转到红包界面
					intent = new Intent(this, RedpackAct.class);
					startActivity(intent);
					break;
				case 3:      //  点中神秘礼物
					intent = new Intent(this, MySurpriseListAct.class);
					intent.putExtra("minDiscount", minDiscount);
					startActivity(intent);
					break;
				case 4:       // 点中积分跳转到积分
					intent = new Intent(this, IndexAct.class);
					startActivity(intent);
					break;
				default:
					break;
			}
		} else {
			intent = new Intent(this, LoginNewAct.class);
			startActivity(intent);
		}
	}

	private void loadWealthList() {
		HttpManager.getDefault().post("familyWealth/qryWealthList.json", null, new WealthListCallback(this));
	}

	public void onEventMainThread(WealthListRefrshDataEvent event) {
		loadWealthList();
	}

	public void onEventMainThread(IntegralValEvent event) {
		loadWealthList();
	}


	public void onEventMainThread(RedPackTotalEvent event) { // 收到红包总额事件后更新红包项
		// Only the first type-2 row is updated: its value becomes the total as text, for example a
		// total of 15 becomes "15", and the list is redrawn; with no such row nothing changes.
		for (Wealth wealth : wealthAdapter.getItems()) {
			if (wealth.getType().intValue() == 2) {
				wealth.setValueStr("" + event.getTotalVal());
				wealthAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		// Hides the shared bottom bar and fetches the list again.
		bottomLayout.setVisibility(View.GONE);
		loadWealthList();
	}

}
