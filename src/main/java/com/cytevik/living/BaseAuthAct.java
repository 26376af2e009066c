/*
 * Base for authorization screens. On create it applies the light theme, registers in
 * ActivityStack, binds the optional header, runs the initData hook and then builds a "please wait"
 * progress dialog. On destroy it dismisses the dialog and unregisters.
 */
package com.cytevik.living;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cytevik.living.util.ActivityStack;
import com.taobao.top.android.auth.AuthActivity;

public abstract class BaseAuthAct extends AuthActivity {

	protected TextView titleText;
	protected Button actionButton;
	protected ProgressDialog progressDialog;
	
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.setTheme(R.style.BaseThemeLight);
        ActivityStack.getInstance((Context) this).push(this);
        initHeader();
        // initData runs before progressDialog is created, so overrides must not use the dialog
        // there.
        initData();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
		ActivityStack.getInstance((Context) this).remove(this);
	}
	
	protected void initHeader() {
		// The header views are found only if the content set by this point contains R.id.header;
		// otherwise titleText and actionButton stay null.
		if (findViewById(R.id.header) != null) {
			titleText = (TextView) findViewById(R.id.header).findViewById(R.id.header_title);
			actionButton = (Button) findViewById(R.id.header).findViewById(R.id.header_action_button);
		}
	}

	protected void initData() {}
	
	/**
	 * Takes a View so a layout can bind it as a click handler; it just closes the screen.
	 */
	public void goBack(View view) {
		finish();
	}
	
}
