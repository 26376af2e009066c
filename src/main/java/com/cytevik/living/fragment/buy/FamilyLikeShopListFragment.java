/*
 * Shows the list of shops favored by the user's family inside ShoppingNewAct. The first state
 * depends on login and family membership. A logged-in user with families loads a page at once. A
 * logged-in user without families sees the empty layout. A logged-out user sees the login button.
 * Requests ask for pages of 20 and are answered through FamilyLikeShopCallback. Pull-down resets
 * page to 1, pull-up advances it, and a ShopFamilyLikeRefreshEvent reloads the current page.
 * onResume restores the saved scroll position once an adapter exists.
 */
package com.cytevik.living.fragment.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.main.ShoppingNewAct;
import com.cytevik.living.adapter.buy.ShopIndexSellerAdapter;
import com.cytevik.living.entity.event.ShopFamilyLikeRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class FamilyLikeShopListFragment extends Fragment implements View.OnClickListener, OnRefreshListener {

    View headerView;
    private View emptyView;
    private TextView emptyText;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    Button loginButton;
    PullToRefreshListView refreshList;
    ListView listView;
    ShopIndexSellerAdapter adapter;
    /**
     * The 1-based page that loadShops sends; onRefresh resets it to 1 and onLoadMore increments it
     * before reloading.
     */
    int page = 1;
    boolean hasMore = true;
    ShoppingNewAct shoppingAct;
    LinearLayout topLayout;

    /**
     * Row index and pixel offset that onResume passes to setSelectionFromTop.
     */
    int scrollPosition;
    int scrollOffset;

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
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        View root = inflater.inflate(2130903266, null);

        headerView = root.findViewById(R.id.parent);
        topLayout = (LinearLayout) headerView.findViewById(R.id.top_menu);
        // The header's top menu is wired to FamilyLikeShopRetryListener.
        topLayout.setOnClickListener(new FamilyLikeShopRetryListener(this));

        refreshList = (PullToRefreshListView) root.findViewById(R.id.content_list);
        listView = refreshList.getRefreshableView();

        //空界面
        emptyView = LayoutInflater.from(shoppingAct).inflate(2130903464, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_icon);
        loginButton = (Button) emptyView.findViewById(R.id.my_shop_empty_button);
        loginButton.setOnClickListener(this);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.empty_layout);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setOnClickListener(this);
        refreshList.setEmptyView(emptyView);

        refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
        refreshList.setOnRefreshListener(this);
        // PauseOnScrollListener pauses image loading only during a fling (false, true) and
        // forwards scroll events to FamilyLikeShopScrollListener.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new FamilyLikeShopScrollListener(this)));

        // There are three starting states. Logged in with families loads the first page with all
        // parts of the empty view hidden. Logged in without families shows emptyLayout. Logged out
        // shows the empty icon and the login button. The header is hidden in both empty states.
        if (AppPrefs.isLogin(shoppingAct)) {
            if (AppPrefs.hasFamilies(shoppingAct)) {
                emptyImage.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                loadShops();
            } else {
                headerView.setVisibility(View.GONE);
                refreshList.onRefreshComplete();
                emptyImage.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

            }
        } else {
            headerView.setVisibility(View.GONE);
            refreshList.onRefreshComplete();
            emptyImage.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

        }

        return root;
    }

    /**
     * Reloads the current page when logged in, without checking family membership again. When
     * logged out, it switches to the login state and, if an adapter exists, clears it and removes
     * it from the list so that no stale shops stay on screen.
     */
    final void reloadData() {

        if (AppPrefs.isLogin(shoppingAct)) {
            loadShops();
        } else {
            headerView.setVisibility(View.GONE);
            refreshList.onRefreshComplete();
            emptyImage.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.clear();
                listView.setAdapter(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty view's login button opens the login screen.
            case R.id.my_shop_empty_button:
                startActivity(new Intent(shoppingAct, LoginNewAct.class));
                break;
            case R.id.empty_text:
                AppUtils.loadDefaultRoomPic(shoppingAct, false, getString(2131493350));

        }
    }


    @Override
    public void onRefresh() {
        // Refresh always starts again from the first page.
        page = 1;
        reloadData();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before reloadData, so loadShops asks for the next page.
        page++;
        reloadData();
    }

    private void loadShops() {
        RequestParams params = new RequestParams();
        // Page number and a page size of 20 are sent as string parameters.
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");
        HttpManager.getDefault().request(HttpMethod.GET, "ebuyNew/qryFamilyFavorList.json", params, new FamilyLikeShopCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved position is restored only when an adapter is set.
        if (adapter != null) {
            listView.setSelectionFromTop(scrollPosition, scrollOffset);
        }
    }


    /**
     * Handles a posted ShopFamilyLikeRefreshEvent by reloading at the current page, which is not
     * reset.
     */
    public void onEventMainThread(ShopFamilyLikeRefreshEvent event) {
        reloadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
