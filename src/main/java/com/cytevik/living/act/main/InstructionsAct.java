/*
 * Screen explaining how to claim red packets. The layout is set before super.onCreate. goRules
 * opens RedpackRulesAct and touchFinish closes this screen. Both are public and take a View, the
 * signature that android:onClick layout attributes require.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.RedpackRulesAct;

/**
 * 领红包说明页面
 */
public class InstructionsAct extends BasePhotoAct {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_red_packets_instructions);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();

	}

	@Override
	protected void initListeners() {

	}

	public void goRules(View v)
	{
		startActivity(new Intent(this, RedpackRulesAct.class));
	}
	public void touchFinish(View v)
	{
		finish();
	}
}
