/*
 * Shows the detail of one property bill payment and decides where leaving the screen goes.
 * onCreate reads billId and from from the intent and shows either the back button or the home
 * button. It then posts paybillId to the property detail endpoint, handing this activity to
 * PayDetailCallback. When from is not 1, the back path and the home button both start
 * MainActGroup, post MainGoIndexsEvent and finish.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.entity.event.MainGoIndexsEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.MyListView;

/*
 * 物业账单账单支付结果Act
 */
public class PropertyFeePayDetailAct extends BaseAct implements View.OnClickListener {
	TextView headerTitle;
	private ImageButton backButton;
	private Button homeButton;

	TextView billDateText;
	TextView billStatusText;

	MyListView detailList;

	TextView itemNameText;
	TextView totalText;

	TextView payTimeText;
	TextView payWayText;
	TextView payAmountText;

	/**
	 * A missing extra reads as -1, which counts as "not 1", so the home button is shown.
	 */
	private int from; // 为1时显示返回按钮，否则显示首页按钮
	private String billId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_property_fee_detail);
		super.onCreate(savedInstanceState);
		billId = getIntent().getStringExtra("billId");
		from = getIntent().getIntExtra("from", -1);
		// backButton and homeButton are only assigned in initViews, so super.onCreate must already
		// have run it by this point.
		if(from == 1){
			backButton.setVisibility(View.VISIBLE);
			homeButton.setVisibility(View.GONE);
		}else{
			backButton.setVisibility(View.GONE);
			homeButton.setVisibility(View.VISIBLE);
		}
		
		loadPayDetail();
	}

	@Override
	protected void initViews() {
		super.initViews();
		headerTitle = (TextView) findViewById(R.id.toptitle);
		backButton = (ImageButton) findViewById(R.id.top_back_btn);
		homeButton = (Button) findViewById(R.id.top_right_btn);

		billDateText = (TextView) findViewById(R.id.tv_bill_date);
		billStatusText = (TextView) findViewById(R.id.tv_item_title);

		detailList = (MyListView) findViewById(R.id.lv_item_detail);

		itemNameText = (TextView) findViewById(R.id.tv_item_name);
		totalText = (TextView) findViewById(R.id.tv_item_total);

		payTimeText = (TextView) findViewById(R.id.tv_pay_time);
		payAmountText = (TextView) findViewById(R.id.tv_pay_amount);
		payWayText = (TextView) findViewById(R.id.tv_pay_way);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	/**
	 * Left empty on purpose, because the data load starts from onCreate through loadPayDetail.
	 */
	@Override
	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_btn:
			finish();
			break;
		case R.id.top_right_btn:
			startActivity(new Intent(PropertyFeePayDetailAct.this,
					MainActGroup.class));
			// The event is posted after MainActGroup is started, and this activity then finishes
			// so it is not left on the back stack.
			EventBus.getDefault().post(new MainGoIndexsEvent());
			finish();
			break;
		}
	}
	
	/*
	 * 请求账单详情
	 */
	private void loadPayDetail() {
		RequestParams rp = new RequestParams();
		// The server expects the id under the key paybillId, not billId.
		rp.put("paybillId", billId);
		
		HttpManager.getDefault().post("plotproperty/getPropertyDetail.json",
				rp, new PayDetailCallback(this));
	}

	@Override
	public void goBack(View view) {
		// When from is 1, only the default goBack behaviour runs; otherwise the user is sent to
		// the main screen as well.
		super.goBack(view);
		if(from != 1){
			startActivity(new Intent(PropertyFeePayDetailAct.this,
					MainActGroup.class));
			EventBus.getDefault().post(new MainGoIndexsEvent());
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// This mirrors goBack, so the hardware back key and the title-bar back lead to the same
		// place.
		super.onBackPressed();
		if(from != 1){
			startActivity(new Intent(PropertyFeePayDetailAct.this,
					MainActGroup.class));
			EventBus.getDefault().post(new MainGoIndexsEvent());
			finish();
		}
	}
	
}
