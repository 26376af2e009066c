/*
 * List of saved real-name identities with pull-to-refresh. loadIdentities either fills the adapter
 * with built-in sample entries while useServer is false, its default, or requests a page of 20
 * from the server through RealIdentityListCallback. Tapping a non-default row asks the server to
 * make it the default, long-pressing a non-default row offers deletion, and the action button
 * opens the editor in NEW mode. A RealIdentityRefreshReceiver is registered for a local broadcast
 * action from onCreate to onDestroy.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.buy.RealIdentityAdapter;
import com.cytevik.living.entity.buy.OperateType;
import com.cytevik.living.entity.buy.ShoppingRealIdentityBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.ArrayList;
import java.util.List;

public class ShoppingRealIdentityAct extends BaseAct implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        OnRefreshListener {

	PullToRefreshListView refreshListView;
	ListView listView;
	View emptyView;
	/**
	 * Not assigned in this class; while false the list shows only sample entries and no request is
	 * made.
	 */
	boolean useServer;
	RealIdentityAdapter adapter;
	String cachedResult;
	/**
	 * 1-based page number; reset to 1 on refresh and incremented on load-more.
	 */
	int pageIndex = 1;
	private RealIdentityRefreshReceiver receiver = new RealIdentityRefreshReceiver(
			this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_real_identity);
        super.onCreate(savedInstanceState);

		LocalBroadcastManager.getInstance(this).registerReceiver(
				receiver,
				new IntentFilter("cn.fantasia.broad.updata.shippinglist"));

        titleView.setText(R.string.shopping_delivery_address_person_identify_title);
        setActionText(getResources().getString(R.string.shopping_delivery_address_person_identify_add_new));
		loadIdentities();
    }

	@Override
    protected void initViews() {
        super.initViews();
        emptyView = findViewById(R.id.base_empty_view);
        refreshListView = (PullToRefreshListView) findViewById(R.id.base_listview);
        listView = refreshListView.getRefreshableView();
    }

	@Override
    protected void initListeners() {
        super.initListeners();
        actionButton.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
		// initData restarts from the first page.
		pageIndex = 1;
		loadIdentities();
    }
    
	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadIdentities();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		loadIdentities();
	}


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the editor in NEW mode with no identity_bean, so its inputs start empty;
            // startActivity means no result comes back here.
            case R.id.btn_action:
                Intent intent = new Intent(this, ShoppingEidtRealIdentityAct.class);
                intent.putExtra("operateType", OperateType.NEW);
                startActivity(intent);
                break;
        }
    }

	/**
	 * Sample path: hides the empty view, ends any refresh animation and restricts the list to
	 * pull-down, so load-more is not offered.
	 */
	final void loadIdentities() {
		if (!useServer) {
			emptyView.setVisibility(View.GONE);
			refreshListView.onRefreshComplete();
			refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			loadSampleIdentities();
		} else {
			// pageNum fixes the page size at 20.
			RequestParams params = new RequestParams();
			params.put("page", String.valueOf(pageIndex));
			params.put("pageNum", "20");
			HttpManager.getDefault().request(HttpMethod.GET,
                    "ebuy/qryDeliveryAddressList.json", params,
                    new RealIdentityListCallback(this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		// List positions are one ahead of the adapter's indexes, so one is subtracted; example:
		// tapping the first identity gives position 1 and index 0.
		i--;
        Logger.log("默认身份证：" + i + ":" + adapter.getSelectedPosition());
        // Tapping the current default does nothing; otherwise SetDefaultIdentityCallback receives
        // the index along with the server's reply.
        if (i != adapter.getSelectedPosition()) {
            RequestParams params = new RequestParams();
            params.put("id", adapter.getIdentities().get(i).getId());
            HttpManager.getDefault().post("ebuy/setDefaultDeliveryAddress.json", params,
                    new SetDefaultIdentityCallback(this, i));
        }
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View arg0,
			final int position, long arg3) {
		// Same one-row shift as in onItemClick.
		int p = position - 1;
		Logger.log(adapter.getSelectedPosition() + ":" + p);
		// 默认项不能删除
		if (adapter.getSelectedPosition() != p) {
			// 弹出 删除信息
			DialogUtils.showSingleChoiceDialog(this,null,new String[]{"删除"}, null,
					new RealIdentityDeleteClick(this, p));
		}
		return false;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this)
					.unregisterReceiver(receiver);
		}
    }
 
    /**
     * Three fixed entries with only the first marked default; each call replaces the adapter.
     */
    private void loadSampleIdentities() {
        List<ShoppingRealIdentityBean> identities = new ArrayList<ShoppingRealIdentityBean>();
        ShoppingRealIdentityBean identityBean = new ShoppingRealIdentityBean();
        identityBean.setIdentify("363752199511086968");
        identityBean.setIdName("隔壁老王");
        identityBean.setIsDefault(true);
        identities.add(identityBean);
        identityBean = new ShoppingRealIdentityBean();
        identityBean.setIdentify("362751197910105665");
        identityBean.setIdName("老王他爹");
        identityBean.setIsDefault(false);
        identities.add(identityBean);
        identityBean = new ShoppingRealIdentityBean();
        identityBean.setIdentify("361755199912128989");
        identityBean.setIdName("老王的对象");
        identityBean.setIsDefault(false);
        identities.add(identityBean);
        adapter = new RealIdentityAdapter(this, identities);
        listView.setAdapter(adapter);
    }
}
