/*
 * Holds a WeChat user's profile fields: nickname, sex, head image URL and errmsg. Each field is a
 * string.
 */
package com.cytevik.living.entity.wx;

/**
 * 微信用户信息
 */
public class WXUserInfo {

	private String nickname;
	/**
	 * A String, so the value is kept exactly as it was set and never converted.
	 */
	private String sex;
	private String headimgurl;
	private String errmsg;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
}
