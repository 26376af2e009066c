/*
 * Receives a cart row's position with its new item count and total price.
 */
package com.cytevik.living.adapter.buy;

public interface ShopCarQuantityListener {
	public void onQuantityChanged(int position, int totalNum, double totalPrice);
}
