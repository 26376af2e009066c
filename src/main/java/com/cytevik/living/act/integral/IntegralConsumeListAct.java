/*
 * Paged list of purchased gifts. Each request asks for pageNumber with 20 items and
 * ConsumeListCallback takes the reply. Pull-down resets to page 1 and pull-up moves to the next
 * page. Tapping a row opens a detail screen chosen by the item's type.
 */
package com.cytevik.living.act.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.integral.IntegralAdapter;
import com.cytevik.living.entity.integral.Integral;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * 我的积分 - 消费列表 
 *
 */
public class IntegralConsumeListAct extends BaseAct implements AdapterView.OnItemClickListener,
        com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

    /** 拉动列表容器 */
    PullToRefreshListView listView;

    /** listView中具体的listView*/
    ListView innerListView;

    /** 礼品列表适配器 */
    IntegralAdapter adapter;

    /** 当前页码*/
    int pageNumber = 1;

    /** 是否有下一页 */
    boolean hasNext = false;

    /** 缓存的响应文本 */
    String cachedResult;

    /** 列表的空白数据提示*/
    private View emptyView;
    /** listView所在的布局*/
    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same layout as IntegralSourceListAct, with its own title.
        setContentView(2130903118);
        super.onCreate(savedInstanceState);
        this.titleView.setText("我的礼品");
        loadGifts();
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.listView = (PullToRefreshListView)findViewById(R.id.iv_shop_detail);
        this.innerListView = this.listView.getRefreshableView();
        contentView = findViewById(R.id.ll_shop_detail);
        // Inflated without a parent and handed to the pull list as its empty view.
        this.emptyView = LayoutInflater.from(this).inflate(2130903491, null);
        listView.setEmptyView(this.emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        this.listView.setOnRefreshListener(this);
        this.innerListView.setOnItemClickListener(this);
    }

    /**
     * 加载列表
     */
    private void loadGifts() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(this.pageNumber));
        params.put("pageNum", "20");
        HttpManager.getDefault().request(HttpMethod.GET, "pointProduct/qryPurchasedGiftList.json", params, new ConsumeListCallback(this));
    }

    /**
     * Pull-down always restarts at page 1 and pull-up advances one page. Both reuse loadGifts,
     * which reads pageNumber when it builds the params.
     */
    @Override
    public void onRefresh() {
        this.pageNumber = 1;
        loadGifts();
    }

    @Override
    public void onLoadMore() {
        this.pageNumber++;
        loadGifts();
    }

    @Override
    protected void initData() {
        // Resets pageNumber to 1 before loading, so a reload never continues from an advanced
        // page.
        this.bottomLayout.setVisibility(View.GONE);
        this.pageNumber = 1;
        loadGifts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item index is one less than position, so row 1 maps to item 0. Type 1 opens
        // PhysicalOrderDetailAct and type 3 opens QuanUseDetailAct, each with the item id as extra
        // "id". Type 2 and any other type stay on this screen.
        Integral integral = this.adapter.getItems().get(position - 1);
        if (integral.getType() == 1) {
            Intent intent = new Intent(this, PhysicalOrderDetailAct.class);
            intent.putExtra("id", integral.getId());
            startActivity(intent);
        } else if (integral.getType() == 2) {
            // 该类型不跳转
        } else if (integral.getType() == 3) {
            Intent intent = new Intent(this, QuanUseDetailAct.class);
            intent.putExtra("id", integral.getId());
            startActivity(intent);
        }
    }
}
