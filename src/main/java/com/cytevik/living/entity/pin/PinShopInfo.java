/*
 * Serializable bean for one group-buy listing, filled through setters and read through getters.
 * Core fields describe the listing itself: title, description, contact, prices, goal count,
 * delivery mode, dates and status codes. Fields prefixed ext_ carry extra data alongside it: the
 * creator, the pictures, the current user's ownership code and permission flags, support and
 * reservation counts, the reservers, and the first comment with the total comment count. Boxed
 * Integer, Double and Long fields may be null when absent, while int and boolean fields fall back
 * to 0 and false.
 */
package com.cytevik.living.entity.pin;

import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.square.WeiboComment;

import java.io.Serializable;
import java.util.List;

/**
 * 拼单
 */
public class PinShopInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a missing id can be null; compare ids with equals, not ==, since Integer identity
     * holds only for small cached values.
     */
    private Integer id;
    private String userId;
    private String title;
    private String desc;
    /**
     * Contact text as one string; no format is checked here.
     */
    private String contectInfo;
    /**
     * Only the value 2 is given a meaning here; 0 is the default when unset.
     */
    private int status; // 2 已结束
    private int deliveryStatus; // 1 发货单
    /**
     * Both prices are boxed, so either can be null, and unboxing a null one in arithmetic throws
     * NullPointerException.
     */
    private Double marketPrice;
    private Double realPrice;
    /**
     * Unit text kept apart from the Double prices so those stay numeric.
     */
    private String priceUnit;
    /**
     * Goal count as a nullable Integer, unlike the int counters further down that default to 0.
     */
    private Integer goalCount;
    private int sendType; // 1 自提，2 送货上门
    private String selfAddress;
    /**
     * Send date kept as text, while the end date is held as a Long in endDateLong.
     */
    private String sendDate;
    /**
     * Nullable Long, so test for null before unboxing it to compare with another time value.
     */
    private Long endDateLong;
    /**
     * Creation time kept as text; no parsing happens in this class.
     */
    private String createTime;
    /**
     * Creator's profile as a nested UserData object.
     */
    private UserData ext_createUser;
    /**
     * List of PinPicInfo entries, null until set.
     */
    private List<PinPicInfo> ext_picList;
    private String ext_defaultIcon;
    /**
     * Kept as an int code rather than a boolean, unlike the ext_is flags below.
     */
    private int ext_userBelong; // 1 属于当前用户
    /**
     * These four flags default to false when never set.
     */
    private boolean ext_isSupported;
    private boolean ext_isEditAble;
    private boolean ext_isDeleteAble;
    private boolean ext_deliverAble;
    /**
     * These int counters default to 0, while the two reserve counts below are Integer and may be
     * null.
     */
    private int ext_totalSupportCount;
    private int ext_currUserCount;
    /**
     * Boxed counts: null means absent, and unboxing null into an int throws NullPointerException.
     */
    private Integer ext_currUserReserveCount;
    private Integer ext_reserveCount;
    /**
     * Residents entries for those who reserved, null until set.
     */
    private List<Residents> ext_reserveUserList;
    /**
     * A total count held alongside one WeiboComment, not the full comment list.
     */
    private Integer ext_commentTotalCount;
    private WeiboComment ext_firstComment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContectInfo() {
        return contectInfo;
    }

    public void setContectInfo(String contectInfo) {
        this.contectInfo = contectInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(Double realPrice) {
        this.realPrice = realPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Integer getGoalCount() {
        return goalCount;
    }

    public void setGoalCount(Integer goalCount) {
        this.goalCount = goalCount;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getSelfAddress() {
        return selfAddress;
    }

    public void setSelfAddress(String selfAddress) {
        this.selfAddress = selfAddress;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public Long getEndDateLong() {
        return endDateLong;
    }

    public void setEndDateLong(Long endDateLong) {
        this.endDateLong = endDateLong;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public UserData getExt_createUser() {
        return ext_createUser;
    }

    public void setExt_createUser(UserData ext_createUser) {
        this.ext_createUser = ext_createUser;
    }

    public List<PinPicInfo> getExt_picList() {
        return ext_picList;
    }

    public void setExt_picList(List<PinPicInfo> ext_picList) {
        this.ext_picList = ext_picList;
    }

    public String getExt_defaultIcon() {
        return ext_defaultIcon;
    }

    public void setExt_defaultIcon(String ext_defaultIcon) {
        this.ext_defaultIcon = ext_defaultIcon;
    }

    public int getExt_userBelong() {
        return ext_userBelong;
    }

    public void setExt_userBelong(int ext_userBelong) {
        this.ext_userBelong = ext_userBelong;
    }

    public boolean getExt_isSupported() {
        return ext_isSupported;
    }

    public void setExt_isSupported(boolean ext_isSupported) {
        this.ext_isSupported = ext_isSupported;
    }

    public boolean getExt_isEditAble() {
        return ext_isEditAble;
    }

    public void setExt_isEditAble(boolean ext_isEditAble) {
        this.ext_isEditAble = ext_isEditAble;
    }

    public boolean getExt_isDeleteAble() {
        return ext_isDeleteAble;
    }

    public void setExt_isDeleteAble(boolean ext_isDeleteAble) {
        this.ext_isDeleteAble = ext_isDeleteAble;
    }

    public boolean getExt_deliverAble() {
        return ext_deliverAble;
    }

    public void setExt_deliverAble(boolean ext_deliverAble) {
        this.ext_deliverAble = ext_deliverAble;
    }

    public int getExt_totalSupportCount() {
        return ext_totalSupportCount;
    }

    public void setExt_totalSupportCount(int ext_totalSupportCount) {
        this.ext_totalSupportCount = ext_totalSupportCount;
    }

    public int getExt_currUserCount() {
        return ext_currUserCount;
    }

    public void setExt_currUserCount(int ext_currUserCount) {
        this.ext_currUserCount = ext_currUserCount;
    }

    public Integer getExt_currUserReserveCount() {
        return ext_currUserReserveCount;
    }

    public void setExt_currUserReserveCount(Integer ext_currUserReserveCount) {
        this.ext_currUserReserveCount = ext_currUserReserveCount;
    }

    public Integer getExt_reserveCount() {
        return ext_reserveCount;
    }

    public void setExt_reserveCount(Integer ext_reserveCount) {
        this.ext_reserveCount = ext_reserveCount;
    }

    public List<Residents> getExt_reserveUserList() {
        return ext_reserveUserList;
    }

    public void setExt_reserveUserList(List<Residents> ext_reserveUserList) {
        this.ext_reserveUserList = ext_reserveUserList;
    }

    public Integer getExt_commentTotalCount() {
        return ext_commentTotalCount;
    }

    public void setExt_commentTotalCount(Integer ext_commentTotalCount) {
        this.ext_commentTotalCount = ext_commentTotalCount;
    }

    public WeiboComment getExt_firstComment() {
        return ext_firstComment;
    }

    public void setExt_firstComment(WeiboComment ext_firstComment) {
        this.ext_firstComment = ext_firstComment;
    }
}
