/*
 * Serializable bean for one recipe step: a step number kept as text, a description, a picture URL
 * and a nested list of tips, and because CookTips is also Serializable the whole step can be
 * serialized together.
 */
package com.cytevik.living.entity.kitchen;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱步骤
 */
public class CookStep implements Serializable {

	private static final long serialVersionUID = 1L;

	private String stepNo;
	private String desc;
	private String picUrl;
	/**
	 * Null until set, so check it before iterating.
	 */
	private List<CookTips> ext_tipsList;

	public String getStepNo() {
		return stepNo;
	}

	public void setStepNo(String stepNo) {
		this.stepNo = stepNo;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public List<CookTips> getExt_tipsList() {
		return ext_tipsList;
	}

	public void setExt_tipsList(List<CookTips> ext_tipsList) {
		this.ext_tipsList = ext_tipsList;
	}
}
