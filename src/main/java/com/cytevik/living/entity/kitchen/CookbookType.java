/*
 * Serializable bean for one recipe category, with an int id, a name, a picture URL and a followed
 * flag.
 */
package com.cytevik.living.entity.kitchen;

import java.io.Serializable;

/**
 * 菜谱类型
 */
public class CookbookType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String picUrl;
	/**
	 * Defaults to false until setExt_isCollect is called, so an unset value reads as not followed.
	 */
	private boolean ext_isCollect; // 是否已关注

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public boolean getExt_isCollect() {
		return ext_isCollect;
	}

	public void setExt_isCollect(boolean ext_isCollect) {
		this.ext_isCollect = ext_isCollect;
	}
}
