/*
 * Shared static constants: a service phone number, month groupings, two base API URLs and the
 * label arrays for share, payment, login, photo-source and delete choices.
 */
package com.cytevik.living.util;

import java.util.Arrays;
import java.util.List;

/**
 * Months are unpadded strings, so a lookup with "01" finds nothing, and 2 is in neither group. The
 * List fields are fixed-size views over the arrays. The two URL fields are not final and can be
 * reassigned at runtime.
 */
public class AppConstants {
	/** 移动服务热线 */
	public static final Long mobileServiceNumber = 10086L;
	/** 大月 */
	public static final String[] longMonths = { "1", "3", "5", "7", "8", "10", "12" };
	/** 小月 */
	public static final String[] shortMonths = { "4", "6", "9", "11" };
	/** 大月 列表*/
	public static final List<String> longMonthList = Arrays.asList(longMonths);
	/** 小月 列表 */
	public static final List<String> shortMonthList = Arrays.asList(shortMonths);
	/** API接口321接口 */
	public static String apiUrlV321 = "http://api.community.example/API321/"; 
	/** api接口*/
	public static String apiUrl = "http://api.community.example/API/";

	/** 分享渠道 */
	public static final String[] shareChannels = { "微信朋友圈", "微信好友", "短信"};
	
	/** 缴费类型 */
	public static final String[] paymentTypes = { "缴纳物业费", "兑换红包"};
	
	/** 登录类型 */
	public static final String[] loginTypes = { "常规登录", "QQ账号登录", "淘宝账户", "微信登录"};
	
	/** 图片来源 */
	public static final String[] photoSources = {"相册","拍照"};
	
	/** 删除选项 */
	public static final String[] deleteOptions = { "删除"};
}
