/*
 * Product detail screen that shows a product page in a WebView and links it to native cart
 * handling. onCreate clears session cookies, builds the page URL from the shopId extra, the cart
 * count and a timestamp, then loads it, or shows a retry view when offline. Page script calls back
 * through the itemDetails interface to open the cart or add items, and ShopCarNumEvent updates are
 * pushed into the page via setCartNum. currentInstance refers to the open screen from onCreate
 * until onDestroy.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.event.CloseShopDetailEvent;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.entity.event.ShopCarRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：商品详情页面
 */
public class ShopDetailAct extends BasePhotoAct {

    public static ShopDetailAct currentInstance = null;

    LinearLayout retryLayout;
    View emptyView;
    WebView webView;
    private String shopId;
    /**
     * Cart count shown by the page; it starts as the saved count plus the application's in-memory
     * count and is then adjusted by ShopCarNumEvent.
     */
    private int cartNum;
    String url;
    private MediaPlayer mediaPlayer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_web_view);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        currentInstance = this;
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are dropped before the first load, so the page starts without cookies
        // from an earlier session.
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        titleView.setText("商品详情");
        webView = (WebView) findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(
                R.color.commom_bg_color));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript 脚本
        webView.setWebViewClient(new ShopDetailWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());

        shopId = getIntent().getStringExtra("shopId");

        // Example: 2 stored in preferences plus 3 held by the application gives proCarNum=5 in the
        // URL.
        cartNum = AppPrefs.getShopCarCount(this)
                + HynApplication.getCartTotalCount();
        url = "http://api.shop.example/API/ebuyNew/newEbuyproductDetail.html?productId=" + shopId + "&proCarNum=" + cartNum;
        // The second-resolution timestamp is added as the t parameter, making the URL differ
        // between loads at least a second apart.
        String timeVersion = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());

        if (!url.contains("?")) {
            url += "?t=" + timeVersion;
        } else {
            url += "&t=" + timeVersion;
        }
        webView.addJavascriptInterface(this, "itemDetails");
        emptyView = findViewById(R.id.base_empty_view);
        retryLayout = (LinearLayout) emptyView.findViewById(R.id.layout_retry);
        retryLayout.setOnClickListener(new ShopDetailRetryClick(this));
        if (!AppUtils.isNetworkAvailable(this)) {
            emptyView.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
        } else
            webView.loadUrl(url);
    }

    /**
     * One MediaPlayer is reused: created on first use, reset on later calls so a new data source
     * can be set; any failure is only logged.
     */
    private void playTone() {

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }

            Uri uri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Logger.log("playTone error:\r\n" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void shoppingCartBtn(String item) {
        Intent intent = new Intent(this, ShopCarAct.class);
        startActivity(intent);
    }

    /**
     * num arrives as a string from page script; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException. The item is appended to the shared cart list and a refresh event is
     * posted.
     */
    @JavascriptInterface
    public void joinShoppingCartBtn(String num) {
        playTone();
        CarProduct product = new CarProduct();
        product.setProductId(shopId);
        product.setNum(Integer.parseInt(num));
        HynApplication.cartProducts.add(product);
        EventBus.getDefault().post(new ShopCarRefreshEvent());
    }

    /**
     * Type 0 replaces the count with num unless num is -825, 1 adds num, 2 subtracts it, any other
     * type leaves it; in every case the current count is sent to the page. Example: count 5, type
     * 2, num 1 sends setCartNum(4).
     */
    public void onEventMainThread(ShopCarNumEvent event) {
        int type = event.getType();
        int num = event.getNum();
        switch (type) {
            case 0:
                if (-825 != num)
                    cartNum = num;
                break;
            case 1:
                cartNum += num;
                break;
            case 2:
                cartNum -= num;
                break;
            default:
                break;
        }
        webView.loadUrl("javascript:setCartNum(" + cartNum + ")");
    }

    public void onEventMainThread(CloseShopDetailEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentInstance = null;
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null)
            mediaPlayer.release();
    }
}
