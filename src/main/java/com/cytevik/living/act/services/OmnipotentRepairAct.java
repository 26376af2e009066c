/*
 * Shows a list of repair types fetched from the server, titled with the typeName extra and
 * filtered by an optional parentTypeId extra. loadTypeList builds the GET request and hands the
 * reply to OmnipotentRepairCallback. The header action button, labelled for orders, is wired to
 * OmnipotentRepairClickListener.
 */
package com.cytevik.living.act.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.service.RepairAdapter;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

public class OmnipotentRepairAct extends BaseAct {
    private String parentTypeId;
    String cachedResult;
    ListView listView;
    private View emptyView;
    RepairAdapter typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.repair_layout);
        super.onCreate(savedInstanceState);
        titleView.setText(getIntent().getStringExtra("typeName"));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("我的订单");
        // Read before loadTypeList runs, so the filter is included in the first request.
        parentTypeId = getIntent().getStringExtra("parentTypeId");

        loadTypeList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        actionButton.setOnClickListener(new OmnipotentRepairClickListener(this));
    }

    private void loadTypeList() {
        RequestParams params = new RequestParams();
        // parentTypeId is sent only when it is present and not blank, so a missing extra requests
        // the list without that filter.
        if (!AppUtils.isEmptyOrNullText(parentTypeId)) {
            params.put("parentTypeId", parentTypeId);
        }
        HttpManager.getDefault().request(HttpMethod.GET,
                "dredge/getDredgeTypeListNew.json", params,
                new OmnipotentRepairCallback(this));
    }

    @Override
    protected void initData() {
        // Hides the base class bottom bar on this screen and requests the type list.
        bottomLayout.setVisibility(View.GONE);
        loadTypeList();
    }
}
