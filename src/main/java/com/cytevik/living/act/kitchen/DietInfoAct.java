/*
 * Shows a fixed nutrition-tips layout, and its public onClick(View) closes the screen whenever it
 * is called.
 */
package com.cytevik.living.act.kitchen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cytevik.living.R;

/**
 * 类描述：营养小贴士
 */
public class DietInfoAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_diet_help_layout);
	}

	public void onClick(View v) {
		finish();
	}

}
