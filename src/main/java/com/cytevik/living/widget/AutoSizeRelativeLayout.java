/*
 * On screens at least 888 pixels tall, computes one header height and applies it after inflation;
 * shorter screens leave the layout as the XML defines it. The constructors all end in initSizes,
 * which stores the flag and the height in fields. onFinishInflate then finds three children by
 * tag, "header", "background" and "scroll", and gives that height to the scroll view and to the
 * two other views.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;

public class AutoSizeRelativeLayout extends RelativeLayout {
	
	/** 顶部header的view */
	private View headerView;
	/** 背景view */
	private View backgroundView;
	/** 视差滚动容器view */
	private IndexParallaxScrollView scrollView;
	
	/** 是否应用自适应尺寸，当屏幕高度不小于888才对该布局进行自适应尺寸调整 */
	private boolean adaptEnabled = false;
	/** 屏幕高度 */
	private int screenHeight;
	/** 自适应后的头部高度 */
	private int parallaxHeight;
	/** 状态栏高度 */
	private int statusBarHeight;
	
	public AutoSizeRelativeLayout(Context context) {
		this(context, null);
	}
	
	public AutoSizeRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AutoSizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initSizes();
	}
	
	/**
	 * 初始化尺寸参数
	 */
	private void initSizes() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		screenHeight = metrics.heightPixels;
		
		// The threshold is in raw pixels, not dp. For example, take heightPixels 1920, a status
		// bar of 75 and density 3, so 375 dp is 1125: 1920 - 75 - 1125 = 720. With a 144 px
		// navigation bar the result is 864.
		if (screenHeight >= 888) {
			adaptEnabled = true;
			
			statusBarHeight = AppUtils.getStatusBarHeight(getContext());
			
			if (!AppUtils.hasNavigationBar(getContext())) {
				parallaxHeight = screenHeight - statusBarHeight - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375, metrics);
			} else {
				int navigationBarHeight = AppUtils.getNavigationBarHeight(getContext());
				parallaxHeight = screenHeight - statusBarHeight - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375, metrics) + navigationBarHeight;
			}
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		if (adaptEnabled) {
			// The tags must match the XML exactly; these lookups run only when adaptEnabled is
			// set.
			headerView = findViewWithTag("header");
			backgroundView = findViewWithTag("background");
			scrollView = (IndexParallaxScrollView)findViewWithTag("scroll");
			
			Logger.log("自适应高度:"+parallaxHeight);
			scrollView.setmHeaderHeight(parallaxHeight);
			// -1 is MATCH_PARENT. A new LayoutParams object carries no RelativeLayout rules, so
			// alignment rules from the XML are not kept for these two views.
			headerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, parallaxHeight));
			backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(-1, parallaxHeight));
		}
	}
	
}
