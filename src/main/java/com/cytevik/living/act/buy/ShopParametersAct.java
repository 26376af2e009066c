/*
 * Product parameters screen that fetches a product's parameter list from the server once on
 * creation and leaves presenting the response to ShopParamsCallback, which receives this activity.
 */
package com.cytevik.living.act.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

/**
 * 功能：产品参数
 */

public class ShopParametersAct extends BaseAct {

	ListView listView;
	View emptyView;
	private int productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shopparameters);
		super.onCreate(savedInstanceState);
		titleView.setText("产品参数");
		productId = getIntent().getIntExtra("Id", 0);
		loadParameters();
	}

	@Override
	protected void initViews() {
		super.initViews();
		emptyView = findViewById(R.id.base_empty_view);
		listView = (ListView) findViewById(R.id.base_listview);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	/**
	 * initData is left empty; loading starts from onCreate instead.
	 */
	@Override
	protected void initData() {

	}

	/**
	 * Posts productId as a decimal string; when the Id extra is missing it defaults to 0 and "0"
	 * is sent.
	 */
	private void loadParameters() {
		RequestParams params = new RequestParams();
		params.put("productId", String.valueOf(productId));
		HttpManager.getDefault().post("ebuy/qryProductParameters.json",
				params, new ShopParamsCallback(this));
	}

}
