/*
 * Shows a pull-to-refresh list of downstairs stores from ebuyNew/qryStoreList.json, titled with
 * the user's default building. onRefresh, onLoadMore and initData each set pageIndex first and
 * then call loadShopList, which passes the response to a DownstairsShopListCallback built with
 * this activity. The empty view offers a phone number that opens the dialer and a login link. That
 * link, like the top login button, opens the merchant login page in a browser with the stored
 * session key.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.buy.DownstairsShopAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * 楼下小店
 */
public class DownstairsShopListAct extends BaseAct implements View.OnClickListener,
        OnRefreshListener {

    /**
     * Top-bar button that shares its click handling with the empty view's login link.
     */
    private TextView loginButton;
    private TextView buildingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903211);
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and relies on initViews having set buildingText by then.
        // If no user info is stored, or it has no default room, the title keeps its current text.
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this),
                UserData.class);
        if (userData != null && userData.getDefaultRoomInfo() != null) {
            buildingText.setText(userData.getDefaultRoomInfo()
                    .getGroupBuilding());
        }
        loadShopList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        loginButton = (TextView) findViewById(R.id.shop_store_login);
        buildingText = (TextView) findViewById(R.id.tv_top_title);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.df_goods_list);
        listView = pullRefreshList.getRefreshableView();
        loadingView = findViewById(R.id.loading_mask_view);
        // The empty view is inflated without a parent and handed to the pull-to-refresh list,
        // which shows it when there are no rows. Its phone and link views are looked up inside it,
        // not in the activity layout.
        emptyView = LayoutInflater.from(this).inflate(2130903513, null);
        phoneText = (TextView) emptyView.findViewById(R.id.tv_middle_phone);
        loginLinkText = (TextView) emptyView.findViewById(R.id.tv_bottom_link);
        pullRefreshList.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        pullRefreshList.setOnRefreshListener(this);
        phoneText.setOnClickListener(this);
        loginLinkText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_store_login:
            case R.id.tv_bottom_link:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                UserData userData = JSON.parseObject(
                        AppPrefs.getUserInfo(this), UserData.class);
                // Without stored user info the merchant login page opens with no session key.
                String sessionKey = userData != null ? userData.getSessionKey() : "";
                // The key is wrapped between two random digits, each 0 to 9 from (int)
                // (Math.random() * 10). For a key abc the value could be 4abc7, and with no user
                // info it is just the two digits.
                intent.setData(Uri.parse("https://merchant.example/api_manager/ebuyMerchant/login.html?aaa="
                        + (int) (Math.random() * 10) + sessionKey
                        + (int) (Math.random() * 10)));
                startActivity(intent);
                break;
            case R.id.tv_middle_phone:
                // ACTION_DIAL only fills the dialer with the number shown in the empty view; the
                // user still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phoneText.getText().toString())));
                break;
        }
    }

    PullToRefreshListView pullRefreshList;

    ListView listView;

    DownstairsShopAdapter shopAdapter;

    /**
     * 1-based page number sent as the page parameter. Refresh and initData set it back to 1 and
     * each load-more adds one, so two load-mores after a refresh ask for page 3.
     */
    int pageIndex = 1;

    boolean hasNext = false;

    View loadingView;

    private View emptyView;

    private TextView phoneText;

    private TextView loginLinkText;

    String cachedResult;

    /**
     * 加载便利店列表
     */
    private void loadShopList() {
        RequestParams p = new RequestParams();
        p.put("page", String.valueOf(pageIndex));
        p.put("pageNum", "20");
        HttpManager.getDefault().request(HttpMethod.GET,
                "ebuyNew/qryStoreList.json", p,
                new DownstairsShopListCallback(this));
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        pageIndex = 1;
        loadShopList();
    }

    @Override
    public void onLoadMore() {
        // 上拉加载
        pageIndex += 1;
        loadShopList();
    }

    /**
     * 搜索商品
     * 
     * @param view
     */
    public void goSearch(View view) {
        Intent i = new Intent(this, SearchProductAct.class);
        // The search screen is opened with supplyType set to "2" and no other filter.
        i.putExtra("supplyType", "2");
        startActivity(i);
    }

    @Override
    protected void initData() {
        // Hides the inherited bottom layout, then reloads from page 1.
        bottomLayout.setVisibility(View.GONE);
        pageIndex = 1;
        loadShopList();
    }
}
