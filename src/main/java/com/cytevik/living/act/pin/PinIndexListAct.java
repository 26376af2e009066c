/*
 * Entry screen for pins. It shows two tabs through PinIndexPagerAdapter in a LockViewPager linked
 * to a PagerSlidingTabStrip. It reads the inXanadu and noPinAd extras. The header's right button
 * starts AddNewPinAct and passes noPinAd along. When opened with inXanadu, the button only shows a
 * toast. goLogin opens the login screen.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

public class PinIndexListAct extends SwipeBackActivity implements View.OnClickListener {

	private RelativeLayout headerLayout;
	private TextView titleText;
	private Button publishButton;
	
	LockViewPager viewPager;

	/**
	 * TAB_TITLES and TAB_TYPES are parallel. Index 0 is the hot pins tab with type 0, and index 1
	 * is my pins with type 1.
	 */
	static final String[] TAB_TITLES = new String[] { "热门拼单", "我的拼单" };
	static final int[] TAB_TYPES = new int[] { 0, 1 };
	PagerSlidingTabStrip tabStrip;
	private PinIndexPagerAdapter pagerAdapter;
	/**
	 * Public, so code holding this activity can read whether it was opened with inXanadu.
	 */
	public boolean fromXanadu;

	private boolean hidePinAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_pin_index_list);
		super.onCreate(savedInstanceState);
		fromXanadu = getIntent().getBooleanExtra("inXanadu", false);
		hidePinAd = getIntent().getBooleanExtra("noPinAd", false);
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		titleText = (TextView) headerLayout.findViewById(R.id.header_text);
		titleText.setText("拼一拼");
		publishButton = (Button) headerLayout.findViewById(R.id.right_button);
		publishButton.setText("发起拼单");
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setOnClickListener(this);
		pagerAdapter = new PinIndexPagerAdapter(this, getSupportFragmentManager());
		viewPager = (LockViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		// A 2dp gap between pages, converted to pixels for this screen's density.
		viewPager.setPageMargin(AppUtils.dipToPx(this, 2.0F));
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tab_strip);
		tabStrip.setTextColorResource(R.drawable.pager_tag_text_selector);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		// The publish button is the only view given this listener here, so every click is a
		// publish request.
		if(fromXanadu) {
			ToastUtils.showToastById(this, R.string.goto_xanadu_pin);
		} else {
			Intent intent = new Intent(this, AddNewPinAct.class);
			intent.putExtra("noPinAd", hidePinAd);
			openActivity(intent);
		}
	}

	/**
	 * Public with a View parameter, matching the signature needed for a layout onClick handler.
	 * Nothing in this class calls it.
	 */
	public void goLogin(View view) {
		Intent intent = new Intent(this, LoginNewAct.class);
		startActivity(intent);
	}
}
