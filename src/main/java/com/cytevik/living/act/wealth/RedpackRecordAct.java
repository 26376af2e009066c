/*
 * Hosts the red-pack usage screen: a tab strip over a lockable view pager. RedpackPagerAdapter,
 * given this activity and the support fragment manager, supplies the pages. The layout is set
 * before super.onCreate. The pager gets its adapter before the strip is bound, because
 * PagerSlidingTabStrip.setViewPager needs a pager that already has one.
 */
package com.cytevik.living.act.wealth;

import android.os.Bundle;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

/**
 * 红包记录
 * 
 */
public class RedpackRecordAct extends SwipeBackActivity {
	private TextView titleView;
	LockViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	private RedpackPagerAdapter adapter;
	/**
	 * Tab titles shared within the package, in the order obtained and then consumed.
	 */
	static final String[] TITLES = new String[] { "已获得", "已消费" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_redpack_record);
		super.onCreate(savedInstanceState);
		// The title view is looked up inside header_layout, so only that header's title_text is
		// changed.
		titleView = (TextView) findViewById(R.id.header_layout).findViewById(
				R.id.title_text);
		titleView.setText("使用明细");
		viewPager = (LockViewPager) findViewById(R.id.pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tab_strip);
		adapter = new RedpackPagerAdapter(this,getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tabStrip.setTextColorResource(R.drawable.red_head_green_grey_slt);
		tabStrip.setViewPager(viewPager);
	}

}
