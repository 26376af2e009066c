/*
 * Holds the fields of a WeChat authorization answer: access token, openid, unionid and errmsg. The
 * field names keep the answer's own snake_case spelling.
 */
package com.cytevik.living.entity.wx;

/**
 * 微信授权结果
 */
public class AuthRes {

	private String access_token;
	private String openid;
	private String unionid;
	private String errmsg;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
}
