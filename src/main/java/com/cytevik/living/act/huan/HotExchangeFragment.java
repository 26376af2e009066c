/*
 * Shows the hot exchange list in a pull-to-refresh list, 20 items per request. loadPage sends the
 * request for the current page and HotExchangeCallback handles the reply. showExchanges either
 * replaces the adapter, when page is 1, or appends to it. The fragment registers with EventBus
 * when its view is created and unregisters in onDestroy. Bus events trigger a reload from page 1
 * or patch the like and comment counts of items already shown.
 */
package com.cytevik.living.act.huan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.adapter.exchange.ExchangeAdapter;
import com.cytevik.living.entity.event.ExchangeCommentEvent;
import com.cytevik.living.entity.event.ExchangeListRefreshEvent;
import com.cytevik.living.entity.event.HotExchangeListRefreshEvent;
import com.cytevik.living.entity.event.HotExchangeListRefreshZanEvent;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class HotExchangeFragment extends Fragment implements OnRefreshListener {

    View headerView;
    LinearLayout tabBar;
    private View emptyView;
    PullToRefreshListView pullListView;
    List<Exchange> exchanges;
    private ExchangeAdapter adapter;
    private ListView listView;

    /**
     * A 1-based page number; every refresh path sets it back to 1 before calling loadPage.
     */
    int page = 1;

    boolean hasMore = false;

    String cachedResult;

    Context context;

    /**
     * Set only through newInstance and sent as the inXan parameter, so it defaults to false for
     * any other way of creating the fragment.
     */
    private boolean inXanadu = false;

    public static HotExchangeFragment newInstance(boolean inXanadu) {
        HotExchangeFragment frag = new HotExchangeFragment();
        frag.inXanadu = inXanadu;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        // Registration happens on every view creation and is undone only in onDestroy.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(2130903259, null);
        headerView = view.findViewById(R.id.include_header);
        tabBar = (LinearLayout) headerView.findViewById(R.id.tab_bar);
        tabBar.setOnClickListener(new HotExchangeRetryListener(this));
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView = pullListView.getRefreshableView();

        emptyView = LayoutInflater.from(context).inflate(2130903491, null);
        pullListView.setEmptyView(emptyView);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnLastItemVisibleListener(new HotExchangeLoadMoreListener(this));
        // Image loading pauses while the list scrolls or flings, and scroll events are passed on
        // to the pull-to-refresh view.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, pullListView));

        loadPage();
        return view;
    }

    /**
     * Requests the current page with 20 items per page, plus the inXan flag. The reply goes to
     * HotExchangeCallback, which holds this fragment.
     */
    final void loadPage() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");
        params.put("inXan", String.valueOf(inXanadu));

        HttpManager.getDefault().request(HttpMethod.GET, "exchange/qryHotContentList.json", params,
                new HotExchangeCallback(this));
    }

    void showExchanges(List<Exchange> tempList) {

        // A null or empty result changes nothing, so a refresh that returns no items leaves the
        // old list on screen.
        if (tempList != null && tempList.size() > 0) {
            for (Exchange exchange : tempList) {
                // Every item is tagged with type 100 and trimmed to its first three pictures
                // before the adapter sees it; the personal list uses type 200.
                exchange.setType(100);
                if (exchange.getExt_picList().size() > 3) {
                    exchange.setExt_picList(exchange.getExt_picList().subList(0, 3));
                }
            }
            if (page == 1) {
                adapter = new ExchangeAdapter(getActivity(), tempList);
                listView.setAdapter(adapter);
            } else {
                // Appending assumes an adapter already built by an earlier page-1 result.
                adapter.addAll(tempList);
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
    }

    public void onEventMainThread(ExchangeListRefreshEvent event) {
        page = 1;
        loadPage();
    }

    /**
     * Applies a like or unlike to the first shown item with the event's id. Flag 1 marks it liked
     * and -1 marks it unliked. The flag is also added to the count, so 5 likes plus flag 1 becomes
     * 6. Other flag values change the count without changing the liked state.
     */
    public void onEventMainThread(HotExchangeListRefreshZanEvent event) {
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
     * Only comments of type "71" count, and only while this fragment sits in ExchangeGoodsAct. The
     * first item whose id matches the event's goal id gains exactly one comment.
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
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a toast that the exchange was deleted by its launcher, then reloads from the first
     * page.
     */
    public void onEventMainThread(HotExchangeListRefreshEvent event) {
        ToastUtils.showToast(context, "该换物已被发起人删除");
        page = 1;
        loadPage();
    }
}
