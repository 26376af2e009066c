/*
 * Four payment methods, each tagged with an integer code from 1 to 4.
 */
package com.cytevik.living.act.dredge;

public enum PayType {
	ALIPAY(1), WEIXINPAY(2), PROTOCALPAY(3), SHUANGQIANPAY(4);
	private int code;
	PayType(int code){
		this.code = code;
	}
	
}
