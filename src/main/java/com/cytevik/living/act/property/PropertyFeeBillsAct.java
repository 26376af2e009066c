/*
 * Shows past bills on two swipeable tabs. onCreate reads a bill type id from the launching intent
 * and finds the views. It then wires both tab headers to TabClickListener, places the sliding
 * indicator image, and fills the ViewPager with two PropertyBillFragment pages that share that id.
 * Page changes go to PropertyFeeBillsPageListener, which gets this activity and can reach its
 * package-visible fields such as currentPage, indicatorOffset and centerX.
 */
package com.cytevik.living.act.property;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseFragmentAct;
import com.cytevik.living.adapter.kitchen.CustomFragmentPagerAdapter;
import com.cytevik.living.widget.BadgeView;

import java.util.ArrayList;

/*
 * 历史账单Act
 */
public class PropertyFeeBillsAct extends BaseFragmentAct {
	ViewPager viewPager; // 页卡内容
	TextView tabFirst, tabSecond; // 页卡标头
	BadgeView badgeView;
	private ImageView badgeTarget; // 标签图片
	ImageView indicator; // 动画图片
	private ArrayList<Fragment> fragments;
	int indicatorOffset = 0;// 动画图片偏移量
	private int indicatorWidth;// 动画图片宽度
	private String billTypeId; // 账单的类型

	int currentPage = 0; // 当前页卡
	int centerX; // 位移中点
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_property_fee_bills);
		super.onCreate(savedInstanceState);
		billTypeId = getIntent().getStringExtra("billTypeId");
		// initViews must run first, because every later step uses the fields it assigns and would
		// fail on null views otherwise.
		initViews();
		bindListeners();
		initIndicator();
		initViewPager();
	}

	private void initViews() {
		View titleLayout = findViewById(R.id.title_bar);
		TextView titleView = (TextView) titleLayout.findViewById(R.id.toptitle);
		titleView.setText("以往账单");

		tabFirst = (TextView) findViewById(R.id.tv_prompt_first);
		tabSecond = (TextView) findViewById(R.id.tv_prompt_second);
		badgeTarget = (ImageView) findViewById(R.id.iv_item_badge);
		badgeView = new BadgeView(this, badgeTarget);
		badgeView.setBackgroundResource(R.drawable.icon_red_dot);
		badgeView.setBadgePosition(5);
		badgeView.setTextSize(12f);
		badgeView.setTextColor(Color.parseColor("#FFFFFF"));
		badgeView.setGravity(Gravity.CENTER);
		indicator = (ImageView) findViewById(R.id.iv_indicator);
		viewPager = (ViewPager) findViewById(R.id.vPager);
	}

	private void bindListeners() {
		tabFirst.setOnClickListener(new TabClickListener(this, 0));
		tabSecond.setOnClickListener(new TabClickListener(this, 1));
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		// Page 0 is built with 1 and page 1 with 2; the same billTypeId goes to both.
		fragments.add(PropertyBillFragment.newInstance(1, this.billTypeId));
		fragments.add(PropertyBillFragment.newInstance(2, this.billTypeId));
		viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PropertyFeeBillsPageListener(this));
	}

	/*
	 * 初始化图标底部的引航箭头
	 */
	private void initIndicator() {
		// This is the width declared in the layout params, not a measured width, since nothing has
		// been laid out yet during onCreate.
		indicatorWidth = indicator.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		// Centres the indicator inside the left half of the screen: with a 1080 px screen and a 60
		// px indicator, (540 - 60) / 2 = 240, so the left margin becomes 239 and centerX becomes
		// 540.
		indicatorOffset = (int) ((screenWidth / 2.0 - indicatorWidth) / 2.0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
		params.leftMargin = indicatorOffset - 1;
		centerX = (int) (screenWidth / 2.0);
	}
}
