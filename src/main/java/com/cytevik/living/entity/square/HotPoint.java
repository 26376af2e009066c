/*
 * Serializable record of one post in the square feed: author, text, pictures, favour and comment
 * counts, and link fields. Identity rests only on id, because equals and hashCode compare nothing
 * else. Two posts with the same id but different text or counts are therefore equal and collapse
 * into one entry of a HashSet. A post whose id is changed after it goes into a hash-based
 * collection can no longer be found there.
 */
package com.cytevik.living.entity.square;

import java.io.Serializable;
import java.util.List;

public class HotPoint implements Serializable {
	/**
	 * Fixed at 1; changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String createTime;
	private String userName;
	private String userId;
	private List<String> picList;
	private String txt;
	private Integer favourCount;
	private Boolean isFavour;
	private Integer commentCount;
	private String userPicUrl;
	private String smallIcoUrl;
	private String smallTxt;
	private String detailUrl;
	/**
	 * Primitive boolean, so it defaults to false, whereas the boxed isFavour starts as null.
	 */
	private boolean ext_room_isAdmin;

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getSmallTxt() {
		return smallTxt;
	}

	public void setSmallTxt(String smallTxt) {
		this.smallTxt = smallTxt;
	}

	public String getSmallIcoUrl() {
		return smallIcoUrl;
	}

	public void setSmallIcoUrl(String smallIcoUrl) {
		this.smallIcoUrl = smallIcoUrl;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<String> getPicList() {
		return picList;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public Integer getFavourCount() {
		return favourCount;
	}

	public void setFavourCount(Integer favourCount) {
		this.favourCount = favourCount;
	}

	public Boolean getIsFavour() {
		return isFavour;
	}

	public void setIsFavour(Boolean isFavour) {
		this.isFavour = isFavour;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public boolean getExt_room_isAdmin() {
		return ext_room_isAdmin;
	}

	public void setExt_room_isAdmin(boolean ext_room_isAdmin) {
		this.ext_room_isAdmin = ext_room_isAdmin;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing classes rather than using instanceof means a subclass instance never equals a
		// plain HotPoint, which keeps equals symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		HotPoint other = (HotPoint) obj;
		// Two posts whose ids are both null compare equal.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null id the result is 31 * 1 + 0 = 31; otherwise it is 31 plus id.hashCode().
		// Equal posts therefore always share a hash, as hash collections require.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
}
