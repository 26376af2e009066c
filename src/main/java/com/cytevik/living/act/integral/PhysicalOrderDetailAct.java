/*
 * Order detail screen for a physical points gift. Each load reads the id extra, posts it as
 * orderId to the order detail endpoint, and gives PhysicalOrderDetailCallback this activity. The
 * view fields are package-private and bound in initViews, so classes in this package can fill them
 * from the response. Both onCreate and initData start a load.
 */
package com.cytevik.living.act.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;

/**
 * 积分商城实物礼品订单详情页面
 */
public class PhysicalOrderDetailAct extends BaseAct {

    LinearLayout orderLayout;
    TextView orderNoText;
    TextView createTimeText;
    TextView statusText;

    TextView receiverText;
    TextView phoneText;
    TextView addressText;

    ImageView productImage;
    TextView productNameText;
    TextView pointText;
    TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for anything the base
        // class does during creation.
        setContentView(R.layout.physical_order_detail);
        super.onCreate(savedInstanceState);
        titleView.setText("订单详情");
        loadOrderDetail();
    }

    @Override
    protected void initViews() {
        super.initViews();

        orderLayout = (LinearLayout) findViewById(R.id.order_layout);
        orderNoText = (TextView) findViewById(R.id.order_no_text);
        createTimeText = (TextView) findViewById(R.id.create_time_text);
        statusText = (TextView) findViewById(R.id.status_text);

        receiverText = (TextView) findViewById(R.id.receiver_text);
        phoneText = (TextView) findViewById(R.id.order_phone_text);
        addressText = (TextView) findViewById(R.id.order_address_text);

        productImage = (ImageView) findViewById(R.id.product_image);
        productNameText = (TextView) findViewById(R.id.product_name_text);
        pointText = (TextView) findViewById(R.id.product_point_text);
        countText = (TextView) findViewById(R.id.product_count_text);
    }

    private void loadOrderDetail() {
        RequestParams params = new RequestParams();
        // Read on every call instead of stored, so every load uses the id extra of the current
        // intent.
        String id = getIntent().getStringExtra("id");
        params.put("orderId", id);
        HttpManager.getDefault().post("pointProduct/qryOrderDetailCommProduct.json", params, new PhysicalOrderDetailCallback(this));
    }

    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        loadOrderDetail();
    }
}
