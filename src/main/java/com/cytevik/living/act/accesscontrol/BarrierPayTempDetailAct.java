/*
 * Shows the result of a temporary barrier-gate parking payment for one order. onCreate reads the
 * order id, the car, the pay type and a from-payment flag from the Intent, then initData asks the
 * server for the order detail. BarrierPayTempDetailCallback is expected to hand the reply to
 * showDetail, which fills the views. The back key is swallowed, so the right button is the way
 * out. When the screen was reached straight from a payment, that button first broadcasts the car
 * on the EventBus.
 */
package com.cytevik.living.act.accesscontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.entity.accesscontrol.PaymentDetailBean;
import com.cytevik.living.entity.event.accesscontrol.EventCarInfoChanged;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;

import java.io.Serializable;

/**
 * 道闸临时缴费详情
 */
public class BarrierPayTempDetailAct extends BaseAct implements View.OnClickListener {

    private TextView payFeeView;// 支付金额

    private TextView resultDesView;//支付状态

    private TextView payMethodView;// 支付方式

    private TextView payTimeView;// 支付时间

    private TextView orderNoView;// 订单号

    private TextView payTimeLabel;

    private String orderId;

    private boolean fromPay;

    private PayType payType;

    /**
     * Starts as an empty CarInfo and is replaced only when the "carinfo" extra really is a
     * CarInfo. It is only read again when it is sent out in EventCarInfoChanged on close.
     */
    CarInfo carInfo = new CarInfo();

    @Override
    protected void initData() {
        // Only orderId is sent. If the "id" extra was absent, the request carries a null orderId.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        HttpManager.getDefault().post("access/getCarKeyOrderDetail.json", params, new BarrierPayTempDetailCallback(this));
    }

    void showDetail(PaymentDetailBean paydetail) {
        // A null bean is only logged, so every view keeps its layout text.
        if (paydetail == null) {
            Logger.log("the paybean is NULL");
        } else {
            payFeeView.setText(paydetail.getPay_fee());
            resultDesView.setText(paydetail.getResultDes());
            orderNoView.setText(paydetail.getOrder_no());
            // 2.支付方式
            if (TextUtils.isEmpty(paydetail.getPay_method())) {
                if (PayType.ALIPAY.equals(payType)) {
                    payMethodView.setText("支付宝支付");
                } else if (PayType.WEIXINPAY.equals(payType)) {
                    payMethodView.setText("微信支付");
                } else if (PayType.SHUANGQIANPAY.equals(payType)) {
                    payMethodView.setText("双乾支付");
                } else if (PayType.PROTOCALPAY.equals(payType)) {
                    payMethodView.setText("红包消费券支付");
                }
            } else {
                payMethodView.setText(paydetail.getPay_method());
            }
            // 3.支付成功时间
            if (TextUtils.isEmpty(paydetail.getPay_time())) {
                payTimeLabel.setVisibility(View.GONE);
                payTimeView.setVisibility(View.GONE);
            } else {
                payTimeView.setText(paydetail.getPay_time());
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    protected void initViews() {
        super.initViews();
        payFeeView = (TextView) findViewById(R.id.pay_fee_tv);
        payMethodView = (TextView) findViewById(R.id.barrier_pay_method_tv);
        payTimeView = (TextView) findViewById(R.id.barrier_pay_time_tv);
        orderNoView = (TextView) findViewById(R.id.order_no_tv);
        resultDesView = (TextView) findViewById(R.id.result_des_tv);
        payTimeLabel = (TextView) findViewById(R.id.barrier_pay_time_label_tv);
        Button finishLayout = (Button) findViewById(R.id.right_btn);
        finishLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.barrier_pay_temp_detail_act);
        // The extras are read before super.onCreate, so any setup the base class runs from there
        // already sees them.
        Serializable s = getIntent().getSerializableExtra("carinfo");
        if (s instanceof CarInfo) carInfo = (CarInfo) s;
        orderId = getIntent().getStringExtra("id");
        // Defaults to false, so a screen opened without the flag never posts the car-changed
        // event.
        fromPay = getIntent().getBooleanExtra("mIsFromPay", false);
        payType = (PayType) getIntent().getSerializableExtra("payType");
        super.onCreate(savedInstanceState);
        initData();

    }

    /**
     * Left empty, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.right_btn:
                // Only a screen opened right after paying tells EventBus subscribers about the
                // car. The event carries whatever carInfo holds, which may be the empty default.
                if (fromPay) {
                    EventCarInfoChanged changed = new EventCarInfoChanged();
                    changed.setCarInfo(carInfo);
                    EventBus.getDefault().post(changed);
                }
                this.finish();
                break;

            default:
                break;
        }

    }

}
