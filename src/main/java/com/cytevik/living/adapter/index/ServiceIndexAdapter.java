/*
 * Binds each index section, which may hold a list of service types and a list of ads. Service
 * types go into a three-column grid backed by ServiceTypeGridAdapter. Ads go into an
 * auto-scrolling pager backed by IndexAdAdpter, with one dot per ad; AdPageChangeListener makes
 * the focused dot follow the page. Either area is hidden when its list is null or empty.
 */
package com.cytevik.living.adapter.index;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.ServiceIndex;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.widget.autoscroll.AutoScrollViewPager;

import java.util.List;

public class ServiceIndexAdapter extends ListDataAdapter<ServiceIndex> {

	private Context mContext;
	/**
	 * These sizes are given in dp here; the constructor converts both fields to pixels.
	 */
	private int iconSize = 14;
	private int padding = 4;

	public ServiceIndexAdapter(Context context, List<ServiceIndex> indexList) {
		super(context, R.layout.service_index_item, indexList);
		this.mContext = context;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, on a screen with density 2.0 the 14dp dot size becomes 28 pixels and the
		// 4dp padding becomes 8 pixels.
		iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				iconSize, metrics);
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				padding, metrics);
	}

	@Override
	protected void convert(ViewHolder holder, ServiceIndex entity, int postion) {
		if (entity.getTypeList() != null && entity.getTypeList().size() > 0) {
			holder.setVisible(R.id.type_nav_area, true);
			GridView typeGrid = (GridView) holder.findViewById(R.id.type_grid);
			List<ServiceType> typeList = entity.getTypeList();
			// The filler item is added to the section's own list. After one pass, 4 types become
			// 5, and a later rebind leaves the count at 5 because 5 % 3 is 2.
			if (typeList.size() % 3 == 1) {
				// 补全为空项
				typeList.add(new ServiceType());
			}
			ServiceTypeGridAdapter typeAdapter = new ServiceTypeGridAdapter(
					mContext, typeList, true, 3);
			typeGrid.setAdapter(typeAdapter);
		} else {
			holder.setVisible(R.id.type_nav_area, false);
		}

		// 处理广告位
		if (entity.getAdList() != null && entity.getAdList().size() > 0) {
			holder.setVisible(R.id.ad_view_pager_area, true);
			final AutoScrollViewPager adViewPager = (AutoScrollViewPager) holder
					.findViewById(R.id.ad_view_pager);
			LinearLayout dotArea = (LinearLayout) holder
					.findViewById(R.id.ad_dot_area);
			IndexAdAdpter adAdapter = new IndexAdAdpter(mContext,
					entity.getAdList());

			adViewPager.setAdapter(adAdapter);
			adViewPager.setScrollDurationFactor(1.0D);

			// 底部小点
			dotArea.removeAllViews();
			// The dot area is emptied first, so a rebound row holds exactly one dot per ad, with
			// the first dot focused to match page 0.
			ImageView[] mImageViews = new ImageView[entity.getAdList().size()];
			for (int i = 0; i < entity.getAdList().size(); i++) {
				ImageView imageView = new ImageView(mContext);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iconSize, iconSize);
				imageView.setLayoutParams(lp);
				imageView.setPadding(padding, 0, padding, 0);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				mImageViews[i] = imageView;

				if (i == 0) {
					mImageViews[i]
							.setImageResource(R.drawable.icon_dot_focus);
				} else {
					mImageViews[i]
							.setImageResource(R.drawable.icon_dot_currency);
				}

				dotArea.addView(mImageViews[i]);
			}

			adViewPager.setOnPageChangeListener(new AdPageChangeListener(this, mImageViews));
			// A single ad has nothing to page through, so the dots are hidden and auto-scroll is
			// stopped. With two or more ads, both are turned on.
			if (adAdapter.getCount() == 1) {
				dotArea.setVisibility(View.GONE);
				adViewPager.stopAutoScroll();
			} else {
				dotArea.setVisibility(View.VISIBLE);
				adViewPager.startAutoScroll();
			}
		} else {
			holder.setVisible(R.id.ad_view_pager_area, false);
		}
	}

}
