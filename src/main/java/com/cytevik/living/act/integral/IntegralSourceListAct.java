/*
 * Paged list of point records. loadSources asks for pageNumber with 20 rows and SourceListCallback
 * takes the reply. Pull-down sets page 1, pull-up adds one, and initData restarts at 1 before
 * loading.
 */
package com.cytevik.living.act.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.integral.IntegralRecordAdapter;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * 我的积分 - 记录列表
 *
 */
public class IntegralSourceListAct extends BaseAct implements com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

    /** 拉动列表容器 */
    PullToRefreshListView listView;

    /** listView中具体的listView */
    ListView innerListView;

    /** 积分记录项列表 */
    IntegralRecordAdapter adapter;

    /** 列表为空的布局 */
    private View emptyView;

    /** listView所在的布局 */
    View contentView;

    /** 当前页码 */
    int pageNumber = 1;

    /** 是否有下一页 */
    boolean hasNext = false;

    /** 缓存的响应文本 */
    String cachedResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shares its layout with IntegralConsumeListAct; only the title and the request differ,
        // and no item click listener is set.
        setContentView(2130903118);
        super.onCreate(savedInstanceState);
        // Loads right away with the initial pageNumber of 1.
        this.titleView.setText("积分记录");
        loadSources();
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.listView = (PullToRefreshListView) findViewById(R.id.iv_shop_detail);
        this.innerListView = this.listView.getRefreshableView();
        contentView = findViewById(R.id.ll_shop_detail);
        // The empty view is inflated with no parent and handed to the pull list.
        this.emptyView = LayoutInflater.from(this).inflate(2130903491, null);
        listView.setEmptyView(this.emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        this.listView.setOnRefreshListener(this);
    }

    private void loadSources() {
        RequestParams params = new RequestParams();
        // pageNumber is read when the params are built, so callers change it first; for example,
        // after two pull-ups from page 1 the request sends page 3.
        params.put("page", String.valueOf(this.pageNumber));
        params.put("pageNum", "20");
        HttpManager.getDefault().request(HttpMethod.GET, "point/qryPointSourceList.json", params, new SourceListCallback(this));
    }

    @Override
    public void onRefresh() {
        this.pageNumber = 1;
        loadSources();
    }

    @Override
    public void onLoadMore() {
        this.pageNumber++;
        loadSources();
    }

    @Override
    protected void initData() {
        this.bottomLayout.setVisibility(View.GONE);
        this.pageNumber = 1;
        loadSources();
    }

}
