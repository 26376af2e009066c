package com.cytevik.living.entity.huan;

import com.cytevik.living.entity.square.WeiboComment;

import java.io.Serializable;
import java.util.List;

/**
 * pojo -- RelationExchange.java
 */
public class RelationExchange implements Serializable{
	/**
	 * Being Serializable, an instance also writes its target Exchange and its comment list, and
	 * everything reachable from them must be serializable at that moment. id and createrId are
	 * Strings, while srcExchgId and goalExchgId are Integers, the same type as Exchange.id.
	 */
	private String id;

	private String createrId;

	private String createTime;
	
	private Integer srcExchgId;

	/**
	 * goalExchgId and ext_GoalExchangeEntity are set separately. Changing one leaves the other as
	 * it was, so a goal entity whose getId() differs from goalExchgId can occur.
	 */
	private Integer goalExchgId;

	private String createTimeRelative;
	
	private Integer status;

	// ---扩展字段---//
	private Exchange ext_GoalExchangeEntity;//目标请求者信息

	/**
	 * The Boolean flags below may be null; only extend is a primitive and can never be null.
	 */
	private Boolean ext_isSupported;

	private Boolean ext_isWantedAble;

	private Integer ext_totalSupportCount;

	private Integer ext_wantedCount;
	
	/**
	 * Set independently of ext_commentTotalCount, so the list size does not have to equal the
	 * total.
	 */
	private List<WeiboComment> ext_preCommentsEntityList;
	
	private Integer ext_commentTotalCount;
	
	/**
	 * As a primitive boolean, extend starts false on a new instance, meaning the full text is not
	 * shown. Its accessor is isExtend, not getExtend.
	 */
	private boolean extend; // 是否显示全文

	/**
	 * Getter method for property <tt>id</tt>.
	 *
	 * @return property value of id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Setter method for property <tt>id</tt>.
	 *
	 * @param id value to be assigned to property id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Getter method for property <tt>createrId</tt>.
	 *
	 * @return property value of createrId
	 */
	public String getCreaterId() {
		return createrId;
	}

	/**
	 * Setter method for property <tt>createrId</tt>.
	 *
	 * @param createrId value to be assigned to property createrId
	 */
	public void setCreaterId(String createrId) {
		this.createrId = createrId;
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

	/**
	 * Getter method for property <tt>ext_GoalExchangeEntity</tt>.
	 *
	 * @return property value of ext_GoalExchangeEntity
	 */
	public Exchange getExt_GoalExchangeEntity() {
		// The target Exchange can hold lists of RelationExchange objects, possibly including this
		// one, so following links in both directions can loop.
		return ext_GoalExchangeEntity;
	}

	/**
	 * Setter method for property <tt>ext_GoalExchangeEntity</tt>.
	 *
	 * @param ext_GoalExchangeEntity value to be assigned to property ext_GoalExchangeEntity
	 */
	public void setExt_GoalExchangeEntity(Exchange ext_GoalExchangeEntity) {
		this.ext_GoalExchangeEntity = ext_GoalExchangeEntity;
	}

	public Boolean getExt_isSupported() {
		return ext_isSupported;
	}

	public void setExt_isSupported(Boolean ext_isSupported) {
		this.ext_isSupported = ext_isSupported;
	}

	public Boolean getExt_isWantedAble() {
		return ext_isWantedAble;
	}

	public void setExt_isWantedAble(Boolean ext_isWantedAble) {
		this.ext_isWantedAble = ext_isWantedAble;
	}

	public Integer getExt_totalSupportCount() {
		return ext_totalSupportCount;
	}

	public void setExt_totalSupportCount(Integer ext_totalSupportCount) {
		this.ext_totalSupportCount = ext_totalSupportCount;
	}

	public Integer getExt_wantedCount() {
		return ext_wantedCount;
	}

	public void setExt_wantedCount(Integer ext_wantedCount) {
		this.ext_wantedCount = ext_wantedCount;
	}

	/**
	 * Getter method for property <tt>goalExchgId</tt>.
	 *
	 * @return property value of goalExchgId
	 */
	public Integer getGoalExchgId() {
		return goalExchgId;
	}

	/**
	 * Setter method for property <tt>goalExchgId</tt>.
	 *
	 * @param goalExchgId value to be assigned to property goalExchgId
	 */
	public void setGoalExchgId(Integer goalExchgId) {
		this.goalExchgId = goalExchgId;
	}

	/**
	 * Getter method for property <tt>srcExchgId</tt>.
	 *
	 * @return property value of srcExchgId
	 */
	public Integer getSrcExchgId() {
		return srcExchgId;
	}

	/**
	 * Setter method for property <tt>srcExchgId</tt>.
	 *
	 * @param srcExchgId value to be assigned to property srcExchgId
	 */
	public void setSrcExchgId(Integer srcExchgId) {
		this.srcExchgId = srcExchgId;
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
	 * Getter method for property <tt>ext_preCommentsEntityList</tt>.
	 *
	 * @return property value of ext_preCommentsEntityList
	 */
	public List<WeiboComment> getExt_preCommentsEntityList() {
		return ext_preCommentsEntityList;
	}

	/**
	 * Setter method for property <tt>ext_preCommentsEntityList</tt>.
	 *
	 * @param ext_preCommentsEntityList value to be assigned to property ext_preCommentsEntityList
	 */
	public void setExt_preCommentsEntityList(List<WeiboComment> ext_preCommentsEntityList) {
		this.ext_preCommentsEntityList = ext_preCommentsEntityList;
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

	public boolean isExtend() {
		return extend;
	}

	public void setExtend(boolean extend) {
		this.extend = extend;
	}
}
