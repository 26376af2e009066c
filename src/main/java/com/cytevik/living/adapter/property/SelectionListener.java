/*
 * Callback that receives a coupon's amount on each check change, with type 1 when selected and 0
 * when cleared.
 */
package com.cytevik.living.adapter.property;

public interface SelectionListener {

	public void onSelectionChanged(int type, double amount);
}
