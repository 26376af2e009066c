/*
 * Watches touches on a view and tells the fragment's category scroll widget when a finger lifts.
 * Returning false lets the view still handle every event itself.
 */
package com.cytevik.living.fragment.buy;

import android.view.MotionEvent;
import android.view.View;

class MyShopTouchListener implements View.OnTouchListener {
	final MyShopListFragment fragment;

	MyShopTouchListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// 手指抬起时通知分类滚动控件
			fragment.categoryScroll.onTouchUp();

			break;

		default:
			break;
		}
		return false;
	}
}
