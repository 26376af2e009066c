/*
 * Builds the shopping home tab: a pull-to-refresh list plus a header view holding an
 * auto-scrolling ad banner with indicator dots, a category strip, a grid and two entry buttons for
 * downstairs and property shops. A refresh, a load-more or a MyShopRefrshDataEvent sends three
 * requests (ads, packets and a product page of 20), each answered by its own callback that
 * receives this fragment. Both entry buttons require login and a default room with a building;
 * otherwise the room dialog opens. onResume restores the saved list position once productAdapter
 * exists.
 */
package com.cytevik.living.fragment.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.DownstairsShopListAct;
import com.cytevik.living.act.buy.PropertyProductListAct;
import com.cytevik.living.act.main.ShoppingNewAct;
import com.cytevik.living.adapter.buy.ShopIndexAdapter;
import com.cytevik.living.adapter.buy.ShopIndexSectionAdapter;
import com.cytevik.living.adapter.buy.ShopTopAdAdpter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.ShopHeaderTop;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.entity.event.MyShopRefrshDataEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.ReboundHorizontalScrollView;
import com.cytevik.living.widget.autoscroll.AutoScrollViewPager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class MyShopListFragment extends Fragment implements View.OnClickListener, OnRefreshListener {

    AutoScrollViewPager adPager;
    LinearLayout dotLayout;
    MyListView gridView;
    LinearLayout categoryLayout;
    TextView titleText;
    ReboundHorizontalScrollView categoryScroll;
    LinearLayout headerButton;

    /**
     * These hold dip values until onCreateView converts them in place to pixels. Each conversion
     * starts from the original dip value, so a recreated view converts only once.
     */
    private int dotSize = 14;
    private int dotPadding = 4;

    View headerView;
    private LinearLayout downstairsButton;
    private LinearLayout propertyButton;
    private ImageView dotView;
    ShopIndexSectionAdapter productAdapter;
    PullToRefreshListView refreshList;
    ListView listView;
    /**
     * 1-based product page; only loadProducts sends it.
     */
    int page = 1;
    boolean hasMore = true;
    /**
     * One indicator per real ad, rebuilt by createDots, with index 0 drawn as selected.
     */
    ImageView[] dotViews;
    ShopTopAdAdpter topAdAdapter;
    List<ShopHeaderTop> headerList;
    ShopIndexType indexType;
    /**
     * Shown when an entry button is tapped without a default room building; built again on each
     * onCreateView.
     */
    Dialog roomDialog;
    ShoppingNewAct shoppingAct;


    View listHeaderView;
    public ShopIndexAdapter adapter;
    String cachedResult;
    boolean openOnNextReach = false;

    /**
     * Row index and pixel offset that onResume passes to setSelectionFromTop.
     */
    int listPosition;
    int listOffset;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When the host is not a ShoppingNewAct, the cast failure is logged and shoppingAct stays
        // null.
        try {
            shoppingAct = (ShoppingNewAct) activity;
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Subscribes this fragment so onEventMainThread receives MyShopRefrshDataEvent; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // applyDimension with DIP multiplies by screen density; at density 2.0, 14 dip becomes 28
        // px and 4 dip becomes 8 px, truncated to int.
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm);
        dotPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);

        roomDialog = new Dialog(shoppingAct, 2131427401);
        View view = LayoutInflater.from(shoppingAct).inflate(2130903253, null);
        Button dissmiss = (Button) view.findViewById(R.id.room_dialog_negative);
        Button goChangeCity = (Button) view.findViewById(R.id.room_dialog_positive);

        dissmiss.setOnClickListener(new MyShopDismissListener(this));
        goChangeCity.setOnClickListener(new MyShopChoseCityListener(this));

        // The dialog width is fixed at 270 dip converted to pixels, and its height wraps the
        // content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(AppUtils.dipToPx(shoppingAct, 270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        roomDialog.setContentView(view, layoutParams);
        roomDialog.setFeatureDrawableAlpha(0, 100);

        View root = inflater.inflate(2130903266, null);
        listHeaderView = root.findViewById(R.id.parent);
        headerButton = (LinearLayout) listHeaderView.findViewById(R.id.top_menu);
        headerButton.setOnClickListener(new MyShopRetryListener(this));
        refreshList = (PullToRefreshListView) root.findViewById(R.id.content_list);
        listHeaderView = root.findViewById(R.id.parent);
        listView = refreshList.getRefreshableView();

        // The separate header view holds the entry buttons, category strip, grid and ad banner,
        // each wired to its own listener below.
        headerView = LayoutInflater.from(getActivity()).inflate(2130903449, null);
        downstairsButton = (LinearLayout) headerView.findViewById(R.id.downstairs_shop);
        downstairsButton.setOnClickListener(this);
        propertyButton = (LinearLayout) headerView.findViewById(R.id.property_shop);
        propertyButton.setOnClickListener(this);
        categoryLayout = (LinearLayout) headerView.findViewById(R.id.category);
        titleText = (TextView) headerView.findViewById(R.id.title);
        categoryScroll = (ReboundHorizontalScrollView) headerView.findViewById(R.id.category_scroll);
        categoryScroll.setOnTouchListener(new MyShopTouchListener(this));
        categoryScroll.setOnScrollStopListner(new MyShopSwipeListener(this));
        gridView = (MyListView) headerView.findViewById(R.id.grid);
        gridView.setOnCustomItemClickListener(0, new MyShopItemClickListener(this));
        adPager = (AutoScrollViewPager) headerView.findViewById(R.id.max_ad);
        dotLayout = (LinearLayout) headerView.findViewById(R.id.dot_layout);
        // Page changes of the banner go to MyShopBannerPageListener.
        adPager.setOnPageChangeListener(new MyShopBannerPageListener(this));

        refreshList.setOnRefreshListener(this);
        // Image loading pauses only during a fling (false, true), and scroll events are forwarded
        // to MyShopScrollListener.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new MyShopScrollListener(this)));

        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downstairs_shop:
                if (AppPrefs.isLogin(shoppingAct)) {
                    // The stored user info JSON is parsed on every tap to read the current default
                    // room.
                    UserData userData = JSON.parseObject(AppPrefs.getUserInfo(shoppingAct), UserData.class);
                    RoomInfo defaultRoom = userData.getDefaultRoomInfo();
                    // A missing default room, or a room without a building, opens the room dialog
                    // instead of the shop list.
                    if (defaultRoom == null || defaultRoom.getGroupBuilding() == null) {
                        roomDialog.show();
                    } else {
                        startActivity(new Intent(shoppingAct, DownstairsShopListAct.class));
                    }
                } else {
                    startActivity(new Intent(shoppingAct, LoginNewAct.class));
                }
                break;
            case R.id.property_shop:
                // Same login and room checks as the downstairs button, but leading to the property
                // product list.
                if (AppPrefs.isLogin(shoppingAct)) {
                    UserData userData = JSON.parseObject(AppPrefs.getUserInfo(shoppingAct), UserData.class);
                    RoomInfo defaultRoom = userData.getDefaultRoomInfo();
                    if (defaultRoom == null || defaultRoom.getGroupBuilding() == null) {
                        roomDialog.show();
                    } else {
                        startActivity(new Intent(shoppingAct, PropertyProductListAct.class));
                    }
                } else {
                    startActivity(new Intent(shoppingAct, LoginNewAct.class));
                }
                break;

        }
    }


    @Override
    public void onRefresh() {
        // Refresh resets page to 1 and then sends all three requests, each with its own callback.
        page = 1;
        //请求接口
        loadAds();
        loadPackets();
        loadProducts();
    }

    @Override
    public void onLoadMore() {
        // Load-more advances page, which only loadProducts sends; ads and packets are fetched
        // again with no parameters.
        page++;
        //请求接口
        loadAds();
        loadPackets();
        loadProducts();
    }

    final void loadAds() {
        // Sent without parameters; MyShopTopAdCallback handles the response.
        HttpManager.getDefault().request(HttpMethod.GET, "ebuyNew/qryAds.json", null, new MyShopTopAdCallback(this));
    }

    /**
     * Rebuilds the dots for the adapter's real ad count. With exactly one ad the dots hide and
     * auto-scroll stops; otherwise the dots show and auto-scroll starts.
     */
    final void refreshDots() {
        createDots(topAdAdapter.getRealCount());
        if (topAdAdapter.getRealCount() == 1) {
            dotLayout.setVisibility(View.GONE);
            adPager.stopAutoScroll();
        } else {
            dotLayout.setVisibility(View.VISIBLE);
            adPager.startAutoScroll();
        }
    }

    private void createDots(int count) {
        // Old dots are removed first, so repeated calls never stack indicators.
        dotLayout.removeAllViews();
        dotViews = new ImageView[count];
        // 初始化小圆点
        for (int i = 0; i < count; i++) {
            dotView = new ImageView(shoppingAct);
            // Each dot is a dotSize square with dotPadding on the left and right; for example, 3
            // ads give three dots with only index 0 selected.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dotSize, dotSize);
            dotView.setLayoutParams(params);
            dotView.setPadding(dotPadding, 0, dotPadding, 0);
            dotView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            dotViews[i] = dotView;
            if (i == 0) {
                // 默认选中第一张图片
                dotViews[i].setImageResource(2130838252);
            } else {
                dotViews[i].setImageResource(2130838253);
            }
            // 将小圆点加入到布局中
            dotLayout.addView(dotViews[i]);
        }
    }

    final void loadPackets() {
        // Sent without parameters; MyShopTypeCallback handles the response.
        HttpManager.getDefault().request(HttpMethod.GET, "ebuyNew/qryHomePacketList.json", null, new MyShopTypeCallback(this));
    }


    final void loadProducts() {
        RequestParams params = new RequestParams();
        // Page and a page size of 20 go as strings; MyShopListCallback handles the response.
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");
        HttpManager.getDefault().request(HttpMethod.GET, "ebuyNew/qryHomeProdList.json", params, new MyShopListCallback(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The saved position is restored only once productAdapter has been set.
        if (productAdapter != null) {
            listView.setSelectionFromTop(listPosition, listOffset);
        }
    }

    /**
     * Does the same as onRefresh: resets to page 1 and reloads ads, packets and products.
     */
    public void onEventMainThread(MyShopRefrshDataEvent event) {
        page = 1;
        loadAds();
        loadPackets();
        loadProducts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
