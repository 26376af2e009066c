/*
 * Base activity for Alipay payments: it loads the server's pay ways, requests pre-pay data, runs
 * the SDK payment on a worker thread and handles the outcome on the main thread. The flow runs
 * requestPrePay, PrePayCallback, startAlipay, PayRunnable, handler, then a delay handler that
 * calls onPaySuccess to mark the order paid. payType is shared state that these later steps read
 * back.
 */
package com.cytevik.living.alipay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.cytevik.living.act.BaseAct;
import com.cytevik.living.entity.buy.PayWay;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AliPayBaseAct extends BaseAct {
   public List<PayWay> payWays = new ArrayList<PayWay>();
    protected String[] payWayNames;
    /**
     * Built on the main thread together with the activity, so the results PayRunnable posts are
     * handled there.
     */
    Handler handler = new PayResultHandler(this);
    // 1 物业费, 2 商城订单, 3 疏通预约
    int payType;
    PayResultListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPayWays();
    }

    void onPaySuccess(int payType, String orderNo) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderNo);
        HttpManager.getDefault().post("ebuy/markOrderClientPayById.json", params, new MarkOrderPaidCallback(this, payType, orderNo));
    }

    /**
     * 调用支付宝支付
     */
    public void startAlipay(String info, int payType, String orderNo) {

        // Set before the thread starts, since the result handler and the delay handlers read it
        // back from the activity.
        this.payType = payType;

        Runnable payRunnable = new PayRunnable(this, info, orderNo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public void requestPrePay(Context context, String orderNo, int payType) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderNo);
        HttpManager.getDefault().post("alipay/prePayRequest.json", params, new PrePayCallback(this, context, payType, orderNo));
    }



    public void loadPayWays() {
        HttpManager.getDefault().request(HttpMethod.GET, "payment/payList.json", null, new PayListCallback(this));
    }

    @Override
    protected void initData() {

        if (payWays == null || payWays.size() == 0) {
            loadPayWays();
        }
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }
}
