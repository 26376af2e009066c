/*
 * Shows a surprise page in a JavaScript-enabled WebView loaded from the detailUrl extra with app
 * request headers. The page's script can call giftClose and giftShare through the bridge named
 * "amazing". giftClose finishes the screen and posts event-bus events chosen by fromFlag and
 * leftCount, and the back key is routed to it. A static instance points at the live activity from
 * onCreate until onDestroy.
 */
package com.cytevik.living.act.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.IndexTopButtonRefreshEvent;
import com.cytevik.living.entity.event.IndexsShrinkEvent;
import com.cytevik.living.entity.event.ShowTopIconAnimEvent;
import com.cytevik.living.entity.event.UpdateSurpriseListEvent;
import com.cytevik.living.entity.event.WealthListRefrshDataEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurpriseWebViewAct extends BasePhotoAct {

	IWXAPI wxApi;
	WebView webView;
	String detailUrl;
	String pendingTitle;
	String pendingImageUrl;
	String pendingUrl;
	View rootView;
	LinearLayout closeLayout;

	/** 自己类的实例 */
	public static SurpriseWebViewAct instance = null;

	/** 是否是来自点击小惊喜(领奖按钮) */
	private String fromFlag;

	/** 还剩多少次来展示不同的关闭 */
	private int leftCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903215);
		// 微信share实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		instance = this;

		webView = (WebView) findViewById(R.id.wv_web);
		webView.setBackgroundColor(getResources().getColor(2131230720));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SurpriseWebViewClient(this));

		// 将一些信息放入请求中
		String userInfoString = AppPrefs.getUserInfo(this);
		// Requires stored user info: its session key is read for the sessionKey header.
		UserData userData = JSON.parseObject(userInfoString, UserData.class);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept-Encoding", "gzip");
		headers.put("channelId", "android");
		headers.put("subChannelId", "1");
		headers.put("deviceId", AppUtils.getDeviceInfo(HynApplication.getInstance()));
		headers.put("version", AppUtils.getVersionName(HynApplication.getInstance()));
		headers.put("sessionKey", userData.getSessionKey());

		detailUrl = getIntent().getStringExtra("detailUrl");
		fromFlag = getIntent().getStringExtra("fromFlag");
		// Defaults to 3 when the intent has no leftCount extra.
		leftCount = getIntent().getIntExtra("leftCount", 3);
		// 如果url已经使用了？就使用&
		if (detailUrl.contains("?")) {
			detailUrl += "&v=2000";
		} else {
			detailUrl += "?v=2000";
		}

		webView.loadUrl(detailUrl, headers);
		// The bridge is added after loadUrl is called; page script reaches this activity's
		// annotated methods as "amazing".
		webView.addJavascriptInterface(this, "amazing");

		rootView = findViewById(R.id.root);
		closeLayout = (LinearLayout) rootView.findViewById(R.id.ll_back);
		// The same header map is passed to RetryClickListener, which handles taps on the back
		// layout.
		closeLayout.setOnClickListener(new RetryClickListener(this, headers));
	}

	/**
	 * 小惊喜关闭方法，向首页发送事件
	 */
	@JavascriptInterface
	public void giftClose() {
		finish();

		// IndexsShrinkEvent is posted only when the page was opened from the prize button and no
		// closes are left.
		if ("clickPrizeBtn".equals(fromFlag) && leftCount == 0) {
			EventBus.getDefault().post(new IndexsShrinkEvent());
		}

		// The prize button and minDiscount paths post ShowTopIconAnimEvent. Every other flag,
		// including null, posts IndexTopButtonRefreshEvent, and "surpriseList" also posts the two
		// list refresh events.
		if ("clickPrizeBtn".equals(fromFlag) || "minDiscount".equals(fromFlag)) {
			EventBus.getDefault().post(new ShowTopIconAnimEvent());
		} else {
			EventBus.getDefault().post(new IndexTopButtonRefreshEvent());

			// 来自小惊喜列表时刷新列表
			if ("surpriseList".equals(fromFlag)) {
				EventBus.getDefault().post(new UpdateSurpriseListEvent());
				EventBus.getDefault().post(new WealthListRefrshDataEvent());
			}
		}
	}

	/**
	 * 查询小惊喜分享的图片和文案
	 */
	@JavascriptInterface
	public void giftShare() {
		RequestParams rsParams = new RequestParams();
		// The two codes are sent as one JSON array string,
		// ["SHARE_SUPRISE_PIC","SHARE_SUPRISE_TXT"]; SurpriseShareInfoCallback handles the reply.
		List<String> codeList = new ArrayList<String>();
		codeList.add("SHARE_SUPRISE_PIC");
		codeList.add("SHARE_SUPRISE_TXT");
		rsParams.put("codeList", JSON.toJSONString(codeList));
		HttpManager.getDefault().post("operation/qryOperationMulti.json", rsParams,
				new SurpriseShareInfoCallback(this));
	}

	/**
	 * 替换返回键
	 */
	@Override
	public void onBackPressed() {
		// super is not called; giftClose finishes the activity and posts the same events as a
		// close from the page.
		giftClose();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
}
