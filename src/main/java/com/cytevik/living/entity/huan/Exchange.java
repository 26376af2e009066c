package com.cytevik.living.entity.huan;

import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.square.WeiboComment;

import java.io.Serializable;
import java.util.List;

/**
 * pojo -- Exchange.java
 */
public class Exchange implements Serializable{
	/**
	 * Every field is a reference type, so each one can be null. For the Integer and Boolean
	 * fields, null is a state of its own, separate from 0 or false. Unboxing a null value throws
	 * NullPointerException, as in if (getShowTop()) or getStatus() + 1, so check for null first.
	 */
	private Integer id;

	private String title;

	private String desc;

	/**
	 * createTime is a plain String. Nothing here parses it or derives createTimeRelative from it,
	 * so the two are set separately and can disagree.
	 */
	private String createTime;
	
	private Integer groupBuildingId;

	private Integer status;
	
	private Boolean showTop;
	
	private Integer type;

	/**
	 * The setter does not limit this to 1 and 2; any value, including null, is stored as given.
	 */
	private Integer ext_userBelong;//是否是自己用户 = 1，否则2；值等于1的时候在前台为发布者添加背景色

	// 暂适用于未登录状态下的页面默认图片展示
	private String ext_defaultIcon;
	
	/**
	 * Stored separately from ext_exchangeRelationList; nothing here keeps this count equal to the
	 * list size.
	 */
	private Integer ext_relationCount;
	
	/** 当前社区已供请求的数量*/
	private Integer requestExchangeCount;

	/** 请求方的配图集合*/
	private List<ExchangePic> picList;

	/** 请求方的配图集合*/
	private List<ExchangePic> ext_picList;

	/** 请求方的好友请求信息集合*/
	private List<RelationExchange> ext_exchangeRelationList;

	/** 当前登录用户与请求发布者较对方的关联*/
	private List<RelationExchange> ext_exchangeRelationListCurrUser;

	/** 请求的关系实体*/
	private RelationExchange ext_exchangeRelationSucc;

	/** 请求发布者的用户信息*/
	private UserData ext_contentOwner;
	
	/**
	 * Holds one comment only; ext_commentTotalCount is set on its own and is not derived from it.
	 */
	private WeiboComment ext_firstComment;
	
	private Integer ext_commentTotalCount;
	
	/**
	 * Neither this count nor ext_isSupported updates the other, so a change in support state means
	 * setting both.
	 */
	private Integer ext_totalSupportCount;
	
	private Boolean ext_isSupported;
	
	private String createTimeRelative;
	
	/*请求方删除按钮显示状态*/
	private Boolean ext_isDeleteAble;

	/**
	 * Getter method for property <tt>id</tt>.
	 *
	 * @return property value of id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Setter method for property <tt>id</tt>.
	 *
	 * @param id value to be assigned to property id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Getter method for property <tt>title</tt>.
	 *
	 * @return property value of title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Setter method for property <tt>title</tt>.
	 *
	 * @param title value to be assigned to property title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Getter method for property <tt>desc</tt>.
	 *
	 * @return property value of desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * Setter method for property <tt>desc</tt>.
	 *
	 * @param desc value to be assigned to property desc
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Getter method for property <tt>ext_picList</tt>.
	 *
	 * @return property value of ext_picList
	 */
	public List<ExchangePic> getExt_picList() {
		return ext_picList;
	}

	/**
	 * Setter method for property <tt>ext_picList</tt>.
	 *
	 * @param ext_picList value to be assigned to property ext_picList
	 */
	public void setExt_picList(List<ExchangePic> ext_picList) {
		this.ext_picList = ext_picList;
	}

	/**
	 * Getter method for property <tt>createTime</tt>.
	 *
	 * @return property value of createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Setter method for property <tt>createTime</tt>.
	 *
	 * @param createTime value to be assigned to property createTime
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Integer getExt_totalSupportCount() {
		return ext_totalSupportCount;
	}

	public void setExt_totalSupportCount(Integer ext_totalSupportCount) {
		this.ext_totalSupportCount = ext_totalSupportCount;
	}

	public Boolean getExt_isSupported() {
		return ext_isSupported;
	}

	public void setExt_isSupported(Boolean ext_isSupported) {
		this.ext_isSupported = ext_isSupported;
	}

	/**
	 * @return the groupBuildingId
	 */
	public Integer getGroupBuildingId() {
		return groupBuildingId;
	}

	/**
	 * @param groupBuildingId the groupBuildingId to set
	 */
	public void setGroupBuildingId(Integer groupBuildingId) {
		this.groupBuildingId = groupBuildingId;
	}

	/**
	 * Getter method for property <tt>status</tt>.
	 *
	 * @return property value of status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * Setter method for property <tt>status</tt>.
	 *
	 * @param status value to be assigned to property status
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Getter method for property <tt>showTop</tt>.
	 *
	 * @return property value of showTop
	 */
	public Boolean getShowTop() {
		return showTop;
	}

	/**
	 * Setter method for property <tt>showTop</tt>.
	 *
	 * @param showTop value to be assigned to property showTop
	 */
	public void setShowTop(Boolean showTop) {
		this.showTop = showTop;
	}

	/**
	 * Getter method for property <tt>ext_userBelong</tt>.
	 *
	 * @return property value of ext_userBelong
	 */
	public Integer getExt_userBelong() {
		return ext_userBelong;
	}

	/**
	 * Setter method for property <tt>ext_userBelong</tt>.
	 *
	 * @param ext_userBelong value to be assigned to property ext_userBelong
	 */
	public void setExt_userBelong(Integer ext_userBelong) {
		this.ext_userBelong = ext_userBelong;
	}

	/**
	 * Getter method for property <tt>ext_defaultIcon</tt>.
	 *
	 * @return property value of ext_defaultIcon
	 */
	public String getExt_defaultIcon() {
		return ext_defaultIcon;
	}

	/**
	 * Setter method for property <tt>ext_defaultIcon</tt>.
	 *
	 * @param ext_defaultIcon value to be assigned to property ext_defaultIcon
	 */
	public void setExt_defaultIcon(String ext_defaultIcon) {
		this.ext_defaultIcon = ext_defaultIcon;
	}

	/**
	 * Getter method for property <tt>ext_relationCount</tt>.
	 *
	 * @return property value of ext_relationCount
	 */
	public Integer getExt_relationCount() {
		return ext_relationCount;
	}

	/**
	 * Setter method for property <tt>ext_relationCount</tt>.
	 *
	 * @param ext_relationCount value to be assigned to property ext_relationCount
	 */
	public void setExt_relationCount(Integer ext_relationCount) {
		this.ext_relationCount = ext_relationCount;
	}

	/**
	 * Getter method for property <tt>picList</tt>.
	 *
	 * @return property value of picList
	 */
	public List<ExchangePic> getPicList() {
		return picList;
	}

	/**
	 * Setter method for property <tt>picList</tt>.
	 *
	 * @param picList value to be assigned to property picList
	 */
	public void setPicList(List<ExchangePic> picList) {
		// Stores the caller's list itself, not a copy, so later changes to that list show up here.
		// picList and ext_picList are separate fields, and setting one leaves the other unchanged.
		this.picList = picList;
	}

	/**
	 * Getter method for property <tt>requestExchangeCount</tt>.
	 *
	 * @return property value of requestExchangeCount
	 */
	public Integer getRequestExchangeCount() {
		return requestExchangeCount;
	}

	/**
	 * Setter method for property <tt>requestExchangeCount</tt>.
	 *
	 * @param requestExchangeCount value to be assigned to property requestExchangeCount
	 */
	public void setRequestExchangeCount(Integer requestExchangeCount) {
		this.requestExchangeCount = requestExchangeCount;
	}

	/**
	 * Getter method for property <tt>ext_exchangeRelationList</tt>.
	 *
	 * @return property value of ext_exchangeRelationList
	 */
	public List<RelationExchange> getExt_exchangeRelationList() {
		return ext_exchangeRelationList;
	}

	/**
	 * Setter method for property <tt>ext_exchangeRelationList</tt>.
	 *
	 * @param ext_exchangeRelationList value to be assigned to property ext_exchangeRelationList
	 */
	public void setExt_exchangeRelationList(List<RelationExchange> ext_exchangeRelationList) {
		// Each RelationExchange here can point back to an Exchange through ext_GoalExchangeEntity,
		// so the object graph may contain cycles. Java serialization writes a repeated object once
		// and refers back to it.
		this.ext_exchangeRelationList = ext_exchangeRelationList;
	}

	/**
	 * Getter method for property <tt>ext_contentOwner</tt>.
	 *
	 * @return property value of ext_contentOwner
	 */
	public UserData getExt_contentOwner() {
		return ext_contentOwner;
	}

	/**
	 * Setter method for property <tt>ext_contentOwner</tt>.
	 *
	 * @param ext_contentOwner value to be assigned to property ext_contentOwner
	 */
	public void setExt_contentOwner(UserData ext_contentOwner) {
		// The owner is held by reference, so changes made to that UserData elsewhere show through
		// here.
		this.ext_contentOwner = ext_contentOwner;
	}

	/**
	 * Getter method for property <tt>ext_exchangeRelationSucc</tt>.
	 *
	 * @return property value of ext_exchangeRelationSucc
	 */
	public RelationExchange getExt_exchangeRelationSucc() {
		return ext_exchangeRelationSucc;
	}

	/**
	 * Setter method for property <tt>ext_exchangeRelationSucc</tt>.
	 *
	 * @param ext_exchangeRelationSucc value to be assigned to property ext_exchangeRelationSucc
	 */
	public void setExt_exchangeRelationSucc(RelationExchange ext_exchangeRelationSucc) {
		// A single relation kept apart from both relation lists; nothing requires it to appear in
		// either.
		this.ext_exchangeRelationSucc = ext_exchangeRelationSucc;
	}

	/**
	 * Getter method for property <tt>ext_exchangeRelationListCurrUser</tt>.
	 *
	 * @return property value of ext_exchangeRelationListCurrUser
	 */
	public List<RelationExchange> getExt_exchangeRelationListCurrUser() {
		return ext_exchangeRelationListCurrUser;
	}

	/**
	 * Setter method for property <tt>ext_exchangeRelationListCurrUser</tt>.
	 *
	 * @param ext_exchangeRelationListCurrUser value to be assigned to property ext_exchangeRelationListCurrUser
	 */
	public void setExt_exchangeRelationListCurrUser(List<RelationExchange> ext_exchangeRelationListCurrUser) {
		// Kept separate from ext_exchangeRelationList; the two lists are never merged or compared
		// in this class.
		this.ext_exchangeRelationListCurrUser = ext_exchangeRelationListCurrUser;
	}

	/**
	 * Getter method for property <tt>ext_firstComment</tt>.
	 *
	 * @return property value of ext_firstComment
	 */
	public WeiboComment getExt_firstComment() {
		return ext_firstComment;
	}

	/**
	 * Setter method for property <tt>ext_firstComment</tt>.
	 *
	 * @param ext_firstComment value to be assigned to property ext_firstComment
	 */
	public void setExt_firstComment(WeiboComment ext_firstComment) {
		this.ext_firstComment = ext_firstComment;
	}

	/**
	 * Getter method for property <tt>ext_commentTotalCount</tt>.
	 *
	 * @return property value of ext_commentTotalCount
	 */
	public Integer getExt_commentTotalCount() {
		return ext_commentTotalCount;
	}

	/**
	 * Setter method for property <tt>ext_commentTotalCount</tt>.
	 *
	 * @param ext_commentTotalCount value to be assigned to property ext_commentTotalCount
	 */
	public void setExt_commentTotalCount(Integer ext_commentTotalCount) {
		this.ext_commentTotalCount = ext_commentTotalCount;
	}

	/**
	 * Getter method for property <tt>ext_isDeleteAble</tt>.
	 *
	 * @return property value of ext_isDeleteAble
	 */
	public Boolean getExt_isDeleteAble() {
		return ext_isDeleteAble;
	}

	/**
	 * Setter method for property <tt>ext_isDeleteAble</tt>.
	 *
	 * @param ext_isDeleteAble value to be assigned to property ext_isDeleteAble
	 */
	public void setExt_isDeleteAble(Boolean ext_isDeleteAble) {
		this.ext_isDeleteAble = ext_isDeleteAble;
	}

	/**
	 * Getter method for property <tt>type</tt>.
	 *
	 * @return property value of type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * Setter method for property <tt>type</tt>.
	 *
	 * @param type value to be assigned to property type
	 */
	public void setType(Integer type) {
		// type and status are plain integers, and no range is checked here.
		this.type = type;
	}

	/**
	 * Getter method for property <tt>createTimeRelative</tt>.
	 *
	 * @return property value of createTimeRelative
	 */
	public String getCreateTimeRelative() {
		return createTimeRelative;
	}

	/**
	 * Setter method for property <tt>createTimeRelative</tt>.
	 *
	 * @param createTimeRelative value to be assigned to property createTimeRelative
	 */
	public void setCreateTimeRelative(String createTimeRelative) {
		this.createTimeRelative = createTimeRelative;
	}
}
