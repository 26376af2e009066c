/*
 * Shows the service types passed in the "subList" extra as a list, and opens the fee screen for a
 * tapped type, passing its supply type id as "billTypeId" and its name as "typeName". The list
 * view is looked up in initViews, and the adapter is attached only after super.onCreate has
 * returned.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.property.ServiceTypeAdapter;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class FeeListAct extends BaseAct implements AdapterView.OnItemClickListener {

    private ListView feeListView;

    private View emptyView;

    private ServiceTypeAdapter feeAdapter;

    private List<ServiceType> serviceTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_fee_list);
        super.onCreate(savedInstanceState);
        titleView.setText("物业缴费");
        // The extra is cast unchecked to a list of ServiceType, so the caller must put a
        // serializable list of that type under this key.
        serviceTypes = (List<ServiceType>) this.getIntent().getSerializableExtra("subList");
        feeAdapter = new ServiceTypeAdapter(this,serviceTypes);
        feeListView.setAdapter(feeAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        feeListView = (ListView) findViewById(R.id.listview);
        emptyView = LayoutInflater.from(FeeListAct.this).inflate(R.layout.empty_view,null);
        feeListView.setEmptyView(emptyView);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        feeListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PropertyFeeAct.class);
        // The supply type id becomes the bill type id that PropertyFeeAct reads.
        intent.putExtra("billTypeId", feeAdapter.getItem(position).getSupplyTypeId());
        intent.putExtra("typeName", feeAdapter.getItem(position).getName());
        startActivity(intent);
    }
}
