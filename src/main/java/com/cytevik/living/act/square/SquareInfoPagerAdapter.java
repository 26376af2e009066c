/*
 * Supplies the pages for the notification tabs. The page count and titles come from a fixed pair
 * of string resources. Each page is a new PullToRefreshListView that is added to the container and
 * used as its own key. isViewFromObject compares by identity, and destroyItem removes that same
 * view.
 */
package com.cytevik.living.act.square;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class SquareInfoPagerAdapter extends PagerAdapter {

	/** 标签显示资源文件 */
	private final int[] titleResIds = { 2131493056,
			2131493055 };
	private final Context context;

	public SquareInfoPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return titleResIds.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The position indexes the title array directly, so it must be 0 or 1.
		return context.getString(titleResIds[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PullToRefreshListView pullToRefreshListView = new PullToRefreshListView(
				context);
		container.addView(pullToRefreshListView);
		return pullToRefreshListView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
