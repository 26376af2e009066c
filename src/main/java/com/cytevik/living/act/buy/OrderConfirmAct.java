/*
 * Order confirmation screen, marked deprecated, that shows the products given in the shops extra
 * with a delivery address and submits them as one order. onCreate registers a local broadcast
 * receiver for the default-shipping update action, then requests the default address and the
 * product details. Those callbacks, like the submit callback, receive this activity. Tapping the
 * address area chooses an address screen based on shippingAddress and hasAddress. Submitting is
 * refused with a toast until hasAddress is true.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.buy.ShopCarConfirmAdapter;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.text.DecimalFormat;

/**
 * 订单确认
 */
@Deprecated
public class OrderConfirmAct extends BaseAct implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903160);
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        // Passed on unchanged as productList, both when checking products and when submitting the
        // order.
        shopsParam = launchIntent.getStringExtra("shops");
        isAllProducts = launchIntent.getBooleanExtra("isAll", false);

        // Delivered only inside this app through LocalBroadcastManager; the receiver is built with
        // this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                defaultAddressReceiver,
                new IntentFilter("cn.fantasia.broad.updata.default.shipping"));
        titleView.setText("订单确认");
        loadDefaultAddress();
        // 加载商品清单列表
        loadProductInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        addressLayout = (RelativeLayout) findViewById(R.id.ll_shipping_address);
        productListView = (LinearListView) findViewById(R.id.ll_product_list);
        consigneeNameText = (TextView) findViewById(R.id.tv_consignee_name);
        consigneePhoneText = (TextView) findViewById(R.id.tv_consignee_phone);
        consigneeAddressText = (TextView) findViewById(R.id.tv_consignee_address);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        freightText = (TextView) findViewById(R.id.tv_freight);
        discountText = (TextView) findViewById(R.id.tv_order_discount);
        submitButton = (TextView) findViewById(R.id.tv_submit_order);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        loadingView = findViewById(R.id.loading_mask_view);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private Intent launchIntent;

    private TextView submitButton;

    private RelativeLayout addressLayout;

    TextView shopNameText;

    LinearListView productListView;

    ShopCarConfirmAdapter productAdapter;

    TextView consigneeNameText;

    TextView consigneePhoneText;

    TextView consigneeAddressText;

    TextView freightText;

    TextView discountText;

    TextView totalPriceText;

    View loadingView;

    /**
     * Starts false, so submitting is refused until it is set to true.
     */
    boolean hasAddress = false;

    ShippingAdress shippingAddress;

    String shopsParam;

    private boolean isAllProducts;

    /**
     * Always gives two decimals, so 3.5 becomes "3.50" and 12 becomes "12.00".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_shipping_address:
                // There are three cases. With no address object, a blank address form opens. An
                // address with hasAddress true opens the address list. An address with hasAddress
                // false opens the form with form set to 1 and prefilled with that address.
                if (shippingAddress == null) {
                    intent.setClass(this, ShippingAddressInfoAct.class);
                } else {
                    if (hasAddress) {
                        intent.setClass(this, ShippingAddressListAct.class);
                    } else {
                        intent.setClass(this, ShippingAddressInfoAct.class);
                        intent.putExtra("form", 1);
                        intent.putExtra("info", shippingAddress);
                    }
                }
                startActivity(intent);
                break;
            case R.id.tv_submit_order:
                // 提交订单
                if (!hasAddress) {
                    ToastUtils.showToast(this, "请完善收货信息");
                    return;
                }
                // Reached only with hasAddress true, and shippingAddress must then be non-null
                // because its id is read here.
                RequestParams params = new RequestParams();
                params.put("deliveryAddressId", shippingAddress.getId());
                params.put("productList", shopsParam);
                HttpManager.getDefault().post("ebuy/submitOrderMulti.json",
                        params, new OrderConfirmCallback(this));
                break;
            default:
                break;
        }
    }

    private void loadProductInfo() {
        // 商品数量
        RequestParams p = null;
        // When all products are confirmed, p stays null and the request carries no productList.
        if (!isAllProducts) {
            p = new RequestParams();
            p.put("productList", shopsParam);
        }
        HttpManager.getDefault().post("ebuy/checkProdctInfo.json", p,
                new OrderInfoCallback(this));
    }

    private void loadDefaultAddress() {
        RequestParams p = new RequestParams();
        HttpManager.getDefault().post("ebuy/qryDeliveryAddressDetailDefault.json",
                p, new OrderAddressCallback(this));
    }

    /**
     * Field initializers run when the activity object is built, so the receiver exists before
     * onCreate registers it.
     */
    private AddressReceiver defaultAddressReceiver = new AddressReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so the update broadcast stops reaching this
        // activity once it is destroyed.
        if (defaultAddressReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    defaultAddressReceiver);
        }
    }
}
