/*
 * Serializable refund data for one supplier: supplier id and name, a page of RefundProductBean
 * entries with paging strings, and the refund application details. Those details include product
 * count, price, pictures, reasons, status, times, delivery fee, and refund and delivery ids. It
 * only stores values, and nothing is parsed, validated or derived.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;
import java.util.List;

public class RefundBusinessBean implements Serializable{
    private static final long serialVersionUID = -1900169184403008752L;

    /**
     * Paging values are kept as strings, so callers parse hasNext and count themselves. Both stay
     * null until set.
     */
    private String hasNext;
    private String count;
    /**
     * The list reference is stored as given, so changes made through getList show in this object.
     */
    private List<RefundProductBean> list;
    private Integer supplyId;
    private String supplyName;

    public Integer getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(Integer supplyId) {
        this.supplyId = supplyId;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<RefundProductBean> getList() {
        return list;
    }

    public void setList(List<RefundProductBean> list) {
        this.list = list;
    }

    /**
     * 申请退款商品数量
     */
    private String refundproNum;

    /**
     * 申请退款商品价格
     */
    private String refundproPrice;

    /**
     * 申请退款商品的图片集合
     */
    private List<String> refundproPic;

    /**
     * 订单拒绝退款 原因
     */
    private String refundfailReason;

    /**
     * 订单详情中退款原因
     */
    private String refundReason;

    /**
     * 退款中单选框 选择的退款原因
     */
    private String choiceReason;

    /**
     * 退款状态
     */
    private String refundstatus;
    /**
     * 申请退款时间
     */
    private String applytime;
    /**
     * Primitive double, so it reads 0.0 when unset. Every other refund field, including the price
     * and count kept as strings, stays null until set.
     */
    private double deliveryRealFee;
    /**
     * deliID and refundId are plain strings here, and nothing in this class links them to the
     * product list.
     */
    private String deliID;
    private String refundId;
    /**
     * Like applytime, refundTime is kept as text, so its format is whatever the setter received.
     */
    private String refundTime;

    public String getRefundproNum() {
        return refundproNum;
    }

    /**
     * Kept as a string, so any quantity arithmetic needs a parse by the caller. A null or
     * non-numeric value is stored without complaint.
     */
    public void setRefundproNum(String refundproNum) {
        this.refundproNum = refundproNum;
    }

    public String getRefundproPrice() {
        return refundproPrice;
    }

    public void setRefundproPrice(String refundproPrice) {
        this.refundproPrice = refundproPrice;
    }

    public List<String> getRefundproPic() {
        return refundproPic;
    }

    /**
     * Stores the caller's list of picture entries by reference, without copying.
     */
    public void setRefundproPic(List<String> refundproPic) {
        this.refundproPic = refundproPic;
    }

    public String getRefundfailReason() {
        return refundfailReason;
    }

    public void setRefundfailReason(String refundfailReason) {
        this.refundfailReason = refundfailReason;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getChoiceReason() {
        return choiceReason;
    }

    public void setChoiceReason(String choiceReason) {
        this.choiceReason = choiceReason;
    }

    public String getRefundstatus() {
        return refundstatus;
    }

    /**
     * Free text here, and no set of allowed status values is enforced.
     */
    public void setRefundstatus(String refundstatus) {
        this.refundstatus = refundstatus;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public double getDeliveryRealFee() {
        return deliveryRealFee;
    }

    public void setDeliveryRealFee(double deliveryRealFee) {
        this.deliveryRealFee = deliveryRealFee;
    }

    public String getDeliID() {
        return deliID;
    }

    public void setDeliID(String deliID) {
        this.deliID = deliID;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

}
