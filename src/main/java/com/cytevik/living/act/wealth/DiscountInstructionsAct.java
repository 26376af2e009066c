/*
 * Shows the discount usage description as a server HTML page in a WebView. onCreate enables
 * JavaScript, builds a header map from the stored user session and device details, loads the page
 * and exposes this activity to page scripts as desc, whose checkNumBtn opens doorplate screens.
 * initData and MyGroupBuildingRefrshDataEvent both reload the page with a fresh timestamp and the
 * same headers. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.cytevik.living.act.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.property.CheckDoorplateAct;
import com.cytevik.living.act.property.CheckDoorplateDetailAct;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:折扣使用说明界面
 *
 */
public class DiscountInstructionsAct extends BaseAct {

	private String descUrl;
	/**
	 * Built once in onCreate and reused by every later load, so a session key that changes
	 * afterwards is not picked up until the activity is created again.
	 */
	private Map<String, String> requestHeaders;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.webview_layout);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		titleView.setText("折扣说明");
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new DiscountWebViewClient(this));

		// Expects a stored user record; its session key is read right away for the headers.
		UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
		requestHeaders = new HashMap<String, String>();
		requestHeaders.put("Accept-Encoding", "gzip");
		requestHeaders.put("channelId", "android");
		requestHeaders.put("subChannelId", "1");
		requestHeaders.put("deviceId", AppUtils.getDeviceInfo(HynApplication.getInstance()));
		requestHeaders.put("version", AppUtils.getVersionName(HynApplication.getInstance()));
		requestHeaders.put("sessionKey", userData.getSessionKey());
		// The t parameter is a 14-digit yyyyMMddHHmmss stamp, so loads in different seconds
		// request different URLs.
		descUrl = new StringBuilder(AppConstants.apiUrlV321).append("familyWealth/qryDiscountUseDesc.html").append("?t=")
				.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).toString();
		webView.loadUrl(descUrl, requestHeaders);
		// Only methods marked @JavascriptInterface, here checkNumBtn, are callable from the page
		// through this name.
		webView.addJavascriptInterface(this, "desc");
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	/**
	 * Page scripts call this on the WebView's JavaScript bridge thread; "1" opens
	 * CheckDoorplateAct and "3" opens CheckDoorplateDetailAct with the default room id, while any
	 * other value, null included, does nothing.
	 */
	@JavascriptInterface
	public void checkNumBtn(String num) {
		Logger.log("================" + num);
		UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
		String roomId = userData.getDefaultRoomId();
		if ("1".equals(num)) {
			Intent intent = new Intent(this, CheckDoorplateAct.class);
			intent.putExtra("roomId", roomId);
			startActivity(intent);
		} else if ("3".equals(num)) {
			Intent intent = new Intent(this, CheckDoorplateDetailAct.class);
			intent.putExtra("roomId", roomId);
			startActivity(intent);
		}
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		descUrl = new StringBuilder(AppConstants.apiUrlV321).append("familyWealth/qryDiscountUseDesc.html").append("?t=")
				.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).toString();
		webView.loadUrl(descUrl, requestHeaders);
	}

	/**
	 * Runs when a MyGroupBuildingRefrshDataEvent reaches this registered activity, reloading the
	 * page with a new stamp.
	 */
	public void onEventMainThread(MyGroupBuildingRefrshDataEvent event) {
		descUrl = new StringBuilder(AppConstants.apiUrlV321).append("familyWealth/qryDiscountUseDesc.html").append("?t=")
				.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).toString();
		webView.loadUrl(descUrl, requestHeaders);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
