/*
 * On click, hides the retry layout of a MyDredgeReserveFragment and reloads its list starting from
 * page 1.
 */
package com.cytevik.living.fragment;

import android.view.View;

class MyDredgeReserveClickListener implements View.OnClickListener {

	final MyDredgeReserveFragment fragment;

	MyDredgeReserveClickListener(MyDredgeReserveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.retryLayout.setVisibility(View.GONE);
		fragment.page = 1;
		fragment.loadList();
	}
}
