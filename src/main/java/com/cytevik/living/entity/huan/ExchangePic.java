/*
 * Serializable holder for one picture URL, with a fixed serialVersionUID so its serialized form
 * keeps the same version id.
 */
package com.cytevik.living.entity.huan;

import java.io.Serializable;

/**
 * 换物图片
 */
public class ExchangePic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
