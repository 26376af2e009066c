/*
 * Holds the data for one product as a mutable bean: names and images, cash and point prices,
 * delivery and supplier details, specifications, buyers, film tickets, remaining stock and an
 * operation flag with its name. Each field is read and written through a plain getter and setter
 * with no validation, so callers fill it field by field in any order. getFilmTickets is the only
 * accessor that changes a value on the way out. As a Serializable class it can be written whole by
 * Java serialization, which succeeds only if every object reachable from its lists is serializable
 * too.
 */
package com.cytevik.living.entity.buy;

import com.cytevik.living.entity.UserData;

import java.io.Serializable;
import java.util.List;

/**
 * @描述:商品信息实体类
 */
public class Shop implements Serializable {
    /**
     * Keeping the UID fixed at 1 lets earlier serialized instances still deserialize after fields
     * are added or removed. Changing it makes those older forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String picBase; //图片
    private String picBaseMini;
    private String nameMini;//商品mini名称
    private String name; //商品名称
    /**
     * Null until set. Unboxing it to int then throws NullPointerException, as with every other
     * unset Integer, Long or Double field here.
     */
    private Integer selNum; //标志是否 选种
    /**
     * Cash price and discount price are stored exactly as given. No relation between price,
     * priceDiscount and savePrice is computed or checked in this class.
     */
    private Double price;
    private Double priceDiscount;
    private String priceUnit;
    private String desc;//介绍
    private String specification;//规格
    private String picSpecial;
    private String defaultDeliveryName;//	String		否		默认交货方式：快递/自提
    private String defaultDeliveryFee;//邮费
    private String supplyMerchantName;
    private Integer pointType;//	Integer		否		1: 乐享币  2: 拣货币
    /**
     * The point price is a Long while the discounted point price below is a Double, so comparing
     * the two needs a conversion.
     */
    private Long pricePoint;//	Long		否		商品的乐享币/拣货币价格
    private Double priceDiscountPoint;//	Double		否		折扣乐享币/拣货币价格
    /**
     * Starts at 1, so a fresh Shop counts as one unit. setProductQty still accepts null or zero,
     * and nothing here rejects them.
     */
    private Integer productQty = 1;//	Integer		否		用户选择要买多少个SKU商品
    private Integer specialProductType;//	Integer		否		特殊兑换券商品类型：0：普通商品  1：特殊兑换券商品
    private String convertProcess;
    private String attentionInfo;
    private String priceDiscountPointDesc;
    private String applicationRang; // 使用范围
    /**
     * The string endTime and the numeric endTimeLong are set separately, and changing one does not
     * update the other.
     */
    private String endTime;
    private Long endTimeLong; //订单预订商品过期时间
    /**
     * Every list here is stored and returned by reference without a copy. Changes a caller makes
     * to a list it passed in or got back therefore show up in this object.
     */
    private List<String> picMiniDescs;
    private List<String> picBigDescs;
    private List<ProductSpec> ebuyProductSpecList; //商品规格
    private Long ext_userCurrPoint;//	Long	是	为正常返回时的扩展字段，用于存放用户当时的拼客币、乐享币、拣货币 注： 1、以上字段为非必填时，根据是否为空判断是否为该字段赋值 2、只有数字为0或负数时，才会认为该字段为0或负数 3、以上价格单位为分
    private List<UserData> buyerList;//	List		是		购买该商品的用户列表
    private Double priceOnShelf;// 上架金额
    private Double savePrice;//节省金额拣货相关
    private Integer leftCount;//商品剩余的可售数
    private Integer supplyType;//物流来源类型 0-乐居物流  1-品牌物流
    private Double deliveMoney;//拣货业务，商品配送费
    private Integer filmTickets;  // 赠送影票张数
    private List<FilmTicket> filmTicketList;
    /**
     * Initialised from OpType.DEFAULT.getmType() rather than left at the int default, so a new
     * Shop reports the DEFAULT code until setOpType is called.
     */
    private int opType = OpType.DEFAULT.getmType(); //操作标志位 0:未操作 1:移除
    /**
     * Starts as an empty string, so getOpName returns non-null unless setOpName(null) is called.
     */
    private String opName = ""; // 操作名称

    /**
     * Returns a primitive int, so unlike the wrapper-typed numeric fields it can never yield null.
     */
    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getDefaultDeliveryFee() {
        return defaultDeliveryFee;
    }

    public void setDefaultDeliveryFee(String defaultDeliveryFee) {
        this.defaultDeliveryFee = defaultDeliveryFee;
    }

    public String getSupplyMerchantName() {
        return supplyMerchantName;
    }

    public void setSupplyMerchantName(String supplyMerchantName) {
        this.supplyMerchantName = supplyMerchantName;
    }

    /**
     * Returns 1 on a fresh object because of the field initialiser. It returns null only after
     * setProductQty(null).
     */
    public Integer getProductQty() {
        return productQty;
    }

    public void setProductQty(Integer productQty) {
        this.productQty = productQty;
    }

    /**
     * Declared among the accessors but serialized like any other instance field. It is null until
     * setEbuyAuthList is called.
     */
    private List<EbuyAuth> ebuyAuthList; //生成商城订单的权限属性

    public List<EbuyAuth> getEbuyAuthList() {
        return ebuyAuthList;
    }

    public void setEbuyAuthList(List<EbuyAuth> ebuyAuthList) {
        this.ebuyAuthList = ebuyAuthList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicBase() {
        return picBase;
    }

    public void setPicBase(String picBase) {
        this.picBase = picBase;
    }

    public String getPicBaseMini() {
        return picBaseMini;
    }

    public void setPicBaseMini(String picBaseMini) {
        this.picBaseMini = picBaseMini;
    }

    public String getDefaultDeliveryName() {
        return defaultDeliveryName;
    }

    public void setDefaultDeliveryName(String defaultDeliveryName) {
        this.defaultDeliveryName = defaultDeliveryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSelNum() {
        return selNum;
    }

    public void setSelNum(Integer selNum) {
        this.selNum = selNum;
    }

    public Integer getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(Integer leftCount) {
        this.leftCount = leftCount;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(Double priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public String getPicSpecial() {
        return picSpecial;
    }

    public void setPicSpecial(String picSpecial) {
        this.picSpecial = picSpecial;
    }

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public Long getPricePoint() {
        return pricePoint;
    }

    public void setPricePoint(Long pricePoint) {
        this.pricePoint = pricePoint;
    }

    public Double getPriceDiscountPoint() {
        return priceDiscountPoint;
    }

    public void setPriceDiscountPoint(Double priceDiscountPoint) {
        this.priceDiscountPoint = priceDiscountPoint;
    }

    public Integer getSpecialProductType() {
        return specialProductType;
    }

    public void setSpecialProductType(Integer specialProductType) {
        this.specialProductType = specialProductType;
    }

    public String getPriceDiscountPointDesc() {
        return priceDiscountPointDesc;
    }

    public void setPriceDiscountPointDesc(String priceDiscountPointDesc) {
        this.priceDiscountPointDesc = priceDiscountPointDesc;
    }

    public String getApplicationRang() {
        return applicationRang;
    }

    public void setApplicationRang(String applicationRang) {
        this.applicationRang = applicationRang;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(Long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    public String getConvertProcess() {
        return convertProcess;
    }

    public void setConvertProcess(String convertProcess) {
        this.convertProcess = convertProcess;
    }

    public String getAttentionInfo() {
        return attentionInfo;
    }

    public void setAttentionInfo(String attentionInfo) {
        this.attentionInfo = attentionInfo;
    }

    public List<String> getPicMiniDescs() {
        return picMiniDescs;
    }

    public void setPicMiniDescs(List<String> picMiniDescs) {
        this.picMiniDescs = picMiniDescs;
    }

    public List<String> getPicBigDescs() {
        return picBigDescs;
    }

    public void setPicBigDescs(List<String> picBigDescs) {
        this.picBigDescs = picBigDescs;
    }

    public List<ProductSpec> getEbuyProductSpecList() {
        return ebuyProductSpecList;
    }

    public void setEbuyProductSpecList(List<ProductSpec> ebuyProductSpecList) {
        this.ebuyProductSpecList = ebuyProductSpecList;
    }

    public Long getExt_userCurrPoint() {
        return ext_userCurrPoint;
    }

    public void setExt_userCurrPoint(Long ext_userCurrPoint) {
        this.ext_userCurrPoint = ext_userCurrPoint;
    }

    public List<UserData> getBuyerList() {
        return buyerList;
    }

    public void setBuyerList(List<UserData> buyerList) {
        this.buyerList = buyerList;
    }

    public Integer getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(Integer supplyType) {
        this.supplyType = supplyType;
    }

    public Double getDeliveMoney() {
        return deliveMoney;
    }

    public void setDeliveMoney(Double deliveMoney) {
        this.deliveMoney = deliveMoney;
    }

    public Double getPriceOnShelf() {
        return priceOnShelf;
    }

    public void setPriceOnShelf(Double priceOnShelf) {
        this.priceOnShelf = priceOnShelf;
    }

    public Double getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(Double savePrice) {
        this.savePrice = savePrice;
    }

    /**
     * An unset or null count reads as 0. For example, after setFilmTickets(null) this returns 0,
     * and after setFilmTickets(2) it returns 2.
     */
    public Integer getFilmTickets() {
        return filmTickets == null ? 0 : filmTickets;
    }

    /**
     * Stores null as given. The 0 substitution happens only on read, so the serialized field
     * itself can still be null.
     */
    public void setFilmTickets(Integer filmTickets) {
        this.filmTickets = filmTickets;
    }

    /**
     * The list and the filmTickets count are set independently, so the count is not derived from
     * this list's size.
     */
    public List<FilmTicket> getFilmTicketList() {
        return filmTicketList;
    }

    public void setFilmTicketList(List<FilmTicket> filmTicketList) {
        this.filmTicketList = filmTicketList;
    }

    public String getNameMini() {
        return nameMini;
    }

    public void setNameMini(String nameMini) {
        this.nameMini = nameMini;
    }
}
