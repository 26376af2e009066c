/*
 * Holds an order id and a source string, both null until set. It is marked @Deprecated, so uses of
 * it are flagged.
 */
package com.cytevik.living.entity.dredge;

/**
 * @describe: 预约疏通支付完成后  需要通知第二支付界面结束
 */
@Deprecated
public class PaySuccessEvent {

    private String mOrderId;
    //来源
    private String mFrom;

    public String getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public String getmFrom() {
        return mFrom;
    }

    public void setmFrom(String mFrom) {
        this.mFrom = mFrom;
    }
}
