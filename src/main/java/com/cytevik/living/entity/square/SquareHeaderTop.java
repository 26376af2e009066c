/*
 * Carries one banner for the top of the square: its kind as an int, its picture and its payload
 * kept as an unparsed JSON string.
 */
package com.cytevik.living.entity.square;

/**
 * 广场顶部广告，dataType 1 拼单，2 换物
 */
public class SquareHeaderTop {

	private int dataType;
	private String picUrl;
	/**
	 * Kept as raw text; nothing in this class parses it.
	 */
	private String jsonEntity;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getJsonEntity() {
		return jsonEntity;
	}

	public void setJsonEntity(String jsonEntity) {
		this.jsonEntity = jsonEntity;
	}
}
