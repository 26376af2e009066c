/*
 * Retry click handler that hides the fragment's top layout and then asks the fragment to reload
 * its data.
 */
package com.cytevik.living.fragment.buy;

import android.view.View;

class FamilyLikeShopRetryListener implements View.OnClickListener {
	final FamilyLikeShopListFragment fragment;

	FamilyLikeShopRetryListener(FamilyLikeShopListFragment likeShopListFragment) {
		fragment = likeShopListFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.topLayout.setVisibility(View.GONE);
		fragment.reloadData();
	}
}
