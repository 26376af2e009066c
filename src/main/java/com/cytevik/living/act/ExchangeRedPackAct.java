/*
 * Screen for turning one month's drawn discount into a red envelope. On create it reads year and
 * month from the launching intent and posts them to a pre-query endpoint. The exchange button
 * posts the same pair to the exchange endpoint, and each reply goes to a callback object holding
 * this activity. canExchange decides whether a tap sends that request or only shows a toast.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;

public class ExchangeRedPackAct extends BaseAct implements View.OnClickListener {

	private Button exchangeButton;
	private TextView rulesText;
	/**
	 * Read once from the launching intent's string extras and sent unchanged as the year and month
	 * parameters of both requests; null if the extra is absent.
	 */
	private String month, year;
	private Intent intent;
	private View divider;

	View titleBar;
	TextView priceText, countText, titleText;
	/**
	 * Gate for the exchange request, read in onClick; while it is false a tap shows a toast and
	 * nothing is posted.
	 */
	boolean canExchange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_exchange_redpack);
		super.onCreate(savedInstanceState);
		titleView.setText("兑换红包");
		intent = getIntent();
		month = intent.getStringExtra("month");
		year = intent.getStringExtra("year");

		loadPreDiscount();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar = findViewById(R.id.title_bar);
		titleText = (TextView) findViewById(R.id.title_text);
		priceText = (TextView) findViewById(R.id.price_text);
		countText = (TextView) findViewById(R.id.count_text);
		rulesText = (TextView) findViewById(R.id.rules_text);
		divider = findViewById(R.id.divider);
		exchangeButton = (Button) findViewById(R.id.exchange_button);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		exchangeButton.setOnClickListener(this);
	}

	public void onclick(View v) {
		switch (v.getId()) {
		// 查看兑换规则
		case R.id.rules_text:
			startActivity(new Intent(this, RedpackRulesAct.class));
			break;

		}
	}

	@Override
	public void onClick(View arg0) {
		if (canExchange) {
			RequestParams params = new RequestParams();
			params.put("year", year);
			params.put("month", month);
			HttpManager.getDefault().post("redenvelope/discount2hb.json", params,
					new ExchangeDiscountCallback(this));
		} else {
			ToastUtils.showToast(this, "只能兑换上个月抽取的折扣！");
		}
	}

	private void loadPreDiscount() {
		RequestParams params = new RequestParams();
		params.put("year", year);
		params.put("month", month);
		HttpManager.getDefault().post("redenvelope/discount2hbPreQry.json", params,
				new ExchangePreQueryCallback(this));
	}
	/*******************
	 * 二次请求底部，重新请求数据
	 *******************/
	@Override
	protected void initData() {
		// Retry path: hide the error view, then repeat the pre-query with the same year and month.
		errorView.setVisibility(View.GONE);
		loadPreDiscount();
	}
	
}
