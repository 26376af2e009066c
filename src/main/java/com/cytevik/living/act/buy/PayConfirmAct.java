/*
 * Shows the payment confirmation for one existing order: the recipient, the product list, the
 * total and the coupon amount. The order arrives either as JSON in the "res" extra, which onCreate
 * parses and renders at once, or as an id in the "id" extra, in which case initData posts a detail
 * request that PayConfirmCallback answers. The confirm button opens a single-choice dialog of
 * payment ways, handled by ExistingOrderPayWayClickListener. orderId, instance and
 * payProgressDialog are public static, so they are reachable outside the activity and outlive it
 * until onDestroy clears them.
 */
package com.cytevik.living.act.buy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.alipay.AliPayBaseAct;
import com.cytevik.living.adapter.buy.OrderGysAdapter;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.entity.buy.OrderGys;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class PayConfirmAct extends AliPayBaseAct implements OnClickListener {

	public static PayConfirmAct instance = null;
	private TextView userNameView;
	private TextView userPhoneView;
	private TextView addressView;
	private LinearListView productListView;
	private TextView totalAmountView;
	
	private TextView couponAmountView;

	private Button confirmButton;

	View emptyHint;

	private Double totalAmount;

	private String orderJson;

	public static String orderId;

	IWXAPI wxApi;
	
	public static ProgressDialog payProgressDialog;

	private Intent intent;

	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_pay_confirm);
		super.onCreate(savedInstanceState);
		// One dialog is shared through a static field. Back can cancel it, but a touch outside
		// cannot.
		payProgressDialog = new ProgressDialog(this);
		payProgressDialog.setMessage("请稍候...");
		payProgressDialog.setCancelable(true);
		payProgressDialog.setCanceledOnTouchOutside(false);
		instance = this;
		intent = getIntent();
		orderJson = intent.getStringExtra("res");
		// With JSON the order is shown at once. Otherwise only the id is kept, and initData
		// fetches the details. loadOrderFromJson uses views bound in initViews, so those must
		// already be bound when super.onCreate returns.
		if (!TextUtils.isEmpty(orderJson)) {
			loadOrderFromJson(orderJson);
		} else {
			orderId = intent.getStringExtra("id");
		}
		
		// 创建微信 API 实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// 将该app注册到微信
		wxApi.registerApp("YOUR_WX_APP_ID");
		titleView.setText(R.string.title_pay_confirm);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls, such as the one in initData, read these new extras. The order
		// itself is not reloaded here.
		setIntent(intent);
	}

	@Override
	protected void initViews() {
		super.initViews();
		emptyHint = findViewById(R.id.tv_empty_hint);
		userNameView = (TextView) findViewById(R.id.tv_pay_name);
		userPhoneView = (TextView) findViewById(R.id.tv_pay_phone);
		addressView = (TextView) findViewById(R.id.tv_pay_address);
		productListView = (LinearListView) findViewById(R.id.ll_pay_product);
		totalAmountView = (TextView) findViewById(R.id.tv_pay_total);
		couponAmountView = (TextView)findViewById(R.id.tv_sub_coupon);
		confirmButton = (Button) findViewById(R.id.btn_confrm);

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Parses the JSON with fastjson into an Order and fills every view from it. The delivery
	 * address must not be null, or the three address lines fail. Amounts are shown with two
	 * decimals, so a total of 12.5 shows as "￥12.50". An empty string changes nothing.
	 */
	final void loadOrderFromJson(String jsonstr) {
		if (!TextUtils.isEmpty(jsonstr)) {
			emptyHint.setVisibility(View.GONE);
			order = JSON.parseObject(jsonstr, Order.class);
			orderId = String.valueOf(order.getOrderId());
			userNameView.setText(order.getDeliveryAddress().getUserName());
			userPhoneView.setText(order.getDeliveryAddress().getUserPhone());
			addressView
					.setText(order.getDeliveryAddress().getAddressTotal());
			List<OrderGys> items = order.getProductInfo();
			OrderGysAdapter adapter = new OrderGysAdapter(this, items);
			productListView.setAdapter(adapter);
			totalAmount = order.getTotalAmount();
			totalAmountView.setText("￥"
					+ String.format("%.2f", totalAmount));
			
			String couponStr = String.format("%.2f", order.getTotalCouponAmount());
			couponAmountView.setText("￥"+couponStr);
		}
	}
	/**
	 * Posts the stored orderId to the detail endpoint. PayConfirmCallback gets this activity to
	 * render the answer.
	 */
	private void loadOrderDetail() {

		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		HttpManager.getDefault().post("ebuy/qryOrderDetail.json", params,
				new PayConfirmCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is registered, so any click here opens the payment-way chooser.
		DialogUtils.showSingleChoiceDialog(this, null, payWayNames, null,
				new ExistingOrderPayWayClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the activity that still owns the shared dialog dismisses it and clears it, so a
		// newer instance's dialog is left alone.
		if (instance == this && payProgressDialog != null) {
			if (payProgressDialog.isShowing()) {
				payProgressDialog.dismiss();
			}
			payProgressDialog = null;
		}
		instance = null;
	}

	@Override
	protected void initData() {
		super.initData();
		bottomLayout.setVisibility(View.GONE);
		// Fetches only when no JSON was passed, so an order that onCreate already rendered is not
		// requested again.
		if (TextUtils.isEmpty(getIntent().getStringExtra("res"))) {
			orderId = getIntent().getStringExtra("id");
			loadOrderDetail();
		}
	}

}
