/*
 * Shows a web page in a WebView, optionally with a like bar for a hot point. The title and URL
 * come from the intent, with defaults. When "showBottom" is set, the URL is replaced by the hot
 * point's detail URL, and the bar shows its like count and liked state. Tapping the bar animates
 * the icon for a signed-in user, with HotPointFavourAnimListener acting when the animation ends;
 * otherwise it opens login. Back steps through the page history before leaving the screen.
 */
package com.cytevik.living.act.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.square.HotPoint;

/**
 * 热点详情
 */
public class HotPointDetails extends BaseAct implements View.OnClickListener {

	private String title;
	private String url;
	private boolean showBottom;
	private View emptyView;
	View progressBar;
	WebView webView;
	private LinearLayout bottomBar;
	private RelativeLayout favourButton;
	ImageView favourIcon;
	TextView favourCount;
	HotPoint hotPoint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903223);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		showBottom = intent.getBooleanExtra("showBottom", false);

		// An empty title or URL falls back to the fixed defaults.
		if (TextUtils.isEmpty(title)) {
			title = "邻里生活";
		}

		if (TextUtils.isEmpty(url)) {
			url = "http://app.portal.example";
		}

		if(!showBottom) {
			bottomBar.setVisibility(View.GONE);
		} else {
			// With the bar shown, the hot point extra is required, and its detail URL overrides
			// both the passed and the default URL.
			hotPoint = (HotPoint)intent.getSerializableExtra("hotPoint");
			url = hotPoint.getDetailUrl();
			// A count of zero shows "赞" alone, while a count of 7 shows "赞(7)".
			favourCount.setText(hotPoint.getFavourCount() == 0 ? "赞" : "赞(" + hotPoint.getFavourCount() + ")");
			if(hotPoint.getIsFavour()) {
				favourIcon.setImageResource(2130838148);
				favourCount.setTextColor(getResources().getColor(2131230736));
			} else {
				favourIcon.setImageResource(2130838149);
				favourCount.setTextColor(getResources().getColor(2131230722));
			}
		}
		titleView.setText(title);
		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		super.initViews();
		webView = ((WebView) findViewById(R.id.webView));
		emptyView = findViewById(R.id.webViewEmptyView);
		progressBar = findViewById(R.id.common_progress);
		bottomBar = (LinearLayout)findViewById(R.id.layout_hot_spot_detail_favaur);
		favourButton = (RelativeLayout)findViewById(R.id.btn_frequent_faved);
		favourIcon = (ImageView)findViewById(R.id.ic_hot_spot_favour);
		favourCount = (TextView)findViewById(R.id.tv_hot_spot_favour_count);
		final WebSettings webSetting = webView.getSettings();
		webView.setWebViewClient(new HotPointWebViewClient(this));
		webView.setWebChromeClient(new HotPointChromeClient(this));
		// JavaScript is enabled for the page, while saving form data and passwords and zooming are
		// turned off.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setSaveFormData(false);
		webSetting.setSavePassword(false);
		webSetting.setSupportZoom(false);
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		webView.loadUrl(url);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		favourButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(AppPrefs.isLogin(this)) {
			// The icon grows to 1.6 times its size and fades out over 500 ms.
			ViewPropertyAnimator.animate(favourIcon)
					.scaleX(1.6f)
					.scaleY(1.6f)
					.alpha(0f)
					.setDuration(500L)
					.setListener(new HotPointFavourAnimListener(this));
		} else {
			Intent intent = new Intent();
			intent.setClass(this, LoginNewAct.class);
			startActivity(intent);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back goes one page back in the WebView when it can. Otherwise the normal key handling
		// runs, which may close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
