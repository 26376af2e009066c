/*
 * Shows one order, chosen by the orderId extra and loaded from ebuy/qryOrderDetail.json.
 * OrderDetailCallback receives this activity, and showOrderDetail turns an order JSON string into
 * the consignee, product list, money lines, pay method, pay time and order number. The from extra
 * decides where back leads: 2 reopens MyOrderAct on its paid tab, 3 returns to
 * MyDredgeReserveListActvity, and any other value just closes the screen. The title-bar back
 * action takes the same path.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.dredge.MyDredgeReserveListActvity;
import com.cytevik.living.adapter.buy.OrderDetailGysAdapter;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.entity.buy.OrderGys;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.util.List;

/**
 * 查看订单
 */
public class OrderDetailAct extends BaseAct {

    private String orderId;

    private TextView consigneeNameText;

    private TextView consigneePhoneText;

    private TextView consigneeAddressText;

    private LinearListView productListView;

    private TextView totalAmountText;

    private TextView productTotalText;

    private TextView deliveryFeeText;

    private TextView couponText;

    private TextView payMethodText;

    private TextView payTimeText;

    private TextView orderNoText;

    private TextView payMethodLabel;

    /**
     * Caller tag from the from extra, -1 when absent; only 2 and 3 change back navigation.
     */
    private int fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903161);
        super.onCreate(savedInstanceState);
        titleView.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        fromSource = getIntent().getIntExtra("from", -1);
        loadOrderDetail();
    }

    @Override
    protected void initViews() {
        super.initViews();
        consigneeNameText = (TextView) findViewById(R.id.tv_order_consignee_name);
        consigneePhoneText = (TextView) findViewById(R.id.tv_order_consignee_phone);
        consigneeAddressText = (TextView) findViewById(R.id.tv_order_consignee_address);
        productListView = (LinearListView) findViewById(R.id.ll_product_list);
        totalAmountText = (TextView) findViewById(R.id.tv_total_amount);
        productTotalText = (TextView) findViewById(R.id.tv_shopping_money);
        deliveryFeeText = (TextView) findViewById(R.id.tv_freight_money);
        couponText = (TextView) findViewById(R.id.tv_coupon_money);
        payMethodText = (TextView) findViewById(R.id.tv_pay_method);
        payMethodLabel = (TextView) findViewById(R.id.tv_pay_method_label);
        payTimeText = (TextView) findViewById(R.id.tv_pay_time);
        orderNoText = (TextView) findViewById(R.id.tv_order_no);
    }

    @Override
    protected void initData() {
        // Hides the inherited bottom layout and requests the order again.
        bottomLayout.setVisibility(View.GONE);
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        RequestParams p = new RequestParams();
        p.put("orderId", orderId);
        HttpManager.getDefault().post("ebuy/qryOrderDetail.json", p,
                new OrderDetailCallback(this));
    }

    final void showOrderDetail(String result) {

        // A null or empty result leaves every view as it is.
        if (!TextUtils.isEmpty(result)) {
            bottomView.setVisibility(View.GONE);
            // The parsed order must carry a delivery address, since its fields are read without a
            // check.
            Order order = JSON.parseObject(result, Order.class);
            // The total and coupon amounts are shown with two decimals, so 12.5 appears as ￥12.50.
            // The goods total and delivery fee are shown exactly as their getters return them.
            totalAmountText.setText("￥" + String.format("%.2f", order.getTotalAmount()));
            consigneeNameText.setText(order.getDeliveryAddress().getUserName());
            consigneePhoneText.setText(order.getDeliveryAddress().getUserPhone());
            consigneeAddressText.setText(order.getDeliveryAddress().getAddressTotal());
            List<OrderGys> productInfo = order.getProductInfo();
            OrderDetailGysAdapter productAdapter = new OrderDetailGysAdapter(this, productInfo);
            productListView.setAdapter(productAdapter);
            productTotalText.setText("￥" + order.getExt_totalMoney());
            deliveryFeeText.setText("￥" + order.getDeliveryFee());
            couponText.setText("￥"
                    + String.format("%.2f", order.getTotalCouponAmount()));

            // A null code hides both label and text, 0 hides only the text, and 1 to 9 each name a
            // method. Any other code leaves the text as it was.
            if (order.getPayMethod() != null) {
                switch (order.getPayMethod()) {
                    case 0:
                        payMethodText.setVisibility(View.GONE);
                        break;
                    case 1:
                        payMethodText.setText("微信支付");
                        break;
                    case 2:
                        payMethodText.setText("支付宝支付");
                        break;
                    case 3:
                        payMethodText.setText("银联支付");
                        break;
                    case 4:
                        payMethodText.setText("红包支付");
                        break;
                    case 5:
                        payMethodText.setText("积分支付");
                        break;
                    case 6:
                        payMethodText.setText("微信轻应用支付");
                        break;
                    case 7:
                        payMethodText.setText("优惠券支付");
                        break;
                    case 8:
                        payMethodText.setText("折扣支付");
                        break;
                    case 9:
                        payMethodText.setText("银行卡支付");
                        break;
                }
            } else {
                payMethodLabel.setVisibility(View.GONE);
                payMethodText.setVisibility(View.GONE);
            }

            payTimeText.setText(order.getPayTime());
            // append adds the number after the view's current text instead of replacing it.
            orderNoText.append(order.getOrderNo());
        }
    }

    @Override
    public void onBackPressed() {
        if (fromSource == 2) {
            // "已付款" is the exact value MyOrderAct checks before opening on its paid tab.
            Intent i = new Intent(this, MyOrderAct.class);
            i.putExtra("curItem", "已付款");
            startActivity(i);
        } else if (fromSource == 3) {
            Intent intent = new Intent(this, MyDredgeReserveListActvity.class);
            intent.putExtra("from", "paySuccess");
            // CLEAR_TOP with SINGLE_TOP reuses an existing list activity in the task and closes
            // those above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // This runs in every case, so this screen always closes, including after one of the
        // screens above has been started.
        super.onBackPressed();
    }

    @Override
    public void goBack(View view) {
        // The title-bar back button runs the same from-based navigation as the system back key.
        onBackPressed();
    }

}
