/*
 * Shows a web page given by the "detailUrl" extra, with the "title" extra as the screen title, and
 * lets the page's scripts open a shop or add a product to the cart. onCreate sets up the WebView,
 * appends a time stamp to the URL, and loads it only when the network is available; otherwise it
 * shows the error layout with its retry button. The two @JavascriptInterface methods are the way
 * back from the page into the app. Cart additions go into the application-wide cart list and are
 * announced to other screens as a ShopCarNumEvent.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动页面
 */
public class BannerJumpWebViewAct extends BasePhotoAct {
	/**
	 * 活动网址
	 */
	String url;
	/**
	 * 活动跳转webview
	 */
	WebView webView;
	/** 网络错误显示View */
	View networkErrorView;
	/** 点击刷新按钮 */
	LinearLayout retryLayout;
	
	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_banner_jump_webview);
		super.onCreate(savedInstanceState);

		webView = (WebView) this.findViewById(R.id.basewebview_webview);
		// Enable Javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new BannerWebViewClient(this));
		// Registering the activity under the name itemList lets page scripts call the
		// @JavascriptInterface methods below, for example itemList.singleItemBtn(shopId).
		webView.addJavascriptInterface(this, "itemList");

		url = getIntent().getStringExtra("detailUrl");
		// A t parameter holding the current time as 14 digits (yyyyMMddHHmmss) is appended, joined
		// with & when a query already exists: page.html?id=3 becomes page.html?id=3&t= followed by
		// the digits. A null or empty URL is left unchanged.
		if (!AppUtils.isEmptyOrNullText(url)) {
			if (url.contains("?")) {
				url += "&t="+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			} else {
				url += "?t="+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			}
		}
		title = getIntent().getStringExtra("title");
		if (!AppUtils.isEmptyOrNullText(title)) {
			titleView.setText(title);
		}
		webView.setOnKeyListener(new BannerBackKeyListener(this));
		
		networkErrorView = findViewById(R.id.http_error_layout);
		retryLayout = (LinearLayout) networkErrorView
				.findViewById(R.id.retry_layout);
		retryLayout.setOnClickListener(new BannerReloadClickListener(this));
		// 如果网络不能用，就显示没网的界面
		if (!AppUtils.isNetworkAvailable(this)) {
			networkErrorView.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.VISIBLE);
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * 查看商家
	 */
	@JavascriptInterface
	public void singleItemBtn(String shopId) {
		Intent intent = new Intent(BannerJumpWebViewAct.this, ShopDetailAct.class);
		intent.putExtra("shopId", shopId);
		startActivity(intent);
	}

	/**
	 * 加入购物车
	 */
	@JavascriptInterface
	public void joinShoppingCartBtn(String productId) {
		// Each call adds a new entry with quantity 1 to the shared list in HynApplication, so the
		// same product id can appear more than once.
		CarProduct mCarProduct = new CarProduct();
		mCarProduct.setProductId(productId);
		mCarProduct.setNum(1);
		HynApplication.cartProducts.add(mCarProduct);
		// Script interface calls arrive off the UI thread, so the toast is posted through
		// runOnUiThread.
		runOnUiThread(new BannerCartToast(this));
		// A type 0 event carries an absolute total, the stored count plus the in-memory cart
		// count, which the list screens use to replace their badge value.
		EventBus.getDefault().post(new ShopCarNumEvent(0,(AppPrefs.getShopCarCount(BannerJumpWebViewAct.this)+HynApplication.getCartTotalCount())));
	}
	
}
