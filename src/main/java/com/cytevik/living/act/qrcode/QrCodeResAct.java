/*
 * Shows the raw text of a scanned code that did not match the join format, read from the "text"
 * extra. goNext only shows a toast chosen by login state and does nothing else.
 */
package com.cytevik.living.act.qrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;

public class QrCodeResAct extends BaseAct{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and titleView is used only after super returns.
		setContentView(R.layout.act_qrcode_result);
		super.onCreate(savedInstanceState);
		titleView.setText("扫描结果");
		TextView textView = (TextView) findViewById(R.id.text_id);
		textView.setText(getIntent().getStringExtra("text"));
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
	
	/**
	 * Takes a View so it can serve as a layout onClick handler.
	 */
	public void goNext(View view){
		if(AppPrefs.isLogin(this)){
			ToastUtils.showToast(this, "设置默认门牌");
			
		}else{
			ToastUtils.showToast(this, "注册+设置默认门牌");
		}
	}

	
}
