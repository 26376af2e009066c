/*
 * Holds one shop order: identifiers, status codes with their display text, payment details, money
 * totals, the delivery address and a list of per-supplier OrderGys groups. It computes nothing.
 * Every total is stored exactly as set, so the fields agree only if callers keep them in step.
 * Most fields are boxed, so any of them may be null, and unboxing a null throws
 * NullPointerException.
 */
package com.cytevik.living.entity.buy;

import java.util.List;

/**
 * 商城订单
 */
public class Order {

    private Integer orderId;
    private String orderNo;
    /**
     * orderStatus is text, so compare it with equals against strings such as "1", not with an int.
     */
    private String orderStatus; // 1 待付款
    private String orderStatusShow;
    private Integer clientPayStatus; // 2 客户端已付款
    /**
     * This is an Integer while PayWay.type is a String, so the two need converting before they can
     * be compared.
     */
    private Integer payMethod; // 1 微信，2 支付宝，3 银联
    private String payTime;
    private Double totalAmount;
    private Double totalCouponAmount;
    private Double deliveryFee;
    /**
     * Like the other Double totals, this is stored as given. Nothing here derives it from
     * totalAmount, totalCouponAmount or deliveryFee.
     */
    private Double ext_totalMoney;
    private Integer ext_totalCount;
    private ShippingAdress deliveryAddress;
    /**
     * Each OrderGys groups one supplier's products with its delivery data. The list is kept by
     * reference.
     */
    private List<OrderGys> productInfo;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusShow() {
        return orderStatusShow;
    }

    public void setOrderStatusShow(String orderStatusShow) {
        this.orderStatusShow = orderStatusShow;
    }

    public Integer getClientPayStatus() {
        return clientPayStatus;
    }

    public void setClientPayStatus(Integer clientPayStatus) {
        this.clientPayStatus = clientPayStatus;
    }

    public Integer getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public void setTotalCouponAmount(Double totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getExt_totalMoney() {
        return ext_totalMoney;
    }

    public void setExt_totalMoney(Double ext_totalMoney) {
        this.ext_totalMoney = ext_totalMoney;
    }

    public Integer getExt_totalCount() {
        return ext_totalCount;
    }

    public void setExt_totalCount(Integer ext_totalCount) {
        this.ext_totalCount = ext_totalCount;
    }

    public ShippingAdress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(ShippingAdress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public List<OrderGys> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<OrderGys> productInfo) {
        this.productInfo = productInfo;
    }
}
