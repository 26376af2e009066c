/*
 * Holds update information: a version string, a download URL, a description and two update flags.
 */
package com.cytevik.living.entity;

/**
 * 版本信息
 */
public class Version {

	private String version;
	private String url;
	private String textDesc;
	/**
	 * Both flags are primitives that default to false, and nothing here requires forceUpdate to be
	 * set together with needUpdate.
	 */
	private boolean needUpdate;
	private boolean forceUpdate;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTextDesc() {
		return textDesc;
	}

	public void setTextDesc(String textDesc) {
		this.textDesc = textDesc;
	}

	public boolean getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	public boolean getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
}
