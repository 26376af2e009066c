/*
 * Carries discount and payment-window figures for one bill period as nullable wrapper fields with
 * plain accessors; no method computes, checks or converts anything. The payment window is held
 * twice: as Long values in payLimiteStartTimeLong and payLimiteEndTimeLong, and as Strings in
 * payLimiteStart and payLimiteEnd. Nothing here keeps the two forms in agreement, so a caller that
 * changes one must update the other itself.
 */
package com.cytevik.living.entity.property;

/**
 * 物业费收折扣相关
 */
public class PropertyDiscount {

    /**
     * 折扣金额
     */
    private Double discount;

    /**
     * 中奖用户ID
     */
    private String prizeUserId;

    /**
     * 中奖用户信息
     */
    private String prizeUserInfo;

    /**
     * 住户参与签到状态
     */
    private Boolean signStatus;

    /**
     * Boxed Integer, so null means unset; no range check runs, so month holds whatever the caller
     * gives it, 0 or 13 included.
     */
    private Integer year;
    private Integer month;

    /**
     * 已节约金额
     */
    private Double saveAmount;

    /**
     * 支付状态
     */
    private Integer payStatus;

    /**
     * 缴费期限（起）
     */
    private Long payLimiteStartTimeLong;

    /**
     * 缴费期限（止）
     */
    private Long payLimiteEndTimeLong;

    /**
     * 缴费地址
     */
    private String payBillAddress;

    /**
     * 是否有下载租金优惠
     */
    private Boolean isSupport;

    /**
     * 租金优惠下载人数
     */
    private Integer totalSupportCount;

    /**
     * 租金优惠系统配置，转真实金额
     */
    private Double miniDiscount_convert_money;

    /**
     * 楼盘ID
     */
    private String GroupBuildingId;

    /**
     * Stored as given; nothing here derives it from year and month.
     */
    private Integer monthDistanceCount;

    /**
     * 缴费期限（起）
     */
    private String payLimiteStart;

    /**
     * 缴费期限（止）
     */
    private String payLimiteEnd;

    /**
     * 能不能缴纳物业费
     */
    private Boolean canPayProp;

    /**
     * Returns the boxed Double; assigning it to a primitive double when discount was never set
     * throws NullPointerException on unboxing, and the same applies to every wrapper getter in
     * this class.
     */
    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getPrizeUserId() {
        return prizeUserId;
    }

    public void setPrizeUserId(String prizeUserId) {
        this.prizeUserId = prizeUserId;
    }

    public String getPrizeUserInfo() {
        return prizeUserInfo;
    }

    public void setPrizeUserInfo(String prizeUserInfo) {
        this.prizeUserInfo = prizeUserInfo;
    }

    public Boolean getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Boolean signStatus) {
        this.signStatus = signStatus;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Double getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(Double saveAmount) {
        this.saveAmount = saveAmount;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Returns the Long form of the window start; the String form from getPayLimiteStart is a
     * separate field and can differ if only one was set.
     */
    public Long getPayLimiteStartTimeLong() {
        return payLimiteStartTimeLong;
    }

    public void setPayLimiteStartTimeLong(Long payLimiteStartTimeLong) {
        this.payLimiteStartTimeLong = payLimiteStartTimeLong;
    }

    public Long getPayLimiteEndTimeLong() {
        return payLimiteEndTimeLong;
    }

    public void setPayLimiteEndTimeLong(Long payLimiteEndTimeLong) {
        this.payLimiteEndTimeLong = payLimiteEndTimeLong;
    }

    public String getPayBillAddress() {
        return payBillAddress;
    }

    public void setPayBillAddress(String payBillAddress) {
        this.payBillAddress = payBillAddress;
    }

    /**
     * Because the field is a Boolean wrapper, not primitive boolean, JavaBeans introspection
     * recognises only a get-prefixed reader, so this method exposes the property isSupport.
     */
    public Boolean getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(Boolean isSupport) {
        this.isSupport = isSupport;
    }

    public Integer getTotalSupportCount() {
        return totalSupportCount;
    }

    public void setTotalSupportCount(Integer totalSupportCount) {
        this.totalSupportCount = totalSupportCount;
    }

    /**
     * Held as Double here, whereas PropertyFee keeps a field of the same name as a String, so
     * moving the value between the two classes needs an explicit conversion.
     */
    public Double getMiniDiscount_convert_money() {
        return miniDiscount_convert_money;
    }

    public void setMiniDiscount_convert_money(Double miniDiscount_convert_money) {
        this.miniDiscount_convert_money = miniDiscount_convert_money;
    }

    public String getGroupBuildingId() {
        return GroupBuildingId;
    }

    /**
     * The field name starts with a capital letter, so the parameter groupBuildingId does not
     * shadow it and the assignment needs no this prefix; renaming the parameter to GroupBuildingId
     * would make the line assign the parameter to itself.
     */
    public void setGroupBuildingId(String groupBuildingId) {
        GroupBuildingId = groupBuildingId;
    }

    public Integer getMonthDistanceCount() {
        return monthDistanceCount;
    }

    public void setMonthDistanceCount(Integer monthDistanceCount) {
        this.monthDistanceCount = monthDistanceCount;
    }

    public String getPayLimiteStart() {
        return payLimiteStart;
    }

    public void setPayLimiteStart(String payLimiteStart) {
        this.payLimiteStart = payLimiteStart;
    }

    public String getPayLimiteEnd() {
        return payLimiteEnd;
    }

    public void setPayLimiteEnd(String payLimiteEnd) {
        this.payLimiteEnd = payLimiteEnd;
    }

    public Boolean getCanPayProp() {
        return canPayProp;
    }

    public void setCanPayProp(Boolean canPayProp) {
        this.canPayProp = canPayProp;
    }
}
