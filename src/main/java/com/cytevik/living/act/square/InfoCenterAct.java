/*
 * Shows a notification center with two swipeable tabs and a back button that closes the screen.
 * The pager gets its SquareInfoPagerAdapter before the tab indicator is bound to it, so the
 * indicator can read the page titles.
 */
package com.cytevik.living.act.square;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.widget.viewpagerindicator.TabPageIndicator;

/**
 * 通知中心
 */
public class InfoCenterAct extends BaseAct implements View.OnClickListener {

	private TabPageIndicator tabIndicator;

	private ViewPager viewPager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903230);
		super.onCreate(savedInstanceState);
		final ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title))
				.setText(getString(2131492877));

		// These views are looked up in onCreate after the layout is set.
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new SquareInfoPagerAdapter(this));

		tabIndicator = (TabPageIndicator) findViewById(R.id.save_class_indicator);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other view id does nothing.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
