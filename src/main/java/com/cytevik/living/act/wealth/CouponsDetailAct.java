/*
 * Shows the detail of one coupon gift. onCreate takes the title, giftId and minDiscount from the
 * launching intent and posts giftId to the gift-detail endpoint, handing the reply to
 * CouponDetailCallback with this activity. initViews binds the value, date and description texts
 * and three tappable layouts, and initListeners sends their taps to onClick, which opens the main
 * screen group, the instructions screen or the share screen.
 */
package com.cytevik.living.act.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.event.EventBus;

public class CouponsDetailAct extends BaseAct implements View.OnClickListener {

	private String giftId;
	private String minDiscount;
	private LinearLayout goShopLayout;
	private RelativeLayout shareLayout, instructionsLayout;
	/**
	 * Package-private, so same-package classes such as CouponDetailCallback can reach them; in
	 * this class only initViews assigns them.
	 */
	TextView valueText, dateText, descText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_my_couponsdetail);
		super.onCreate(savedInstanceState);
		Intent it = getIntent();
		titleView.setText(it.getStringExtra("title"));
		giftId = it.getStringExtra("giftId");
		minDiscount = it.getStringExtra("minDiscount");
		loadGiftDetail(giftId);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView = (TextView) findViewById(R.id.title_bar_tv_title);
		valueText = (TextView) findViewById(R.id.coupons_detail_discount_value);
		dateText = (TextView) findViewById(R.id.coupons_detail_discount_date);
		descText = (TextView) findViewById(R.id.coupons_detail_desc_tv);
		goShopLayout = (LinearLayout) findViewById(R.id.coupons_detail_to_shop_btn);
		shareLayout = (RelativeLayout) findViewById(R.id.coupons_detail_instructions_shared_btn);
		instructionsLayout = (RelativeLayout) findViewById(R.id.coupons_detail_instructions_btn);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		goShopLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		instructionsLayout.setOnClickListener(this);
	}

	private void loadGiftDetail(String giftId) {
		RequestParams params = new RequestParams();
		params.put("giftId", giftId);
		// A missing giftId extra leaves giftId null, and it is put into the request as is.
		HttpManager.getDefault().post("surpriseGift/qryGiftDetail.json", params, new CouponDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.coupons_detail_to_shop_btn :
				intent = new Intent(this, MainActGroup.class);
				startActivity(intent);
				// The shop event is posted once the main screen group has been started, and finish
				// removes this screen so the back key does not return to it.
				EventBus.getDefault().post(new MainGoShopEvent());
				finish();
				break;
			case R.id.coupons_detail_instructions_btn:
				intent = new Intent(this, InstructionsAct.class);
				// from 2 makes InstructionsAct show the consumption-coupon title and fetch the
				// consumption-coupon description.
				intent.putExtra("from", 2);
				startActivity(intent);
				break;
			case R.id.coupons_detail_instructions_shared_btn:
				intent = new Intent(this, ShareToFriendAct.class);
				intent.putExtra("from", 2);
				startActivity(intent);
				break;
			default :
				break;
		}
	}

	@Override
	protected void initData() {
		// Hides the shared bottom bar and requests the gift detail again for the stored giftId.
		bottomLayout.setVisibility(View.GONE);
		loadGiftDetail(giftId);
	}
}
