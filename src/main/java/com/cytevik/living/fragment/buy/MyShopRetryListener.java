/*
 * Retry click handler that hides the header retry button and sends the fragment's ads, packets and
 * products requests again.
 */
package com.cytevik.living.fragment.buy;

import android.view.View;

class MyShopRetryListener implements View.OnClickListener {
	final MyShopListFragment fragment;

	MyShopRetryListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.headerButton.setVisibility(View.GONE);
		fragment.loadAds();
		fragment.loadPackets();
		fragment.loadProducts();
	}
}
