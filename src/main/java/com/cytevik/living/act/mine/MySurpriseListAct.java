/*
 * Shows the user's vouchers (消费券) in two ways. A server web page is rendered in a WebView that
 * sends session headers and can call back into the activity through a JavaScript bridge. Alongside
 * it, a pull-to-refresh list is paged 20 rows at a time through SurpriseListCallback. Refresh,
 * UpdateSurpriseListEvent and initData all restart at page 1, while load-more advances the page.
 * Controls in the empty view and footer either return to MainActGroup or open the share screen
 * with the minimum discount from the launch intent.
 */
package com.cytevik.living.act.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.adapter.property.SurpriseAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.MainGoIndexsEvent;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.entity.event.UpdateSurpriseListEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MySurpriseListAct extends BaseAct implements View.OnClickListener,
        com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

    private Intent launchIntent;
    /**
     * Read from the launch intent and possibly null; it is only forwarded to the share screen.
     */
    private String minDiscount;

    PullToRefreshListView pullRefreshList;

    ListView listView;

    View loadingView;

    WebView webView;
    String cachedResult;
    private LinearLayout shopButton;

    /**
     * 消费券列表
     */
    SurpriseAdapter giftAdapter;
    private View emptyView;
    private LinearLayout emptyGoShopLayout;
    private TextView emptyShareText;
    /**
     * 每页20个
     */
    int page = 1;
    boolean hasNextPage = false;

    View footerView;
    private LinearLayout footerGoHomeLayout;
    private TextView footerGoHomeText;
    boolean footerAdded;
    private Map<String, String> requestHeaders;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initWebView below needs webView and
        // loadingView, which initViews binds, to be ready by then.
        setContentView(R.layout.activity_surprise);
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so onEventMainThread receives list updates only
        // while this activity lives.
        EventBus.getDefault().register(this);
        titleView.setText("消费券");

        // 获得intent
        launchIntent = getIntent();
        minDiscount = launchIntent.getStringExtra("minDiscount");

        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initViews();

        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();

        loadingView = findViewById(R.id.loading_layout);

        // Inflated with no parent and given to the list as its empty view; its go-shop and share
        // controls get listeners in initListeners.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_gift_list_layout, null);
        emptyGoShopLayout = (LinearLayout) emptyView.findViewById(R.id.go_shop_layout);
        emptyShareText = (TextView) emptyView.findViewById(R.id.share_text);
        pullRefreshList.setEmptyView(emptyView);

        footerView = LayoutInflater.from(this).inflate(R.layout.gift_list_footer_layout, null);
        footerGoHomeLayout = (LinearLayout) footerView.findViewById(R.id.go_home_layout);
        footerGoHomeText = (TextView) footerView.findViewById(R.id.go_home_text);

        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        pullRefreshList.setOnRefreshListener(this);
        footerGoHomeLayout.setOnClickListener(this);
        emptyGoShopLayout.setOnClickListener(this);
        footerGoHomeText.setOnClickListener(this);
        emptyShareText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are handled in pairs. Go-shop and go-home open MainActGroup, post MainGoIndexsEvent
        // and finish this screen. Share and go-home text open ShareToFriendAct with from=2, adding
        // the discount only when one was passed in.
        switch (v.getId()) {
            case R.id.go_shop_layout:
            case R.id.go_home_layout:
                startActivity(new Intent(MySurpriseListAct.this, MainActGroup.class));
                EventBus.getDefault().post(new MainGoIndexsEvent());
                finish();
                break;
            case R.id.share_text:
            case R.id.go_home_text:
                Intent shareToFriend = new Intent(MySurpriseListAct.this, ShareToFriendAct.class);
                shareToFriend.putExtra("from", 2);
                if (minDiscount != null) {
                    shareToFriend.putExtra("discount", minDiscount.toString());
                }
                startActivity(shareToFriend);
                break;
            default:
                break;
        }
    }

    /**
     * Requests whatever the page field holds, with 20 rows per page, so callers set page first.
     * SurpriseListCallback receives the reply along with this activity.
     */
    private void loadGiftList() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");
        HttpManager.getDefault().request(HttpMethod.GET, "surpriseGift/qryGiftList.json", params, new SurpriseListCallback(MySurpriseListAct.this));
    }

    @Override
    public void onRefresh() {
        // For example, after two load-mores (page 3), a pull-down asks for page 1 again.
        page = 1;
        // 加载优惠券
        loadGiftList();
    }

    @Override
    public void onLoadMore() {
        // 更新优惠券列表
        page++;
        // Because page is incremented first, page 1 followed by two load-mores requests pages 2
        // and then 3.
        loadGiftList();

    }

    /**
     * 监听消费券列表更新
     */
    public void onEventMainThread(UpdateSurpriseListEvent event) {
        // An external update reloads from page 1, the same way refresh does.
        page = 1;
        loadGiftList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The bottom layout is hidden on each initData call before page 1 is requested.
        bottomLayout.setVisibility(View.GONE);
        page = 1;
        loadGiftList();
    }

    private void initWebView() {
        // 获得设置属性
        WebSettings webSettings = webView.getSettings();
        // 是否支持Js
        webSettings.setJavaScriptEnabled(true);
        // 是否自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否支持DOM储存
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new SurpriseWebViewClient(this));

        // The yyyyMMddHHmmss timestamp makes each load's URL different, so a cached copy of the
        // page is not reused.
        String pageUrl = AppConstants.apiUrlV321 + "surpriseGift/qryGiftList.html" + "?a=" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // 布局控制
        loadingView.setVisibility(View.GONE);
        // 加载需要显示的网页
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
        // Channel, device, version and the cached profile's session key go out as extra request
        // headers. WebView sends such headers with this initial load only, not with later
        // navigations inside the page.
        requestHeaders = new HashMap<String, String>();
        requestHeaders.put("Accept-Encoding", "gzip");
        requestHeaders.put("channelId", "android");
        requestHeaders.put("subChannelId", "1");
        requestHeaders.put("deviceId", AppUtils.getDeviceInfo(HynApplication.getInstance()));
        requestHeaders.put("version", AppUtils.getVersionName(HynApplication.getInstance()));
        requestHeaders.put("sessionKey", userData.getSessionKey());
        webView.loadUrl(pageUrl, requestHeaders);
        // Page scripts reach this activity as the object named shopping, and only methods marked
        // @JavascriptInterface, such as toShoppingBtn, can be called.
        webView.addJavascriptInterface(this, "shopping");
        // 返回键的时候触发
        webView.setOnKeyListener(new WebBackKeyListener(MySurpriseListAct.this));
        shopButton = (LinearLayout) loadingView.findViewById(R.id.shoppingBtnLayout);
        // The button inside loadingView reloads the same timestamped pageUrl through
        // WebReloadListener.
        shopButton.setOnClickListener(new WebReloadListener(this, pageUrl));

    }

    /**
     * 前往超时购物
     */
    @JavascriptInterface
    public void toShoppingBtn(String param) {
        Logger.logError("KeLan : 跳转到超时购物！！ param --- > ");
        // Bridge calls run on a WebView background thread rather than the UI thread. Unlike
        // go-shop in onClick, this method does not finish the screen.
        startActivity(new Intent(MySurpriseListAct.this, MainActGroup.class));
        EventBus.getDefault().post(new MainGoShopEvent());
    }

    @Override
    public void goBack(View view) {
        // Back first walks the WebView history, so the base back action runs only when the page
        // has no history to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.goBack(view);
        }
    }
}
