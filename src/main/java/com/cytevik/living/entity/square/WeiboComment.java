/*
 * A serializable bean for one comment. It holds the author's id, name, picture and admin flag, the
 * text and its time as a string, and a star level with ext_totalStarLevel beside it. An
 * ext_user_BelongGbName string completes it. Plain getters and setters read and write each field.
 */
package com.cytevik.living.entity.square;

import java.io.Serializable;

/**
 * 评论
 */
public class WeiboComment implements Serializable {

	/**
	 * Fixed so serialized comments are matched by this value, not by a hash of the class.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;
	private String userName;
	private String userPicUrl;
	private boolean ext_room_isAdmin;
	private String txtContent;
	private String time;
	/**
	 * Boxed Double, so it may be null when no rating was set; check for null before unboxing.
	 */
	private Double starLevel;
	/**
	 * Also a boxed Double, null until set.
	 */
	private Double ext_totalStarLevel;
	private String ext_user_BelongGbName;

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

	public String getTxtContent() {
		return txtContent;
	}

	public void setTxtContent(String txtContent) {
		this.txtContent = txtContent;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Double getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(Double starLevel) {
		this.starLevel = starLevel;
	}

	public Double getExt_totalStarLevel() {
		return ext_totalStarLevel;
	}

	public void setExt_totalStarLevel(Double ext_totalStarLevel) {
		this.ext_totalStarLevel = ext_totalStarLevel;
	}

	public String getExt_user_BelongGbName() {
		return ext_user_BelongGbName;
	}

	public void setExt_user_BelongGbName(String ext_user_BelongGbName) {
		this.ext_user_BelongGbName = ext_user_BelongGbName;
	}
}
