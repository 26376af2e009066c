/*
 * Click handler that opens the ChoseCity activity from the fragment and then dismisses the
 * fragment's room dialog.
 */
package com.cytevik.living.fragment.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;

class MyShopChoseCityListener implements View.OnClickListener {
	final MyShopListFragment fragment;

	MyShopChoseCityListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.shoppingAct, ChoseCity.class);
		fragment.startActivity(intent);
		fragment.roomDialog.dismiss();
	}
}
