package com.cytevik.living.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.adapter.ViewPagerAdapter;
import com.cytevik.living.util.AppPrefs;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A guide of pages with a dot per page (layout base_guide). startButton leaves it from any page;
 * on the last page it fades out and finishButton fades in. A long fling to the left on the last
 * page leaves it too. Leaving stores getPrefKey() = getPrefValue() and opens goNext(), unless
 * the guide was opened with "goMain" false, as AboutAct does.
 */
public abstract class BaseGuideAct extends BaseAct implements ViewPager.OnPageChangeListener {

	List<View> pages = new ArrayList<View>();
	int currentPage;
	View startButton, finishButton;
	boolean guideFinished;
	private LinearLayout indicator;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.base_guide);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		ViewPager pager = (ViewPager) findViewById(R.id.base_guide_pager);
		indicator = (LinearLayout) findViewById(R.id.base_guide_indicator);
		startButton = findViewById(R.id.base_guide_start);
		finishButton = findViewById(R.id.base_guide_finish);
		for (int layout : getPageLayouts()) {
			pages.add(getLayoutInflater().inflate(layout, null));
			ImageView dot = new ImageView(this);
			dot.setPadding(8, 0, 8, 0);
			indicator.addView(dot);
		}
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(this);
		onPageSelected(0);
	}

	@Override
	protected void initListeners() {
		startButton.setOnClickListener(new GuideButtonClickListener(this));
		finishButton.setOnClickListener(new GuideButtonClickListener(this));
		gestureDetector = new GestureDetector(this, new GuideGestureListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		int[] drawables = getIndicatorDrawables();
		for (int i = 0; i < indicator.getChildCount(); i++) {
			((ImageView) indicator.getChildAt(i)).setImageResource(i == position ? drawables[0] : drawables[1]);
		}
		if (position == pages.size() - 1 && finishButton.getVisibility() != View.VISIBLE) {
			ViewPropertyAnimator.animate(startButton).alpha(0).setDuration(800)
					.setListener(new GuideFadeAnimationListener(this));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	void finishGuide() {
		AppPrefs.putAllStrings(this, Collections.singletonMap(getPrefKey(), getPrefValue()));
		if (getIntent().getBooleanExtra("goMain", true)) {
			startActivity(new Intent(this, goNext()));
		}
		finish();
	}

	public abstract int[] getPageLayouts();

	/**
	 * The selected dot's drawable, then the others'.
	 */
	public abstract int[] getIndicatorDrawables();

	public abstract Class<? extends Activity> goNext();

	public abstract String getPrefKey();

	/**
	 * The value stored under getPrefKey() on leaving.
	 */
	public abstract String getPrefValue();

}
