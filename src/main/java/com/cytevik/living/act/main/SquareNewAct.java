/*
 * Category-tab version of the feed screen: a title indicator above a locked LockViewPager with one
 * page per category. onCreate converts the page margin, looks up views and wires listeners. It
 * then sends three POST requests for microblog types, forum types and forum ads, each handled by a
 * callback given this activity. Page selections reported by the indicator set selectedType, which
 * the add button passes to AddWeiBoAct. Fast horizontal flings on the indicator, reported through
 * SquareTouchListener, can step the pager one page.
 */
package com.cytevik.living.act.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.cytevik.living.AbsSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.square.AddWeiBoAct;
import com.cytevik.living.entity.square.MainSquare;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.SquareIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-微博
 * 
 */
@Deprecated
public class SquareNewAct extends AbsSubActivity implements ViewPager.OnPageChangeListener,
		GestureDetector.OnGestureListener, View.OnClickListener {

	private ImageButton addButton;

	

	private RelativeLayout titleLayout;

	SquareIndicator indicator;

	GestureDetector gestureDetector;

	/** 主内容 */
	View contentView;

	/** 分类列表 */
	LockViewPager categoryPager;
	SquarePagerAdapter pagerAdapter;

	/**
	 * Stays null until onPageSelected runs, so an early tap on the add button sends a null type.
	 */
	private WeiboType selectedType;

	/**
	 * 4 dp, replaced in onCreate by its pixel value; at density 2.0 that is 8 px.
	 */
	private int pageMargin = 4;
	/**
	 * onPageSelected and onFling index this list by pager position, so its order has to match the
	 * pager pages.
	 */
	List<WeiboType> types = new ArrayList<WeiboType>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903135);
		super.onCreate(savedInstanceState);
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, metrics);

		initViews();
		bindListeners();

		loadAll();
		// Registration comes after the requests are sent; bus events posted before this line are
		// not delivered here.
		EventBus.getDefault().register(this);
	}

	@SuppressWarnings("deprecation")
    private void initViews() {
		// 分类状态栏
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_square);
		addButton = (ImageButton) titleLayout.findViewById(R.id.btn_right);
        indicator = (SquareIndicator) titleLayout.findViewById(R.id.indicator_square);
		indicator.setHorizontalFadingEdgeEnabled(true);

		// Uses the older single-argument constructor, with this activity as the gesture listener.
		gestureDetector = new GestureDetector(this);

		// 内容区域视图页
		contentView = findViewById(R.id.root);
        categoryPager = (LockViewPager) findViewById(R.id.vp_index);
		categoryPager.setLocked(true);
		categoryPager.setPageMargin(pageMargin);

		// 17 dp is converted to pixels before it is passed as the indicator's text size.
		indicator.setTextSize(AppUtils.dipToPx(this, 17.0F));
	}

	@SuppressLint("ClickableViewAccessibility")
	private void bindListeners() {
		addButton.setOnClickListener(this);
        indicator.setOnPageChangeListener(this);
        indicator.setOnTouchListener(new SquareTouchListener(this));
        indicator.setLongClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// 添加微博
			Intent intent = new Intent(this, AddWeiBoAct.class);
			intent.putExtra("type", selectedType);
			startActivityIfLoggedIn(intent);
			break;
		default:
			break;
		}
	}

	private void loadAll() {
		loadWeiboTypes();
		loadForumTypes();
		loadAdTypes();
	}

	/**
	 * 获取默认的数据
	 */
	private void loadWeiboTypes() {
		RequestParams param = new RequestParams();
		param.put("page", "1");
		param.put("pageNum", "20");
		// All three requests ask for page 1 with 20 entries per page.
		HttpManager.getDefault().post("microblog/qryMicroblogTypes.json", param, new SquareTypeLoadCallback(this));
	}

	/** 加载论坛广告 */
	private void loadAdTypes() {
		RequestParams param = new RequestParams();
		param.put("page", "1");
		param.put("pageNum", "20");
		HttpManager.getDefault().post("communityLocal/qryCommunityForumTypesOfAds.json", param,
				new SquareHotPointAdsCallback(this));
	}

	/** 加载论坛分类 */
	private void loadForumTypes() {
		RequestParams param = new RequestParams();
		param.put("page", "1");
		param.put("pageNum", "20");
		HttpManager.getDefault().post("communityLocal/qryCommunityForumTypes.json", param,
				new SquareForumTypesCallback(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectedType = types.get(position);
	}

	public void onEventMainThread(MainSquare type) {
		// Looks the category up by WeiboType equality. An unknown category (-1) falls back to page
		// 0, and nothing happens while the pager has no adapter.
		int index = types.indexOf(new WeiboType(type));
		if (categoryPager.getAdapter() != null) {
            categoryPager.setCurrentItem(index == -1 ? 0 : index);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 返回键交给父Activity处理
	 * */
	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 快速横向滑动时切换分类页
		if (Math.abs(velocityX) > 600) {
			Logger.log("velocityX:" + velocityX);
			if (velocityX > 0) {
				int pageIndex = categoryPager.getCurrentItem();
                if (pageIndex > 0) {
                    pageIndex--;
                    categoryPager.setCurrentItem(pageIndex);
                }
			}
			if (velocityX < 0) {
				int pageIndex = categoryPager.getCurrentItem();
                if (pageIndex < types.size() - 1) {
                    pageIndex++;
                    categoryPager.setCurrentItem(pageIndex);
                }
			}
		}
		// Returns true for every fling, including slow ones that change nothing.
		return true;
	}
	
}
