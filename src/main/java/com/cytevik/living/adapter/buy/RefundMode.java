/*
 * Refund list modes: CREATE_REFUND shows checkboxes and DETAIL shows counts.
 */
package com.cytevik.living.adapter.buy;

public enum RefundMode {
	DEFAULT(0),
	DETAIL(1),
	CREATE_REFUND(2);
	int code;
	private RefundMode(int code){
		this.code = code;
	}
}
