/*
 * Carries one posted message: its id, its text, its creation time as a string, the creating user,
 * a picture list and a typed list of extra data, plus comment previews, the like state, comment
 * and like counts, and the users to notify. Each getter returns the stored reference and each
 * setter stores the reference it is given, so the lists are shared with the caller rather than
 * copied.
 */
package com.cytevik.living.entity;

import com.cytevik.living.entity.square.WeiboComment;

import java.util.List;

public class FamilyMessage {
	private Integer id;
	private String content;
	private String createTime;
	/**
	 * The creator is a UserData, whose equality and hash come only from its userId.
	 */
	private UserData createrInfo;
	private List<String> picList;
	/**
	 * Stored independently of extDataList; nothing here checks that the type and the list agree.
	 */
	private Integer extDataType;
	private List<String> extDataList;
	/*
	 * 评论列表 
	 */
	private List<WeiboComment> extPreCommentsList;

	/*
	 * 是否已经点赞
	 */
	private Boolean extIsSupport;
	
	/*
	 * 评论数量
	 */
	private Integer extCommentTotalCount;

	/*
	 * 点赞数量
	 */
	private Integer extTotalSupportCount;
	
	/**
	 * Users to notify, held as UserData, so two entries with the same userId count as equal in
	 * list lookups such as contains.
	 */
	private List<UserData> notifyUserList;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public UserData getCreaterInfo() {
		return createrInfo;
	}

	public void setCreaterInfo(UserData createrInfo) {
		this.createrInfo = createrInfo;
	}

	public List<UserData> getNotifyUserList() {
		return notifyUserList;
	}

	public void setNotifyUserList(List<UserData> notifyUserList) {
		this.notifyUserList = notifyUserList;
	}

	public Integer getExtDataType() {
		return extDataType;
	}

	public void setExtDataType(Integer extDataType) {
		this.extDataType = extDataType;
	}

	public List<String> getExtDataList() {
		return extDataList;
	}

	public void setExtDataList(List<String> extDataList) {
		this.extDataList = extDataList;
	}

	public List<String> getPicList() {
		return picList;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

	public List<WeiboComment> getExtPreCommentsList() {
		return extPreCommentsList;
	}

	public void setExtPreCommentsList(List<WeiboComment> extPreCommentsList) {
		this.extPreCommentsList = extPreCommentsList;
	}

	public Boolean getExtIsSupport() {
		return extIsSupport;
	}

	public void setExtIsSupport(Boolean extIsSupport) {
		this.extIsSupport = extIsSupport;
	}

	public Integer getExtCommentTotalCount() {
		return extCommentTotalCount;
	}

	public void setExtCommentTotalCount(Integer extCommentTotalCount) {
		this.extCommentTotalCount = extCommentTotalCount;
	}

	public Integer getExtTotalSupportCount() {
		return extTotalSupportCount;
	}

	public void setExtTotalSupportCount(Integer extTotalSupportCount) {
		this.extTotalSupportCount = extTotalSupportCount;
	}
}
