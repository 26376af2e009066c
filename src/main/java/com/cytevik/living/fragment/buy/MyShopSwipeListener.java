package com.cytevik.living.fragment.buy;

import android.content.Intent;

import com.cytevik.living.act.buy.MoreProductListAct;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.ReboundScrollCallback;

class MyShopSwipeListener implements ReboundScrollCallback {
	final MyShopListFragment fragment;

	MyShopSwipeListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onReachRight() {
		Logger.log("滑动到最右边");
		// Opens the full list only while openOnNextReach is true, then flips it, so successive
		// right-edge hits alternate between opening it and doing nothing.
		if (fragment.openOnNextReach) {
			Intent productIntent = new Intent(fragment.shoppingAct,
					MoreProductListAct.class);
			// Requires indexType to have been set by MyShopTypeCallback.
			productIntent.putExtra("homeTypeId", fragment.indexType.getId());
			productIntent.putExtra("homeTypeName",
					fragment.indexType.getHomeType());
			fragment.startActivity(productIntent);
		}
		fragment.openOnNextReach = !fragment.openOnNextReach;
	}

	@Override
	public void onReachLeft() {
	}

	@Override
	public void onScrollMiddle() {
	}

	@Override
	public void onScrollEnd() {
	}
}
