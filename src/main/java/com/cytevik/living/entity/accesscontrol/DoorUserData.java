/*
 * Serializable door-access verification profile for one user: community id, opening and payment
 * status codes, phone, audit reason, picture URLs and granted door keys. Status codes are stored
 * as Integer against the constants below, and getEnumOpenStatus derives a DoorVerifyType from the
 * opening code. Setting the picture list also starts preloading each picture through Universal
 * Image Loader.
 */
package com.cytevik.living.entity.accesscontrol;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.util.DoorVerifyType;
import com.cytevik.living.util.EnumUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 门禁个人认证信息
 * 
 *
 */
public class DoorUserData implements Serializable {

	private static final long serialVersionUID = 2750218072100247337L;
	
	/**
	 * The VERIFY_* values are the codes stored in open_status, and the PAY_* values below are
	 * those stored in pay_status.
	 */
	public static final int VERIFY_ING = 0; //正在验证中
	public static final int VERIFY_ED = 1; //已验证
	public static final int VERIFY_FAIL = 2; //审核失败
	public static final int VERIFY_NOT = 3; //未验证
	
	public static final int PAY_NOT = 0; //未缴费
	public static final int PAY_ED = 1; //已缴费
	public static final int PAY_VERIFYING = 2; //缴费确认中
	
	/**
	 * 物业小区id
	 */
	private Integer gbId;				
	/**
	 * 开通状态 <br />
	 * {@link #VERIFY_ING} 正在验证中<br />
	 * {@link #VERIFY_ED} 已验证<br />
	 * {@link #VERIFY_FAIL} 审核失败 <br />
	 */
	private Integer open_status; 
	
	/**
	 * 缴费状态<br />
	 * {@link #PAY_NOT} 未缴费<br />
	 * {@link #PAY_ED} 已缴费 <br />
	 * {@link #PAY_VERIFYING} 缴费待确认<br />
	 */
	private Integer pay_status;
	/**
	 * 图片列表
	 */
	private List<String> picList;
	/**
	 * 手机号
	 */
	private String tel;
	/**
	 * 原因
	 */
	private String audit_reason;
	
	/**
	 * 门禁钥匙列表
	 */
	private List<DoorKey> doorKeyList;
	
	public String getAudit_reason() {
		return audit_reason;
	}
	public List<DoorKey> getDoorKeyList() {
		return doorKeyList;
	}
	/**
	 * Leaves open_status unchanged. The DoorVerifyType form is derived from it again on each call
	 * through EnumUtils.fromOrdinal.
	 */
	public DoorVerifyType getEnumOpenStatus() {
		return EnumUtils.fromOrdinal(DoorVerifyType.class, open_status);
	}
	public Integer getGbId() {
		return gbId;
	}
	public Integer getOpen_status() {
		return open_status;
	}
	public Integer getPay_status() {
		return pay_status;
	}
	public List<String> getPicList() {
		return picList;
	}
	public String getTel() {
		return tel;
	}
	public void setAudit_reason(String audit_reason) {
		this.audit_reason = audit_reason;
	}
	public void setDoorKeyList(List<DoorKey> doorKeyList) {
		this.doorKeyList = doorKeyList;
	}
	public void setGbId(Integer gbId) {
		this.gbId = gbId;
	}
	public void setOpen_status(Integer open_status) {
		this.open_status = open_status;
	}
	public void setPay_status(Integer pay_status) {
		this.pay_status = pay_status;
	}
	public void setPicList(List<String> picList) {
		// The field is assigned before the loop. Each URL is then passed to ImageLoader.loadImage
		// with memory and disk caching on and no listener, which warms the cache for later
		// display. A null list throws NullPointerException after the assignment, and ImageLoader
		// must be initialised before this runs.
		this.picList = picList;
        //预加载图片
        for(String pic:picList){
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true).build();
            ImageLoader.getInstance().loadImage(pic, options, null);
        }
	}
	public void setTel(String tel) {
		this.tel = tel;
	}

	
}
