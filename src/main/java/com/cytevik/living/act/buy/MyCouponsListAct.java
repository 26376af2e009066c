/*
 * Lets the user pick coupons for an order and returns the chosen coupon ids to the screen that
 * started it. onCreate reads the order price, the highest coupon value allowed, the full coupon
 * list and the suggested ids from the launch intent. It sums the suggested coupons into
 * selectedTotal, colours that total red when it exceeds maxUseValue, and pre-selects those coupons
 * in a SurpriseAdapter in select mode. Selection changes go to CouponSelectionListener and row
 * taps to CouponItemClickListener, both built with this activity. The action button asks for
 * confirmation when over the limit, otherwise it returns the ids and finishes.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.property.SurpriseAdapter;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.widget.ConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCouponsListAct extends BaseAct implements View.OnClickListener {

    private ListView couponListView;

    SurpriseAdapter couponAdapter;

    private View emptyView;

    TextView totalDiscountText;

    private double orderPrice;

    /**
     * Taken from the couponsValue extra, 0 when missing, and handed back with the selected ids in
     * its current value.
     */
    double couponsValue;

    /**
     * Limit the selected coupons may add up to, from maxUseCouponsValue (0 when missing). A total
     * above it turns the text red and makes the action button ask before accepting.
     */
    double maxUseValue;

    /**
     * Sum of hbAmount over the selected coupons; it starts at 0 and is first built from the
     * suggested ids.
     */
    double selectedTotal;

    private TextView orderPriceText;

    private TextView maxUseText;

    private TextView maxDiscountText;

    private List<Surprise> totalCoupons;

    private List<String> suggestedCouponIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903141);
        super.onCreate(savedInstanceState);
        Intent launchIntent = getIntent();
        // Whenever suggestCouponIdList is present, totalCouponsList must be present too, since
        // both loops walk it.
        suggestedCouponIds = (List<String>) launchIntent
                .getSerializableExtra("suggestCouponIdList");
        totalCoupons = (List<Surprise>) launchIntent
                .getSerializableExtra("totalCouponsList");
        maxUseValue = launchIntent.getDoubleExtra("maxUseCouponsValue", 0d);
        orderPrice = launchIntent.getDoubleExtra("orderPrice", 0d);
        couponsValue = launchIntent.getDoubleExtra("couponsValue", 0d);
        orderPriceText.setText(getResources().getString(2131493297) + orderPrice);
        maxUseText.setText("最多可使用订单金额" + launchIntent.getStringExtra("percent"));
        maxDiscountText
                .setText(getResources().getString(2131493297) + maxUseValue);

        if (suggestedCouponIds != null) {
            // Each suggested id is matched against every coupon. With suggested ids a and c over
            // coupons a 5.00, b 3.00 and c 2.50, the total is 7.50.
            for (int i = 0; i < suggestedCouponIds.size(); i++) {
                for (int j = 0; j < totalCoupons.size(); j++) {
                    if ((suggestedCouponIds.get(i))
                            .equals(totalCoupons.get(j).getId())) {
                        selectedTotal += totalCoupons.get(j).getHbAmount();
                    }
                }
            }
            totalDiscountText.setText(getResources().getString(2131493297)
                    + String.format("%.2f", selectedTotal));
        } else {
            totalDiscountText.setText(getResources().getString(2131493297)
                    + String.format("%.2f", selectedTotal));
        }
        // Rounds to cents for the comparison below. For example, 1.1 plus 2.2 sums to
        // 3.3000000000000003, which becomes 3.3 and so does not count as over a limit of 3.3.
        selectedTotal = Math.round(selectedTotal * 100) / 100.0;
        if (selectedTotal > maxUseValue) {
            int selectedColor = Color.RED;
            totalDiscountText.setTextColor(selectedColor);
        } else {
            int selectedColor = Color.argb(0xff, 0x49, 0xa7, 0xf5); // argb
            totalDiscountText.setTextColor(selectedColor);
        }
        couponAdapter = new SurpriseAdapter(this, totalCoupons);
        couponAdapter.setSelectMode(true);
        couponAdapter.setListener(new CouponSelectionListener(this));
        // The adapter was built from totalCoupons, so index i names the same coupon in both. A
        // coupon is marked selected when its id equals any suggested id.
        if (suggestedCouponIds != null && suggestedCouponIds.size() > 0) {
            for (int i = 0; i < totalCoupons.size(); i++) {
                for (int m = 0; m < suggestedCouponIds.size(); m++) {
                    if ((totalCoupons.get(i).getId())
                            .equals(suggestedCouponIds.get(m))) {
                        couponAdapter.getItem(i).setSelect(true);
                    }
                }
            }
        }
        couponListView.setAdapter(couponAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        actionButton = (Button) findViewById(R.id.btn_action);
        couponListView = (ListView) findViewById(R.id.lv_coupons);
        emptyView = LayoutInflater.from(this).inflate(2130903491, null);
        couponListView.setEmptyView(emptyView);
        orderPriceText = (TextView) findViewById(R.id.tv_racoupons_money);
        totalDiscountText = (TextView) findViewById(R.id.tv_raorder_discount);
        maxUseText = (TextView) findViewById(R.id.tv_coupons_max_money);
        maxDiscountText = (TextView) findViewById(R.id.tv_raorder_maxuse);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        actionButton.setOnClickListener(this);
        couponListView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                if (selectedTotal > maxUseValue) {
                    // In the over-limit case the dialog's confirm and cancel listeners decide what
                    // happens; each gets this activity and the dialog.
                    final ConfirmDialog dialog = new ConfirmDialog(this, 2131427401, true);
                    dialog.setMessage("土豪，您的消费券选多了，确定使用？");
                    dialog.setConfirmButton("确认", new CouponConfirmClickListener(this, dialog));
                    dialog.setCancelButton("取消", new CouponCancelClickListener(this, dialog));
                    dialog.show();
                } else {
                    // The launching intent is reused as the result, so its other extras go back
                    // too. suggestCouponIdList is replaced by the ids selected now, in list order.
                    Intent i = getIntent();
                    if (couponAdapter != null) {
                        List<String> couponsList = new ArrayList<String>();
                        for (Surprise coupon : couponAdapter.getItems()) {
                            if (coupon.isSelect()) {
                                couponsList.add(coupon.getId());
                            }
                        }
                        i.putExtra("suggestCouponIdList", (Serializable) couponsList);
                        i.putExtra("couponsValue", couponsValue);
                        setResult(RESULT_OK, i);
                    }
                    // finish runs even when couponAdapter is null; no result was set then, so the
                    // caller sees RESULT_CANCELED.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
