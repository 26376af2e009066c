/*
 * One period row within PropertyFee's manageFeeList: a description and three fee figures as
 * nullable Doubles with plain accessors, with no calculation between them. Being Serializable lets
 * it travel inside a serialized PropertyFee.
 */
package com.cytevik.living.entity.property;

import java.io.Serializable;

/**
 * 物业费用列表项
 */
public class PropertyFeeBill implements Serializable{


    /**
     * 优惠期限描述
     */
    private String billPeriodDesc;
    /**
     * 物业费用
     */
    private Double manageFee;
    /**
     * 物业费折扣
     */
    private Double manageFeeDiscount;
    /**
     * 下载租金折扣
     */
    private Double miniDiscount;


    public String getBillPeriodDesc() {
        return billPeriodDesc;
    }

    public void setBillPeriodDesc(String billPeriodDesc) {
        this.billPeriodDesc = billPeriodDesc;
    }

    /**
     * Null when unset, so unboxing to double without a check throws NullPointerException.
     */
    public Double getManageFee() {
        return manageFee;
    }

    public void setManageFee(Double manageFee) {
        this.manageFee = manageFee;
    }

    public Double getManageFeeDiscount() {
        return manageFeeDiscount;
    }

    public void setManageFeeDiscount(Double manageFeeDiscount) {
        this.manageFeeDiscount = manageFeeDiscount;
    }

    public Double getMiniDiscount() {
        return miniDiscount;
    }

    public void setMiniDiscount(Double miniDiscount) {
        this.miniDiscount = miniDiscount;
    }
}
