/*
 * Shows the details of one car key order after a payment. onCreate reads the car, order id, pay
 * flag and pay type from the intent, then initData posts the detail request. Its callback passes
 * the result to showPaymentDetail. The system back key is swallowed, so the screen closes only
 * through btn_back. When the screen came from a payment, btn_back first posts EventCarInfoChanged.
 */
package com.cytevik.living.act.accesscontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.entity.accesscontrol.PaymentDetailBean;
import com.cytevik.living.entity.event.accesscontrol.EventCarInfoChanged;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;

import java.io.Serializable;

/**
 * 智能停车年卡支付详情页
 */
public class BarrierPayMonthDetailAct extends BaseAct implements View.OnClickListener {
	CarInfo carInfo = new CarInfo();

	/**
	 * True only when the intent carries "mIsFromPay" as true; the pay screens set it.
	 */
	private boolean fromPay;
	private String orderId;
	private TextView payFeeText, resultText, payTimeText, payTimeLabel;
	private TextView orderNoText, carNumText, payMethodText, payNumText;
	private PayType payType;

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		HttpManager.getDefault().post("access/getCarKeyOrderDetail.json", params,
				new BarrierPayMonthDetailCallback(this));
	}

	/**
	 * 显示支付详情
	 */
	void showPaymentDetail(PaymentDetailBean payBean) {
		// A null result only logs, and the views keep their layout text.
		if (payBean == null) {
			Logger.log("the paybean is NULL");
		} else {
			payFeeText.setText(payBean.getPay_fee());
			resultText.setText(payBean.getResultDes());
			carNumText.setText(payBean.getCar_num());
			payTimeText.setText(payBean.getPay_time());
			orderNoText.setText(payBean.getOrder_no());
			payNumText.setText(payBean.getPay_num());
			// The server's pay method text wins. If it is empty, the label comes from the payType
			// extra; a null or unlisted payType leaves the field as it was.
			if (TextUtils.isEmpty(payBean.getPay_method())) {
				if (PayType.ALIPAY.equals(payType)) {
					payMethodText.setText("支付宝支付");
				} else if (PayType.WEIXINPAY.equals(payType)) {
					payMethodText.setText("微信支付");
				} else if (PayType.SHUANGQIANPAY.equals(payType)) {
					payMethodText.setText("双乾支付");
				} else if (PayType.PROTOCALPAY.equals(payType)) {
					payMethodText.setText("红包消费券支付");
				}
			} else {
				payMethodText.setText(payBean.getPay_method());
			}
			// An empty pay time hides both the label and the value instead of showing a blank row.
			if (TextUtils.isEmpty(payBean.getPay_time())) {
				payTimeLabel.setVisibility(View.GONE);
				payTimeText.setVisibility(View.GONE);
			} else {
				payTimeText.setText(payBean.getPay_time());
			}
		}

	};

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		payFeeText = (TextView) findViewById(R.id.tv_paymoney);
		resultText = (TextView) findViewById(R.id.tv_result);
		payTimeText = (TextView) findViewById(R.id.tv_paytime);
		payTimeLabel = (TextView) findViewById(R.id.tv_label_paytime);
		orderNoText = (TextView) findViewById(R.id.tv_orderno);
		carNumText = (TextView) findViewById(R.id.tv_car_number);
		payMethodText = (TextView) findViewById(R.id.tv_paymethod);
		payNumText = (TextView) findViewById(R.id.tv_paynum);
		((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent extras are read before super.onCreate, and initData runs after it, once
		// orderId is set.
		setContentView(R.layout.barrier_pay_detail_act);
		Serializable obj = getIntent().getSerializableExtra("carinfo");
		if (obj instanceof CarInfo) carInfo = (CarInfo) obj;
		orderId = getIntent().getStringExtra("id");
		fromPay = getIntent().getBooleanExtra("mIsFromPay", false);
		// payType is null when the extra is missing; the constant-first equals calls in
		// showPaymentDetail handle that.
		payType = (PayType) getIntent().getSerializableExtra("payType");
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			if (fromPay) {
				// The event carries the CarInfo this screen was started with, not data from the
				// order detail.
				EventCarInfoChanged event = new EventCarInfoChanged();
				event.setCarInfo(carInfo);
				EventBus.getDefault().post(event);
			}
			finish();
			break;
		}
	}

	/**
	 * No super call, so the back key does nothing and leaving always goes through btn_back, where
	 * the car info event is posted.
	 */
	@Override
	public void onBackPressed() {
		// remove from finishing the activity
	}

}
