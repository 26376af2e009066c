package com.cytevik.living.act.integral;

import android.os.Bundle;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;

/**
 * 积分说明: a static page on how points are earned and spent, opened from the points mall.
 */
public class IntegralInstructionsAct extends BaseAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_integral_instructions);
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.integral_instructions_title);
	}
}
