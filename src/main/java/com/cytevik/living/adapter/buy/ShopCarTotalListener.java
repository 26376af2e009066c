/*
 * Receives the selected unit count and discounted total price each time the cart adapter
 * recomputes its totals.
 */
package com.cytevik.living.adapter.buy;

public interface ShopCarTotalListener {
    public void onTotalChanged(int total, double totalPrice);
}
