/*
 * Shows its layout under a fixed title and adds no listeners or data of its own beyond what
 * BaseAct provides.
 */
package com.cytevik.living.act;

import android.os.Bundle;

public class MyChartsAct extends BaseAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903138);
		
		super.onCreate(savedInstanceState) ;
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		titleView.setText("示例小区B101") ;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initData() {
	}

}
