/*
 * Mutable bean for one repair request, filled through setters and read through getters. It holds
 * the request itself (building group, type name, content, submit time, state code and process
 * description), a list of picture URLs, enable and support flags with a support count, and ext_
 * fields for the repairer as a Technician and a comment preview.
 */
package com.cytevik.living.entity.property;

import com.cytevik.living.entity.square.WeiboComment;

import java.util.List;

/**
 * 报修
 */
public class RepairInfo {

    private Integer id;
    /**
     * Building group id kept as a string.
     */
    private String groupBuildingId;
    private String repairTypeName;
    private String repairContent;
    /**
     * Submit time as text, not parsed here.
     */
    private String submitTime;
    /**
     * Only 3 is given a meaning; unset, it reads 0.
     */
    private int repairState; // 3 已完成
    private String processDesc;
    /**
     * Plain URL strings, unlike PinShopInfo, which wraps each picture in PinPicInfo.
     */
    private List<String> picList;
    /**
     * These field names start with is, so the accessors become getIsEnable and getIsSupport rather
     * than isEnable and isSupport.
     */
    private boolean isEnable;
    private boolean isSupport;
    /**
     * Boxed count that may be null, unlike the boolean isSupport, which defaults to false.
     */
    private Integer totalSupportCount;
    private Technician ext_repairer;
    /**
     * A total comment count paired with a single first WeiboComment, so only one comment is held
     * here.
     */
    private Integer ext_commentTotalCount;
    private WeiboComment ext_firstComments;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGroupBuildingId() {
        return groupBuildingId;
    }

    public void setGroupBuildingId(String groupBuildingId) {
        this.groupBuildingId = groupBuildingId;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getRepairState() {
        return repairState;
    }

    public void setRepairState(int repairState) {
        this.repairState = repairState;
    }

    public String getProcessDesc() {
        return processDesc;
    }

    public void setProcessDesc(String processDesc) {
        this.processDesc = processDesc;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public Integer getTotalSupportCount() {
        return totalSupportCount;
    }

    public void setTotalSupportCount(Integer totalSupportCount) {
        this.totalSupportCount = totalSupportCount;
    }

    public Technician getExt_repairer() {
        return ext_repairer;
    }

    public void setExt_repairer(Technician ext_repairer) {
        this.ext_repairer = ext_repairer;
    }

    public Integer getExt_commentTotalCount() {
        return ext_commentTotalCount;
    }

    public void setExt_commentTotalCount(Integer ext_commentTotalCount) {
        this.ext_commentTotalCount = ext_commentTotalCount;
    }

    public WeiboComment getExt_firstComments() {
        return ext_firstComments;
    }

    public void setExt_firstComments(WeiboComment ext_firstComments) {
        this.ext_firstComments = ext_firstComments;
    }
}
