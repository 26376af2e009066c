/*
 * Shows the splash layout for 1.5 seconds; StartupRunnable then picks the next screen and finishes
 * this activity. It is pushed onto ActivityStack on create and removed on destroy. It also reports
 * resume and pause to the Umeng analytics agent.
 */
package com.cytevik.living;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.cytevik.living.util.ActivityStack;

/**
 * 	应用启动画面
 */
public class AppStart extends Activity {

	private Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_start);
		ActivityStack.getInstance((Context) this).push(this);
		MobclickAgent.setDebugMode(false);
		handler.postDelayed(new StartupRunnable(this) , 1500L);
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
	

}
