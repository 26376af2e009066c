/*
 * Placeholder screen that shows a fixed layout titled by the "title" intent extra; it loads
 * nothing, so initData is empty.
 */
package com.cytevik.living.act;

import android.os.Bundle;

import com.cytevik.living.R;

public class NoFunctionAct extends BaseAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_no_function);
		super.onCreate(savedInstanceState);
		titleView.setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initData() {
	}

}
