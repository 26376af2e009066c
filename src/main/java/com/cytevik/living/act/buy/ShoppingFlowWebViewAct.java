/*
 * Data top-up screen that loads a recharge page in a WebView after clearing session cookies and
 * logging an analytics click event. The page calls checkNumBtn through the desc JavaScript
 * interface; logged-in users go on to order confirmation with the phone, flow and price, and
 * others are sent to login. Without network the retry view is shown instead of loading.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 功能：流量充值页面
 */
public class ShoppingFlowWebViewAct extends BasePhotoAct {

    LinearLayout retryLayout;
    View emptyView;
    WebView webView;
    /**
     * Product id from the shopId extra, forwarded unchanged to the order confirmation screen.
     */
    private String shopId;
    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_web_view);
        super.onCreate(savedInstanceState);
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        shopId = getIntent().getStringExtra("shopId");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", "流量充值");
        // Records a ShoppingClick analytics event tagged with the name 流量充值.
        com.umeng.analytics.MobclickAgent.onEvent(this, "ShoppingClick", map);

        // The title comes from the caller's title extra.
        titleView.setText(getIntent().getStringExtra("title"));

        webView = (WebView) findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(
                R.color.commom_bg_color));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript 脚本
        webView.setWebViewClient(new FlowWebViewClient(this));

        url = AppConstants.apiUrlV321 + "htmlPages/recharge/recharge.htm";
        // The timestamp is appended without a parameter name, so the URL gains ?yyyyMMddHHmmss, or
        // &yyyyMMddHHmmss when it already has a query.
        String timeVersion = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());

        if (!url.contains("?")) {
            url += "?" + timeVersion;
        } else {
            url += "&" + timeVersion;
        }
        webView.addJavascriptInterface(this, "desc");
        emptyView = findViewById(R.id.base_empty_view);
        retryLayout = (LinearLayout) emptyView.findViewById(R.id.layout_retry);
        // Retry taps are handled by FlowWebRetryClick, which receives this activity.
        retryLayout.setOnClickListener(new FlowWebRetryClick(this));
        if (!AppUtils.isNetworkAvailable(this)) {
            emptyView.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
        } else
            webView.loadUrl(url);
    }


    /**
     * Login is checked on each call, so a user who logs in and taps again proceeds to
     * confirmation; fromFlow marks the order as coming from this screen and request code 101 tags
     * the result.
     */
    @JavascriptInterface
    public void checkNumBtn(String phone, String flow, String salesPrice) {
        if (AppPrefs.isLogin(this)) {
            Intent intent = new Intent(this, OrderPayConfirmAct.class);
            intent.putExtra("fromFlow",true);
            intent.putExtra("productId", shopId);
            intent.putExtra("phone", phone);
            intent.putExtra("flow", flow);
            intent.putExtra("price",salesPrice);
            startActivityForResult(intent, 101);
        } else {
            startActivity(new Intent(this, LoginNewAct.class));
        }
    }
}
