/*
 * Contact screen where tapping the phone row dials the number shown in its text view, and tapping
 * either copy row copies that row's text to the clipboard. The dialled and copied values are read
 * from the displayed text views at tap time, so the values come from the layout rather than from
 * code.
 */
package com.cytevik.living.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.util.AppUtils;

public class LinkUsAct extends BaseAct implements View.OnClickListener {

	private LinearLayout phoneLayout;
	private TextView phoneText;
	private LinearLayout copyLayoutOne;
	private TextView copyTextOne;
	private LinearLayout copyLayoutTwo;
	private TextView copyTextTwo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and titleView is used only after that call.
		setContentView(R.layout.act_link_us);
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.link_us);
	}

	@Override
	protected void initViews() {
		super.initViews();
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		phoneText = (TextView) findViewById(R.id.text_service_phone);
		copyLayoutOne = (LinearLayout) findViewById(R.id.ll_copy_one);
		copyTextOne = (TextView) findViewById(R.id.text_robot);
		copyLayoutTwo = (LinearLayout) findViewById(R.id.ll_copy_two);
		copyTextTwo = (TextView) findViewById(R.id.text_link_qq_group);
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		phoneLayout.setOnClickListener(this);
		copyLayoutOne.setOnClickListener(this);
		copyLayoutTwo.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_phone:
			// Dials whatever the phone text view currently shows, so changing that text in the
			// layout changes the number dialled.
			AppUtils.dialPhone(this, phoneText.getText().toString());
			break;
		case R.id.ll_copy_one:
			AppUtils.copyToClipboard(this, copyTextOne.getText().toString());
			break;
		case R.id.ll_copy_two:
			AppUtils.copyToClipboard(this, copyTextTwo.getText().toString());
			break;
		default:
			break;
		}
	}

}
