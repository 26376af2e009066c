/*
 * setData splits the service types into consecutive slices of pageSize. It builds one four-column
 * grid per slice and hands the grids to a ViewPager, with one dot per page in the row below. The
 * pager's page listener and every grid's item listener are given this view. onMeasure sizes the
 * pager from the first grid, so nothing shows until setData has run. Each later call rebuilds all
 * pages and dots from scratch.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.adapter.service.ServiceTypeSimpleAdapter;
import com.cytevik.living.entity.service.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of service types, pageSize to a page in a grid of four columns, with a row of dots that
 * marks the current page. A tap reports the type's position across all pages.
 */
public class GridViewGallery extends LinearLayout {
	int pageSize = 8;
	int pageCount;
	int currentPage;
	List<ImageView> dots = new ArrayList<ImageView>();
	OnGalleryItemClickListener itemClickListener;
	private final List<View> pages = new ArrayList<View>();
	private final ViewPager pager;
	private final LinearLayout dotLayout;

	public GridViewGallery(Context context) {
		this(context, null);
	}

	public GridViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pager = new ViewPager(context);
		pager.setOnPageChangeListener(new GalleryPageChangeListener(this));
		// The height starts at 0. onMeasure replaces it with the first page's height before the
		// layout measures its children.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		dotLayout = new LinearLayout(context);
		dotLayout.setGravity(Gravity.CENTER);
		addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setListener(OnGalleryItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setData(Context context, List<ServiceType> types) {
		pages.clear();
		dots.clear();
		dotLayout.removeAllViews();
		// This is ceiling division. For example, 17 types with pageSize 8 give (17 + 7) / 8 = 3
		// pages, and the third page holds one type. An empty list gives 0 pages and no dots.
		pageCount = (types.size() + pageSize - 1) / pageSize;
		// Converts 4 dp to pixels for the space around each dot.
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < pageCount; i++) {
			MyGridView grid = new MyGridView(context);
			grid.setNumColumns(4);
			grid.setAdapter(new ServiceTypeSimpleAdapter(context,
					types.subList(i * pageSize, Math.min(types.size(), (i + 1) * pageSize))));
			grid.setOnItemClickListener(new GalleryItemClickListener(this));
			pages.add(grid);
			ImageView dot = new ImageView(context);
			// Only the first dot starts highlighted, matching currentPage being reset to 0 below.
			dot.setBackgroundResource(i == 0 ? R.drawable.dot_sel_highlight : R.drawable.dot_sel_normal);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, margin, margin, margin);
			dotLayout.addView(dot, params);
			dots.add(dot);
		}
		currentPage = 0;
		// Each call gets a new adapter holding its own copy of the page list, so the pages.clear()
		// on the next call does not empty the list the pager is still using.
		pager.setAdapter(new PagesAdapter(pages));
		requestLayout();
	}

	/**
	 * The pager gets the height of the first page's full grid.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!pages.isEmpty()) {
			View page = pages.get(0);
			// An UNSPECIFIED height lets the grid report the height of all its rows. A last page
			// with fewer rows still gets this first-page height.
			page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pager.getLayoutParams().height = page.getMeasuredHeight();
		}
		// super runs after the height is set, so the LinearLayout measures the pager at the new
		// height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private static class PagesAdapter extends PagerAdapter {
		private final List<View> pages;

		PagesAdapter(List<View> pages) {
			this.pages = new ArrayList<View>(pages);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key, because instantiateItem returns the view itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is removed only from the container. The adapter's list keeps it, so
			// instantiateItem can add the same view again later.
			container.removeView((View) object);
		}
	}
}
