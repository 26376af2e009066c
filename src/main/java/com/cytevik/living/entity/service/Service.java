/*
 * Mutable bean describing one supplier store: descriptive text, type ids, pictures, contact
 * entries and per-user values such as the collect flag, claim status and distance. No field is
 * validated or defaulted, so every field starts null until a setter runs. Getters hand back the
 * stored reference itself, so a list obtained from getExt_PicList, getExt_ContectList or
 * getExt_totalPointDataList is the same object the bean holds.
 */
package com.cytevik.living.entity.service;

import com.cytevik.living.entity.square.WeiboComment;

import java.util.List;

public class Service {

    /**
     * This class does not override equals or hashCode, so two instances with the same id are still
     * distinct keys in sets and maps, unlike the square entities that compare by id.
     */
    private String id;
    private List<String> ext_PicList;// 供应商门店图片地址
    private String desc;// 描述信息
    private String openHoursDesc;// 营业时间描述
    private String name;// 供应商名称
    private String addressDetail;// 服务地点
    /**
     * Numeric-looking values such as this one, ext_ContectTotalCallCount, ext_distance and
     * ext_starLevel are stored as strings and passed through unconverted. Callers must parse them
     * and handle null or non-numeric text themselves.
     */
    private String avgConsume;// 平均消费
    private List<Business> ext_ContectList;// 联系方式
    /**
     * Kept as a string rather than a Boolean, and nothing in this class maps or checks its values.
     */
    private String ext_CollectFlag;// 是否被当前用户收藏
    private String ext_ContectTotalCallCount;// 联系方式总被拨打次数

    private WeiboComment ext_firstComments;// 返回第一次评论
    private String supplyTypeTopId;// 顶级服务类型id
    private String supplyTypeId;// 二级服务类型id
    /**
     * Boxed, so it stays null when unset; unboxing getIsPropertySuggest() straight into a boolean
     * then throws NullPointerException.
     */
    private Boolean isPropertySuggest;// 是否是物业建议
    private String ext_distance;// 我的位置距门店位置距离
    private String ext_starLevel; // 门店星级评分
    private String picUrl; // 门店图片路径
    /**
     * Integer rather than int, so null means no count was set; using it in arithmetic auto-unboxes
     * it and throws NullPointerException when null.
     */
    private Integer ext_commentTotalCount;
    private String ext_groupBuildSupplyRelaId; //门店楼盘ID
    /**
     * Boxed like the count above, so null is possible when no status was set.
     */
    private Integer ext_currUser_claimStatus;//登录用户对该门店的认领状态
    private String ext_currUser_claimDesc;//登录用户认领申请拒绝原因
    /**
     * Null when unset, so test it against Boolean.TRUE rather than unboxing it.
     */
    private Boolean ext_isClaimedSucc;//拥有者是否是已经认证的用户
    private List<CommentPointMap> ext_totalPointDataList;//门店各维度得分
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getExt_PicList() {
        return ext_PicList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are visible
     * through getExt_PicList.
     */
    public void setExt_PicList(List<String> ext_PicList) {
        this.ext_PicList = ext_PicList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOpenHoursDesc() {
        return openHoursDesc;
    }

    public void setOpenHoursDesc(String openHoursDesc) {
        this.openHoursDesc = openHoursDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAvgConsume() {
        return avgConsume;
    }

    public void setAvgConsume(String avgConsume) {
        this.avgConsume = avgConsume;
    }

    public List<Business> getExt_ContectList() {
        return ext_ContectList;
    }

    public void setExt_ContectList(List<Business> ext_ContectList) {
        this.ext_ContectList = ext_ContectList;
    }

    public String getExt_CollectFlag() {
        return ext_CollectFlag;
    }

    public void setExt_CollectFlag(String ext_CollectFlag) {
        this.ext_CollectFlag = ext_CollectFlag;
    }

    public String getExt_ContectTotalCallCount() {
        return ext_ContectTotalCallCount;
    }

    public void setExt_ContectTotalCallCount(String ext_ContectTotalCallCount) {
        this.ext_ContectTotalCallCount = ext_ContectTotalCallCount;
    }

    public WeiboComment getExt_firstComments() {
        return ext_firstComments;
    }

    public void setExt_firstComments(WeiboComment ext_firstComments) {
        this.ext_firstComments = ext_firstComments;
    }

    public String getSupplyTypeTopId() {
        return supplyTypeTopId;
    }

    public void setSupplyTypeTopId(String supplyTypeTopId) {
        this.supplyTypeTopId = supplyTypeTopId;
    }

    public String getSupplyTypeId() {
        return supplyTypeId;
    }

    public void setSupplyTypeId(String supplyTypeId) {
        this.supplyTypeId = supplyTypeId;
    }

    /**
     * The getter is named getIsPropertySuggest, so JavaBeans introspection reports the property as
     * isPropertySuggest rather than propertySuggest.
     */
    public Boolean getIsPropertySuggest() {
        return isPropertySuggest;
    }

    public void setIsPropertySuggest(Boolean isPropertySuggest) {
        this.isPropertySuggest = isPropertySuggest;
    }

    public String getExt_distance() {
        return ext_distance;
    }

    public void setExt_distance(String ext_distance) {
        this.ext_distance = ext_distance;
    }

    public String getExt_starLevel() {
        return ext_starLevel;
    }

    public void setExt_starLevel(String ext_starLevel) {
        this.ext_starLevel = ext_starLevel;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getExt_commentTotalCount() {
        return ext_commentTotalCount;
    }

    public void setExt_commentTotalCount(Integer ext_commentTotalCount) {
        this.ext_commentTotalCount = ext_commentTotalCount;
    }

    public String getExt_groupBuildSupplyRelaId() {
        return ext_groupBuildSupplyRelaId;
    }

    public void setExt_groupBuildSupplyRelaId(String ext_groupBuildSupplyRelaId) {
        this.ext_groupBuildSupplyRelaId = ext_groupBuildSupplyRelaId;
    }

    public Integer getExt_currUser_claimStatus() {
        return ext_currUser_claimStatus;
    }

    public void setExt_currUser_claimStatus(Integer ext_currUser_claimStatus) {
        this.ext_currUser_claimStatus = ext_currUser_claimStatus;
    }

    public String getExt_currUser_claimDesc() {
        return ext_currUser_claimDesc;
    }

    public void setExt_currUser_claimDesc(String ext_currUser_claimDesc) {
        this.ext_currUser_claimDesc = ext_currUser_claimDesc;
    }

    public Boolean getExt_isClaimedSucc() {
        return ext_isClaimedSucc;
    }

    public void setExt_isClaimedSucc(Boolean ext_isClaimedSucc) {
        this.ext_isClaimedSucc = ext_isClaimedSucc;
    }

    public List<CommentPointMap> getExt_totalPointDataList() {
        return ext_totalPointDataList;
    }

    /**
     * Like the other list setters, this keeps the given reference instead of copying it.
     */
    public void setExt_totalPointDataList(List<CommentPointMap> ext_totalPointDataList) {
        this.ext_totalPointDataList = ext_totalPointDataList;
    }

}
