/*
 * Shows the signed-in user's launched and joined exchanges in a pull-to-refresh list, 20 items per
 * request. onCreateView checks the login state: logged in, it loads the first page; logged out, it
 * hides the header and shows a retry button that opens login. loadPage sends the request and
 * MyExchangeCallback passes the reply to showExchanges. EventBus events, registered between
 * onCreateView and onDestroyView, reload the list after a login change or patch the like and
 * comment counts in place. Further pages are requested only while hasMore is true.
 */
package com.cytevik.living.act.huan;

import android.content.Context;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.adapter.exchange.ExchangeAdapter;
import com.cytevik.living.entity.event.ExchangeCommentEvent;
import com.cytevik.living.entity.event.ExchangeListRefreshEvent;
import com.cytevik.living.entity.event.MyExchangeListRefreshZanEvent;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class MyExchangeFragment extends Fragment implements OnRefreshListener, View.OnClickListener,
        OnLastItemVisibleListener {

    View headerView;
    LinearLayout tabBar;
    private View emptyView;
    PullToRefreshListView pullListView;
    List<Exchange> exchanges;
    private ExchangeAdapter adapter;
    private ListView listView;

    /**
     * A 1-based page number. onRefresh and ExchangeListRefreshEvent reset it to 1, and onLoadMore
     * and onLastItemVisible increase it.
     */
    int page = 1;

    /**
     * Starts false, so onLastItemVisible requests no further page until something in the package
     * sets it to true.
     */
    boolean hasMore = false;

    String cachedResult;

    Context context;

    private boolean inXanadu = false;

    private Button retryButton;
    private ImageView emptyIcon;
    private ImageView noNetIcon;

    public static MyExchangeFragment newInstance(boolean inXanadu) {
        MyExchangeFragment frag = new MyExchangeFragment();
        frag.inXanadu = inXanadu;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(2130903260, null);
        headerView = view.findViewById(R.id.include_header);
        tabBar = (LinearLayout) headerView.findViewById(R.id.tab_bar);
        tabBar.setOnClickListener(new MyExchangeRetryListener(this));
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView = pullListView.getRefreshableView();

        emptyView = LayoutInflater.from(context).inflate(2130903492, null);
        noNetIcon = (ImageView) emptyView.findViewById(R.id.empty_mynet_icon);
        retryButton = (Button) emptyView.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);

        emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_mydata_icon);

        pullListView.setEmptyView(emptyView);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnLastItemVisibleListener(this);
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, pullListView));

        // The empty view's three parts are switched together: logged in shows the empty-data icon,
        // while logged out shows the no-network icon and the retry button.
        if (AppPrefs.isLogin(context)) {
            noNetIcon.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            loadPage();
        } else {
            // The header stays hidden until an ExchangeListRefreshEvent arrives while the user is
            // logged in.
            headerView.setVisibility(View.GONE);
            noNetIcon.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Only a page-1 result with at least one item replaces the adapter; an empty first page leaves
     * the old list shown.
     */
    void showExchanges(List<Exchange> tempList) {
        if (page == 1) {
            if (tempList != null && tempList.size() > 0) {
                for (Exchange exchange : tempList) {
                    // Each item gets type 200 and its top marker cleared first, so that the loop
                    // below can set the marker on exactly one item.
                    exchange.setType(200);
                    exchange.setShowTop(false);
                    if (exchange.getExt_picList().size() > 3) {
                        exchange.setExt_picList(exchange.getExt_picList().subList(0, 3));
                    }
                }

                // only the first exchange with status 3 shows the top marker
                for (Exchange exchange : tempList) {
                    if (exchange.getStatus() == 3) {
                        exchange.setShowTop(true);
                        break;
                    }
                }

                adapter = new ExchangeAdapter(getActivity(), tempList);
                listView.setAdapter(adapter);
            }
        } else {
            // Later pages are appended as received, without the type, top-marker or picture
            // trimming given to the first page. This branch needs an adapter built by an earlier
            // page-1 result.
            adapter.addAll(tempList);
        }
    }

    /**
     * Builds the same parameters as the hot list, but sends them to the launch-and-join list
     * endpoint.
     */
    final void loadPage() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");
        params.put("inXan", String.valueOf(inXanadu));

        HttpManager.getDefault().request(HttpMethod.GET, "exchange/qryLaunchAndJoinContentList.json", params,
                new MyExchangeCallback(this));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Unlike onLastItemVisible, this increases the page without checking hasMore.
        page++;
        loadPage();
    }

    /**
     * Fired after login state may have changed. When logged in, it restores the header and
     * empty-data icon and reloads from page 1. When logged out, it empties any loaded list and
     * shows the retry prompt again.
     */
    public void onEventMainThread(ExchangeListRefreshEvent event) {
        if (AppPrefs.isLogin(context)) {
            headerView.setVisibility(View.VISIBLE);
            noNetIcon.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            page = 1;
            loadPage();
        } else {
            // adapter is still null if no first page has ever arrived, for example when the
            // fragment opened logged out.
            if (adapter != null) {
                adapter.clear();
            }
            noNetIcon.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Like the hot list's handler: for the first item with the event's id, flag 1 or -1 sets the
     * liked state, and the flag is added to the like count.
     */
    public void onEventMainThread(MyExchangeListRefreshZanEvent event) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Exchange exchange = adapter.getItems().get(i);

            if (event.getId() == exchange.getId())

            {
                if (event.getFlag() == 1) {
                    exchange.setExt_isSupported(true);
                } else if (event.getFlag() == -1) {
                    exchange.setExt_isSupported(false);
                }

                exchange.setExt_totalSupportCount(exchange.getExt_totalSupportCount() + event.getFlag());

                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Only comments of type "71" count, and only while the host is ExchangeGoodsAct; the first
     * matching item's comment count goes up by one.
     */
    public void onEventMainThread(ExchangeCommentEvent event) {
        if (event.getCommentType().equals("71")
                && getActivity() instanceof ExchangeGoodsAct && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Exchange exchange = adapter.getItems().get(i);
                if (event.getGoalId() == exchange.getId()) {
                    exchange.setExt_commentTotalCount(exchange.getExt_commentTotalCount() + 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry_button:
                // The retry button leads to the login screen, not to a new request.
                startActivity(new Intent(context, LoginNewAct.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLastItemVisible() {
        if (hasMore) {
            page++;
            loadPage();
        }
    }
}
