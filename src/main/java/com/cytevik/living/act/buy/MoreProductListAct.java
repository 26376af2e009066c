/*
 * Shows a pull-to-refresh list of products for the category named by the homeTypeId extra, loaded
 * from ebuyNew/qryHomeProdMoreList.json and handed to MoreProductListCallback. A badge on the
 * top-right cart icon shows cartCount. That count starts as the stored cart count plus
 * HynApplication's total, then follows ShopCarNumEvent posts while the activity is registered with
 * EventBus, from onCreate to onDestroy. Tapping a row opens either a web shopping flow or the shop
 * detail page, depending on the item's filmTickets value.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.BadgeView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * 更多商品
 */
public class MoreProductListAct extends BaseAct implements AdapterView.OnItemClickListener,
        OnRefreshListener {
    PullToRefreshListView productList;

    ListView listView;

    ShopCartAdapter productAdapter;

    public ImageView cartIcon;

    int pageIndex = 1;

    boolean hasNext = false;

    View loadingView;

    private View emptyView;

    String cachedResult;

    private String homeTypeId;

    private BadgeView cartBadge;

    /**
     * Number behind the cart badge; only updateCartBadge turns it into text, and removals never
     * take it below zero.
     */
    private int cartCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903193);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent i = getIntent();
        homeTypeId = i.getStringExtra("homeTypeId");
        // Both sources are added together, so 2 stored plus 3 in the app total gives a badge of 5.
        cartCount = AppPrefs.getShopCarCount(this)
                + HynApplication.getCartTotalCount();
        updateCartBadge();
        loadProducts();
    }

    @Override
    protected void initViews() {
        super.initViews();
        productList = (PullToRefreshListView) findViewById(R.id.df_goods_list);
        listView = productList.getRefreshableView();
        listView.setOnItemClickListener(this);

        loadingView = findViewById(R.id.loading_mask_view);
        emptyView = LayoutInflater.from(this).inflate(2130903491, null);
        productList.setEmptyView(emptyView);

        cartIcon = (ImageView) findViewById(R.id.search_shopcart);

        // 右上角购物车，显示商品数量
        cartBadge = new BadgeView(this, cartIcon);
        cartBadge.setBackgroundResource(2130837511);
        cartBadge.setBadgePosition(2);
        cartBadge.setTextSize(12);
        cartBadge.setTextColor(Color.parseColor("#3CB158"));
        cartBadge.setGravity(Gravity.CENTER);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        productList.setOnRefreshListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of the adapter's items, so the first product row, at
        // position 1, reads index 0.
        Shop p = productAdapter.getItems().get(position - 1);

        // A filmTickets value of -1 opens the web flow with the shop id and its name as title. Any
        // other value, or null, opens ShopDetailAct, which is also told isFilmTicket when the
        // value is above zero, such as 3, but not for 0 or null.
        if (p.getFilmTickets() != null && p.getFilmTickets() == -1) {
            Intent i = new Intent(this, ShoppingFlowWebViewAct.class);
            i.putExtra("shopId", p.getId());
            i.putExtra("title", p.getName());
            startActivity(i);
        } else {
            Intent intent = new Intent(this, ShopDetailAct.class);
            intent.putExtra("shopId", p.getId());
            if (p.getFilmTickets() != null && p.getFilmTickets() > 0) {
                intent.putExtra("isFilmTicket", true);
            }
            startActivity(intent);
        }
    }

    /**
     * 加载商品列表
     */
    private void loadProducts() {
        RequestParams p = new RequestParams();
        p.put("page", String.valueOf(pageIndex));
        p.put("pageNum", "20");
        // The category id from the launch intent is sent as given, alongside the page and a page
        // size of 20.
        p.put("homeTypeId", homeTypeId);
        HttpManager.getDefault().request(HttpMethod.GET,
                "ebuyNew/qryHomeProdMoreList.json", p,
                new MoreProductListCallback(this));
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        pageIndex = 1;
        loadProducts();
    }

    @Override
    public void onLoadMore() {
        // 上拉加载
        pageIndex += 1;
        loadProducts();
    }

    /**
     * 购物车
     */
    public void goShopCar(View view) {
        startActivity(new Intent(this, ShopCarAct.class));
    }

    /**
     * 修改右上角购物车显示的商品数量
     */
    private void updateCartBadge() {
        // A positive count is written as text, and the badge is shown only when it is not already
        // visible; zero or below hides it.
        if (cartCount > 0) {
            cartBadge.setText(cartCount + "");
            if (!cartBadge.isShown()) {
                cartBadge.show(true);
            }
        } else {
            cartBadge.hide(true);
        }

    }

    /**
     * 搜索商品
     * 
     * @param view
     */
    public void goSearch(View view) {
        Intent i = new Intent(this, SearchProductAct.class);
        i.putExtra("homeTypeId", homeTypeId);
        // Limits the search to products of the same category and marks it as opened from this
        // screen.
        i.putExtra("fromMore", true);
        i.putExtra("onlyProduct", true);
        startActivity(i);
    }

    /**
     * 购物车商品数量事件，通知更新购物车商品数
     * 
     * @param event
     */
    public void onEventMainThread(ShopCarNumEvent event) {
        // The event's type picks the action and num is its amount; unknown types are ignored.
        int type = event.getType();
        int num = event.getNum();
        switch (type) {
            case 0:
                // 0：设置购物车商品数量
                if (-825 != num) {
                    cartCount = num;
                    updateCartBadge();
                }
                break;
            case 1:
                // 1：添加商品
                cartCount += num;
                updateCartBadge();
                break;
            case 2:
                // 2：移除商品
                cartCount -= num;
                // Removal is clamped, so a count of 3 with 5 removed becomes 0, not -2.
                if (cartCount < 0) {
                    cartCount = 0;
                }
                updateCartBadge();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Hides the inherited bottom layout, then reloads from page 1.
        bottomLayout.setVisibility(View.GONE);
        pageIndex = 1;
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in onCreate, so cart events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
