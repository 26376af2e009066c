/*
 * Lets the user pick male or female and returns the choice as "0" or "1" in the content extra with
 * RESULT_OK. The current value from the content extra gets a check drawable on the matching row;
 * null or any other value marks neither row. onclick handles taps on either row.
 */
package com.cytevik.living.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;

public class EditSexAct extends BaseAct {

	private String content;
	private TextView maleView;
	private TextView femaleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_edit_sex);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
		
		if (content != null) {
			if(content.equals("0")){
				// The drawable goes in the right-hand slot, since the arguments are left, top,
				// right, bottom.
				maleView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.bt_town_item_select,0);
			}else if(content.equals("1")){
				femaleView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.bt_town_item_select,0);
			}
		}
		titleView.setText("修改性别");
		
		
	}
	
	
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initViews() {
		super.initViews();
		maleView = (TextView)findViewById(R.id.txt_male);
		femaleView = (TextView)findViewById(R.id.txt_female);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}


	public void onclick(View v) {
		
		Intent intent = new Intent();
		// Taps on any other view set no result and keep the screen open.
		switch (v.getId()) {
		case R.id.txt_male:
			intent.putExtra("content", "0");
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.txt_female:
			intent.putExtra("content", "1");
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
		
	}
	
	
	
	
}
