/*
 * A serializable bean for one post in the square feed. It holds the author, the text, the
 * pictures, an optional link title and detail, and the like and comment counts. Beside these sit
 * three flags: whether the user liked it, showMore and actMore. Each field has a plain getter and
 * setter. Some getters use a get prefix and others an is prefix, so bean tools name the properties
 * differently.
 */
package com.cytevik.living.entity.square;

import java.io.Serializable;
import java.util.List;

/**
 * 广场动态
 */
public class Weibo implements Serializable {

	/**
	 * Fixed so serialized posts are matched by this value, not by a hash of the class.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String userId;
	private String userName;
	private String userPicUrl;
	private boolean ext_room_isAdmin;
	/**
	 * Boxed, so it may be null; unboxing it without a check throws.
	 */
	private Integer sourceType;
	private String txt;
	/**
	 * Kept as text, so this class does no date parsing.
	 */
	private String createTime;
	/**
	 * Stays null until set.
	 */
	private List<String> picList;
	private String linkTitle;
	private String linkDetail;
	/**
	 * Reads 0 until set, like commentCount.
	 */
	private int favourCount;
	private int commentCount;
	/**
	 * Its accessors are getIsFavour and setIsFavour, so bean introspection names this property
	 * isFavour.
	 */
	private boolean isFavour;
	private boolean showMore;
	private boolean actMore;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public boolean getExt_room_isAdmin() {
		return ext_room_isAdmin;
	}

	public void setExt_room_isAdmin(boolean ext_room_isAdmin) {
		this.ext_room_isAdmin = ext_room_isAdmin;
	}

	public Integer getSourceType() {
		return sourceType;
	}

	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public List<String> getPicList() {
		return picList;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public String getLinkDetail() {
		return linkDetail;
	}

	public void setLinkDetail(String linkDetail) {
		this.linkDetail = linkDetail;
	}

	public int getFavourCount() {
		return favourCount;
	}

	public void setFavourCount(int favourCount) {
		this.favourCount = favourCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public boolean getIsFavour() {
		return isFavour;
	}

	public void setIsFavour(boolean isFavour) {
		this.isFavour = isFavour;
	}

	/**
	 * Uses the is prefix, so bean introspection names this property showMore.
	 */
	public boolean isShowMore() {
		return showMore;
	}

	public void setShowMore(boolean showMore) {
		this.showMore = showMore;
	}

	public boolean isActMore() {
		return actMore;
	}

	public void setActMore(boolean actMore) {
		this.actMore = actMore;
	}
}
