/*
 * Holds an incoming push's type, id and extra payload, and action dispatches it. The id selects a
 * DiscountShareActivity constant, which receives the context and the payload; the type then
 * selects a PushTypeHandler constant, which receives only the context.
 */
package com.cytevik.living.entity;

import android.content.Context;

import com.cytevik.living.util.DiscountShareActivity;
import com.cytevik.living.util.EnumUtils;
import com.cytevik.living.util.PushTypeHandler;

public class PushCustom {
	private Integer pushType;
	private Integer pushId;
	private String extraPayload;
	
	
	public Integer getPushType() {
		return pushType;
	}
	public void setPushType(Integer pushType) {
		this.pushType = pushType;
	}
	public Integer getPushId() {
		return pushId;
	}
	public void setPushId(Integer pushId) {
		this.pushId = pushId;
	}
	public String getExtraPayload() {
		return extraPayload;
	}
	public void setExtraPayload(String extraPayload) {
		this.extraPayload = extraPayload;
	}
	/**
	 * 调用此方法,执行相应的动作
	 */
	public void action(Context context) {
		// The id is handled before the type, and both run in the same call when both are set; a
		// null lookup result skips its step.
		if(pushId != null) {
			
			DiscountShareActivity pushIdType = EnumUtils.fromOrdinal(DiscountShareActivity.class, pushId);
			if(pushIdType != null) {
				pushIdType.handlePush(context, extraPayload);
			}
		}
		
		if(pushType != null) {
			
			PushTypeHandler pushTypehandler = EnumUtils.fromOrdinal(PushTypeHandler.class, pushType);
			if(pushTypehandler != null) {
				pushTypehandler.handleType(context);
			}
		}
		
	}
	
	
	
	
}
