package com.cytevik.living.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.ActivityStack;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of most screens. A screen sets its layout before super.onCreate, which then runs
 * initViews and initListeners. Screens load their first data themselves; initData is the reload
 * run by a tap on the retry view.
 */
public abstract class BaseAct extends Activity {

	// Title bar (layout base_title_bar): the title, the action button on the right (hidden until
	// setActionText) and the back button, whose android:onClick is goBack.
	public TextView titleView;
	public Button actionButton;
	// State views laid over the content below the title bar (layout base_state), both hidden at
	// first: the loading cover, named bottomView, loadingView or errorLayout by the screens, and the
	// retry view above it, named bottomLayout or errorView. A failure shows both.
	public View bottomView, loadingView, errorLayout;
	public View bottomLayout, errorView;
	public ProgressDialog progressDialog;
	// the sign-in banner that BaseActSignInCallback inflates into getProgressLayout()
	public LinearLayout progressLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed here and removed in onDestroy, as in AppStart.
		ActivityStack.getInstance((Context) this).push(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍候...");
		// A screen that sets its layout after super.onCreate calls these itself afterwards.
		if (getWindow().peekDecorView() != null) {
			initViews();
			initListeners();
		}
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

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.toptitle);
		actionButton = (Button) findViewById(R.id.btn_action);
		getLayoutInflater().inflate(R.layout.base_state, (ViewGroup) findViewById(android.R.id.content));
		bottomView = loadingView = errorLayout = findViewById(R.id.base_loading);
		bottomLayout = errorView = findViewById(R.id.base_retry);
		bottomLayout.setOnClickListener(new BaseActClickListener(this));
	}

	protected void initListeners() {
	}

	/**
	 * Reloads after a failure; the retry view calls it.
	 */
	protected void initData() {
	}

	public void goBack(View view) {
		finish();
	}

	public void setActionText(String text) {
		actionButton.setText(text);
		actionButton.setVisibility(View.VISIBLE);
	}

	public void showToast(String message) {
		ToastUtils.showToast(this, message);
	}

	public void showToast(int resId) {
		ToastUtils.showToastById(this, resId);
	}

	/**
	 * When logged out, the login screen opens instead of the given intent.
	 */
	public void startActivityIfLoggedIn(Intent intent) {
		if (!AppPrefs.isLogin(this)) {
			intent = new Intent(this, LoginNewAct.class);
		}
		startActivity(intent);
	}

	public UserData getLoginUser() {
		return JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
	}

	public ViewGroup getProgressLayout() {
		return (ViewGroup) findViewById(android.R.id.content);
	}

	// One progress dialog, shown and hidden under the names the screens use.
	public void showProgress() {
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void hideProgress() {
		progressDialog.dismiss();
	}

	public void dismissProgress() {
		hideProgress();
	}

	public void showLoading() {
		showProgress();
	}

	public void hideLoading() {
		hideProgress();
	}

	public void dismissLoading() {
		hideProgress();
	}

	public void showLoadingDialog() {
		showProgress();
	}

	public void dismissLoadingDialog() {
		hideProgress();
	}

	public void showProgressDialog() {
		showProgress();
	}

	public void dismissProgressDialog() {
		hideProgress();
	}

}
