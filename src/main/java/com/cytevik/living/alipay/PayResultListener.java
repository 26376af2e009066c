package com.cytevik.living.alipay;

/**
 * 支付结果回调接口
 */
public interface PayResultListener {
    /**
     * 支付成功回调
     */
    void onPaySuccess(int payType, String orderId);

    /**
     * 支付结果确认中，需要等待查询订单状态
     */
    void onPayPending(int payType, String orderId);

    /**
     * 支付失败回调
     */
    void onPayFailed(int payType, String orderId);
}
