/*
 * Lists the period bills passed in the "manageFeeList" extra with PropertyFeeBillAdapter, with an
 * empty view set on the list; initData does nothing, so nothing is fetched here.
 */
package com.cytevik.living.act.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.property.PropertyFeeBillAdapter;

import java.util.List;

public class PeriodPropertyFeeListAct extends BaseAct {
    /**
     * 周期账单
     */
    private ListView listView;
    private View emptyView;
    private PropertyFeeBillAdapter billAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_period_property_fee_list);
        super.onCreate(savedInstanceState);
        titleView.setText("应缴物业费详情");
        // A raw List is read, so the element type is not checked here and the adapter gets
        // whatever the caller put in.
        List feeDetailsEntityList = (List) getIntent().getSerializableExtra("manageFeeList");
        billAdapter = new PropertyFeeBillAdapter(PeriodPropertyFeeListAct.this,feeDetailsEntityList);
        listView.setAdapter(billAdapter);

    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.listview);
        emptyView = LayoutInflater.from(PeriodPropertyFeeListAct.this).inflate(R.layout.empty_view,null);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {

    }
}
