/*
 * Shows the outcome of a door-access fee payment for one order id. onCreate takes the order id and
 * pay type from the Intent. It then schedules PayResultRunnable to run on the main thread after
 * 5000 ms, so initData is not called at creation. initData asks the server for the order detail,
 * and PayDetailCallback is expected to pass it to showDetail. showDetail fills the amount, method,
 * time and result text. initDoorService starts DoorService with its init action.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.accesscontrol.PaymentDetailBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.service.DoorService;
import com.cytevik.living.util.HttpManager;

/**
 * 门禁缴费支付结果
 */
public class DoorPayResultDetailAct extends BaseAct implements View.OnClickListener {

    /**
     * Shows the raw fee text. payAmountView shows the same value with a "¥" prefix.
     */
    private TextView payFeeView;// 应付金额

    private TextView payAmountView;// 支付金额

    private TextView payMethodView;// 支付方式

    private TextView payTimeView;// 支付时间

    private TextView resultDesView;

    private TextView payTimeLabel;

    private String orderId;

    private PayType payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pay_detail_act);
        // Unlike the other screens, the extras are read only after super.onCreate.
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("id");
        payType = (PayType) getIntent().getSerializableExtra("payType");
        // A Handler created in onCreate runs its task on the main thread. Here the delay is 5000
        // ms.
        new Handler().postDelayed(new PayResultRunnable(this), 5000);
    }

    void showDetail(PaymentDetailBean doordetail) {
        // A null detail changes nothing, and the views keep their layout text.
        if (doordetail != null) {
            // 1.应付金额
            payFeeView.setText(doordetail.getPay_fee());
            // Both amount views come from the same pay_fee field, e.g. "30.00" is shown as "30.00"
            // and "¥30.00".
            payAmountView.setText("¥" + doordetail.getPay_fee());
            // 2.支付方式
            if (TextUtils.isEmpty(doordetail.getPay_method())) {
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
                payMethodView.setText(doordetail.getPay_method());
            }
            // 3.支付成功时间
            if (TextUtils.isEmpty(doordetail.getPay_time())) {
                payTimeView.setVisibility(View.GONE);
                payTimeLabel.setVisibility(View.GONE);
            } else {
                payTimeView.setText(doordetail.getPay_time());
            }
            // 4.支付说明
            resultDesView.setText(doordetail.getResultDes());
        }
    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        HttpManager.getDefault().post("access/qryDoorKeydetail.json", params, new PayDetailCallback(this));
    }

    final void initDoorService() {
        // The service is named explicitly, with the application context, and started with the init
        // action string.
        startService(new Intent(
                "action.doorservice.init", null,
                HynApplication.getInstance(), DoorService.class));
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    protected void initViews() {
        super.initViews();
        Button finishLayout = (Button) findViewById(R.id.right_btn);
        finishLayout.setOnClickListener(this);

        payFeeView = (TextView) findViewById(R.id.pay_fee_tv);
        payAmountView = (TextView) findViewById(R.id.pay_amount);
        payMethodView = (TextView) findViewById(R.id.pay_method_tv);
        payTimeView = (TextView) findViewById(R.id.pay_time_tv);
        resultDesView = (TextView) findViewById(R.id.result_des_tv);
        payTimeLabel = (TextView) findViewById(R.id.pay_time_label_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                finish();
                break;
            default:
                break;
        }

    }
}
