/*
 * Describes one fee bill: amounts, payment-window strings, status flags, a FeeDetail breakdown for
 * the management fee, a FeeDetail list for other fees and a list of PropertyFeeBill period rows.
 * Every field is a nullable wrapper or reference exposed through a getter and setter. No method
 * computes one amount from another, so totals, discounts and hbUseAmount stay consistent only if
 * the caller sets them that way. Three Boolean fields each have two setters that write the same
 * field. The class implements Serializable, so when an instance is serialized every object it
 * references must be serializable too.
 */
package com.cytevik.living.entity.property;

import java.io.Serializable;
import java.util.List;

/**
 * 物业费
 */
public class PropertyFee implements Serializable {

    /**
     * 客服电话
     */
    private String propertyManageTel;

    /**
     * 是否可编辑折扣金额
     */
    private Boolean isDiscountEditAble;

    /**
     * 请求编号
     */
    private String orderId;

    /**
     * 楼盘全称
     */
    private String groupBuildingDetail;

    /**
     * 已节约金额
     */
    private Double saveAmount;

    /**
     * 是否有下载租金优惠（租金优惠功能，下载按钮是否显示）
     */
    private Boolean isSupport;

    /**
     * 租金优惠下载人数（下载个数）
     */
    private Integer totalSupportCount;


    /**
     * 楼盘ID
     */
    private String groupBuildingId;

    /**
     * Same name and type as the field in PropertyDiscount, but no code here copies values between
     * the two classes.
     */
    private Boolean signStatus;

    /**
     * 月份节省费用
     */
    private Double miniDiscount;

    /**
     * 缴费期限（止）
     */
    private String payLimiteEnd;

    /**
     * 缴费期限（起）
     */
    private String payLimiteStart;


    /**
     * 实付金额
     */
    private Double realAmount;


    /**
     * 实际费用金额
     */
    private Double amount;

    private String id;

    /**
     * true为已交
     */
    private Boolean isPay;

    /**
     * 月份
     */
    private Integer month;

    /**
     * 房间楼盘号详细说明
     */
    private String roomDetail;

    /**
     * 其他费用
     */
    private Double otherFee;

    /**
     * 物业费
     */
    private Double manageFee;


    /**
     * 物业折扣费
     */
    private Double manageFeeDiscount;


    /**
     * 业主名字
     */
    private String proprietorName;

    /**
     * 是否在缴费周期之内
     */
    private Boolean isInPayCycle;

    /**
     * 是否真实用户房产认证用户
     */
    private Boolean isRealRoomCheck;

    /**
     * 实际支付折扣
     */
    private Double amountDiscount;


    /**
     * 是否有详细缴费信息
     */
    private Boolean hasBillInfo;

    /**
     * 物业费分摊项详情
     */
    private FeeDetail ext_manageFeeDetail;

    /**
     * 其他费用分摊项详情
     */
    private List<FeeDetail> ext_otherFeeDetail;

    /**
     * 系统配置的最小金额
     */
    private String miniDiscount_convert_money;

    /**
     * 支付状态
     */
    private Integer payStatus;

    /**
     * 是否可支付物业费
     */
    private Boolean canPayProp;

    /**
     * 是否购买过理财
     */
    private Integer isBuyFinance;

    /**
     * 是否为物业费
     */
    private Boolean isPropFee;

    /**
     * 是否为月租金
     */
    private Boolean isMonthFee;

    /**
     * 缴费类型名称
     */
    private String billTypeName;

    /**
     * 缴费周期名称
     */
    private String billPeriodDesc;


    /**
     * 物业费用列表
     */
    private List<PropertyFeeBill> manageFeeList;

    /**
     * 物管客服电话
     */
    private String jfqTel;

    /**
     * 红包抵扣的金额
     */
    private Double hbUseAmount;

    /**
     * 支付方式
     */
    private Integer paymentWay;





    public String getPropertyManageTel() {
        return propertyManageTel;
    }

    public void setPropertyManageTel(String propertyManageTel) {
        this.propertyManageTel = propertyManageTel;
    }

    public Boolean getIsDiscountEditAble() {
        return isDiscountEditAble;
    }

    public void setIsDiscountEditAble(Boolean isDiscountEditAble) {
        this.isDiscountEditAble = isDiscountEditAble;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGroupBuildingDetail() {
        return groupBuildingDetail;
    }

    public void setGroupBuildingDetail(String groupBuildingDetail) {
        this.groupBuildingDetail = groupBuildingDetail;
    }

    public Double getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(Double saveAmount) {
        this.saveAmount = saveAmount;
    }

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

    public String getGroupBuildingId() {
        return groupBuildingId;
    }

    public void setGroupBuildingId(String groupBuildingId) {
        this.groupBuildingId = groupBuildingId;
    }

    public Boolean getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Boolean signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * A single value for the whole bill; each PropertyFeeBill row in manageFeeList carries its own
     * miniDiscount, and nothing here sums the rows into this field.
     */
    public Double getMiniDiscount() {
        return miniDiscount;
    }

    public void setMiniDiscount(Double miniDiscount) {
        this.miniDiscount = miniDiscount;
    }

    /**
     * Plain String, not parsed; comparing deadlines means parsing in the caller, and unlike
     * PropertyDiscount there is no Long form here.
     */
    public String getPayLimiteEnd() {
        return payLimiteEnd;
    }

    public void setPayLimiteEnd(String payLimiteEnd) {
        this.payLimiteEnd = payLimiteEnd;
    }

    public String getPayLimiteStart() {
        return payLimiteStart;
    }

    public void setPayLimiteStart(String payLimiteStart) {
        this.payLimiteStart = payLimiteStart;
    }

    /**
     * Returns realAmount exactly as last set; it is not recalculated from amount, manageFee,
     * otherFee, the discounts or hbUseAmount, so after changing any of those the caller must set
     * it again.
     */
    public Double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(Double realAmount) {
        this.realAmount = realAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null until set, so a caller testing it directly in an if statement or with ! unboxes it and
     * throws NullPointerException when no value was stored; Boolean.TRUE.equals(getIsPay()) avoids
     * that.
     */
    public Boolean getIsPay() {
        return isPay;
    }

    public void setIsPay(Boolean isPay) {
        this.isPay = isPay;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public String getRoomDetail() {
        return roomDetail;
    }

    public void setRoomDetail(String roomDetail) {
        this.roomDetail = roomDetail;
    }

    public Double getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(Double otherFee) {
        this.otherFee = otherFee;
    }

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

    public String getProprietorName() {
        return proprietorName;
    }

    public void setProprietorName(String proprietorName) {
        this.proprietorName = proprietorName;
    }

    public Boolean getIsInPayCycle() {
        return isInPayCycle;
    }

    public void setIsInPayCycle(Boolean isInPayCycle) {
        this.isInPayCycle = isInPayCycle;
    }

    public Boolean getIsRealRoomCheck() {
        return isRealRoomCheck;
    }

    public void setIsRealRoomCheck(Boolean isRealRoomCheck) {
        this.isRealRoomCheck = isRealRoomCheck;
    }

    public Double getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(Double amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public Boolean getHasBillInfo() {
        return hasBillInfo;
    }

    public void setHasBillInfo(Boolean hasBillInfo) {
        this.hasBillInfo = hasBillInfo;
    }

    public FeeDetail getExt_manageFeeDetail() {
        return ext_manageFeeDetail;
    }

    public void setExt_manageFeeDetail(FeeDetail ext_manageFeeDetail) {
        this.ext_manageFeeDetail = ext_manageFeeDetail;
    }

    /**
     * Returns the list reference itself rather than a copy, so adding or removing entries through
     * the returned list changes this object; it is null until a list is set.
     */
    public List<FeeDetail> getExt_otherFeeDetail() {
        return ext_otherFeeDetail;
    }

    public void setExt_otherFeeDetail(List<FeeDetail> ext_otherFeeDetail) {
        this.ext_otherFeeDetail = ext_otherFeeDetail;
    }

    /**
     * A String here but a Double in PropertyDiscount under the same name, so code that copies it
     * across must parse or format it, and a non-numeric string fails Double parsing.
     */
    public String getMiniDiscount_convert_money() {
        return miniDiscount_convert_money;
    }

    public void setMiniDiscount_convert_money(String miniDiscount_convert_money) {
        this.miniDiscount_convert_money = miniDiscount_convert_money;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Boolean getCanPayProp() {
        return canPayProp;
    }

    public void setCanPayProp(Boolean canPayProp) {
        this.canPayProp = canPayProp;
    }

    /**
     * Integer, not Boolean, despite the is prefix; the values it may take are not defined in this
     * class, so compare against the codes the producing side uses rather than treating non-zero as
     * true.
     */
    public Integer getIsBuyFinance() {
        return isBuyFinance;
    }

    public void setIsBuyFinance(Integer isBuyFinance) {
        this.isBuyFinance = isBuyFinance;
    }

    public Boolean getIsPropFee() {
        return isPropFee;
    }

    public void setIsPropFee(Boolean isPropFee) {
        this.isPropFee = isPropFee;
    }

    public Boolean getIsMonthFee() {
        return isMonthFee;
    }

    public void setIsMonthFee(Boolean isMonthFee) {
        this.isMonthFee = isMonthFee;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getBillPeriodDesc() {
        return billPeriodDesc;
    }

    public void setBillPeriodDesc(String billPeriodDesc) {
        this.billPeriodDesc = billPeriodDesc;
    }

    /**
     * Writes the same field as setIsInPayCycle; whichever of the two is called last decides the
     * stored value.
     */
    public void setInPayCycle(Boolean inPayCycle) {
        isInPayCycle = inPayCycle;
    }

    /**
     * Second setter for isRealRoomCheck alongside setIsRealRoomCheck; the two write the same
     * field.
     */
    public void setRealRoomCheck(Boolean realRoomCheck) {
        isRealRoomCheck = realRoomCheck;
    }

    /**
     * Same field as setIsDiscountEditAble; there is still only one getter, getIsDiscountEditAble.
     */
    public void setDiscountEditAble(Boolean discountEditAble) {
        isDiscountEditAble = discountEditAble;
    }

    public List<PropertyFeeBill> getManageFeeList() {
        return manageFeeList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here; its PropertyFeeBill elements implement Serializable.
     */
    public void setManageFeeList(List<PropertyFeeBill> manageFeeList) {
        this.manageFeeList = manageFeeList;
    }

    public String getJfqTel() {
        return jfqTel;
    }

    public void setJfqTel(String jfqTel) {
        this.jfqTel = jfqTel;
    }

    /**
     * Returned as set; hbUseAmount is not subtracted from amount or realAmount anywhere in this
     * class.
     */
    public Double getHbUseAmount() {
        return hbUseAmount;
    }

    public void setHbUseAmount(Double hbUseAmount) {
        this.hbUseAmount = hbUseAmount;
    }

    /**
     * Integer code with no meanings defined here; null until set.
     */
    public Integer getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(Integer paymentWay) {
        this.paymentWay = paymentWay;
    }
}
