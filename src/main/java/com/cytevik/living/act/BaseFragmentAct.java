package com.cytevik.living.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cytevik.living.util.ActivityStack;
import com.cytevik.living.util.AppPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens that hold fragments. Unlike BaseAct it finds no views: these screens set
 * their layout and look their views up themselves.
 */
public abstract class BaseFragmentAct extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed here and removed in onDestroy, as in AppStart.
		ActivityStack.getInstance((Context) this).push(this);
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
		ActivityStack.getInstance((Context) this).remove(this);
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

	public void goBack(View view) {
		finish();
	}

}
