/*
 * Click handler that only dismisses the owning fragment's room dialog.
 */
package com.cytevik.living.fragment.buy;

import android.view.View;

class MyShopDismissListener implements View.OnClickListener {
	final MyShopListFragment fragment;

	MyShopDismissListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.roomDialog.dismiss();
	}
}
