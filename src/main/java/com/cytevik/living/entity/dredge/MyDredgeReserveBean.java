/*
 * Holds one dredging reservation with its repair worker, rating and payment details, and
 * implements Parcelable so it can be passed between Android components. Only eight fields travel
 * in the parcel. writeToParcel writes them in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order into a fresh bean. Every other field comes out of a parcel as null,
 * or as false for ext_isContainCoupon. Adding a parcelled field means changing both methods in
 * step.
 */
package com.cytevik.living.entity.dredge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的疏通预约单
 */
public class MyDredgeReserveBean implements Parcelable {

    private String id;
    private Integer orderId;
    private String billNo;
    private String type; // 类型名称
    private String status;
    private String content;
    private List<String> picInfo;
    private String address;
    private String submitDate;
    private String expectDate;
    private String repairName;
    private String repairUrl;
    private String repairPhone;
    private String repairIdNumber;
    private Integer serviceCount; // 服务次数
    private Integer level; // 评价等级
    private String payAmount;
    /**
     * A Double that is not parcelled, so after a round trip through a parcel it is null.
     */
    private Double orderSaveAmount;
    private boolean ext_isContainCoupon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(List<String> picInfo) {
        this.picInfo = picInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getRepairUrl() {
        return repairUrl;
    }

    public void setRepairUrl(String repairUrl) {
        this.repairUrl = repairUrl;
    }

    public String getRepairPhone() {
        return repairPhone;
    }

    public void setRepairPhone(String repairPhone) {
        this.repairPhone = repairPhone;
    }

    public String getRepairIdNumber() {
        return repairIdNumber;
    }

    public void setRepairIdNumber(String repairIdNumber) {
        this.repairIdNumber = repairIdNumber;
    }

    public Integer getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(Integer serviceCount) {
        this.serviceCount = serviceCount;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public Double getOrderSaveAmount() {
        return orderSaveAmount;
    }

    public void setOrderSaveAmount(Double orderSaveAmount) {
        this.orderSaveAmount = orderSaveAmount;
    }

    public boolean isExt_isContainCoupon() {
        return ext_isContainCoupon;
    }

    public void setExt_isContainCoupon(boolean ext_isContainCoupon) {
        this.ext_isContainCoupon = ext_isContainCoupon;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only what DredgeEvaluateActvity shows and sends goes into the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel's layout. createFromParcel must read the same
        // types in the same order, or every later field is read from the wrong place.
        dest.writeString(id);
        dest.writeString(repairUrl);
        dest.writeString(repairName);
        dest.writeString(repairIdNumber);
        dest.writeString(repairPhone);
        dest.writeString(payAmount);
        // writeValue is used for the boxed Integers because it writes a type tag and so keeps
        // null. writeInt would need unboxing and would throw on null.
        dest.writeValue(serviceCount);
        dest.writeValue(level);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild beans from a parcel.
     */
    public static final Parcelable.Creator<MyDredgeReserveBean> CREATOR = new Parcelable.Creator<MyDredgeReserveBean>() {

        // Creates an empty typed array of the given size for the framework; its slots start as
        // null.
        @Override
        public MyDredgeReserveBean[] newArray(int size) {
            return new MyDredgeReserveBean[size];
        }

        @Override
        public MyDredgeReserveBean createFromParcel(Parcel source) {
            // Starts from the no-arg constructor, so fields not read below keep their defaults.
            // orderId, billNo, type, status, content, picInfo, address, submitDate, expectDate and
            // orderSaveAmount stay null, and ext_isContainCoupon stays false.
            MyDredgeReserveBean bean = new MyDredgeReserveBean();
            bean.setId(source.readString());
            bean.setRepairUrl(source.readString());
            bean.setRepairName(source.readString());
            bean.setRepairIdNumber(source.readString());
            bean.setRepairPhone(source.readString());
            bean.setPayAmount(source.readString());
            // readValue reads the type tag that writeValue wrote and returns null for a null
            // Integer, so the cast passes null through unchanged.
            bean.setServiceCount((Integer) source.readValue(Integer.class.getClassLoader()));
            bean.setLevel((Integer) source.readValue(Integer.class.getClassLoader()));
            return bean;
        }
    };
}
