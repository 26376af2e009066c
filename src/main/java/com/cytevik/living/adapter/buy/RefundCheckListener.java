/*
 * Receives a refund product and its new checked state from the nested adapters.
 */
package com.cytevik.living.adapter.buy;

public interface RefundCheckListener {
	
	public void onChecked(Object item, boolean checked);
	
}
