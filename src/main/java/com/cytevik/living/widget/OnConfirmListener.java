/*
 * Single-method callback, onConfirm, which takes no arguments and returns nothing.
 */
package com.cytevik.living.widget;

public interface OnConfirmListener {

	void onConfirm();
	
	
}
