/*
 * Handles a tap on one service-type grid cell. Types that are null or have an empty id are
 * ignored. Otherwise the tap is logged as an "IndexServiceTypeClick" analytics event carrying the
 * type's name, then passed to ServiceNavigator when the adapter's context is an Activity.
 */
package com.cytevik.living.adapter.index;

import android.app.Activity;
import android.view.View;

import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.entity.service.ServiceType;

import java.util.HashMap;

class GridItemClickListener implements View.OnClickListener {
	final ServiceTypeGridAdapter gridAdapter;

	GridItemClickListener(ServiceTypeGridAdapter gridAdapter,
			ServiceType serviceType) {
		this.gridAdapter = gridAdapter;
		this.serviceType = serviceType;
	}

	private final ServiceType serviceType;

	@Override
	public void onClick(View v) {
		if (serviceType == null
				|| AppUtils.isEmptyOrNullText(serviceType.getId())) {
			return;
		}

		HashMap<String, String> props = new HashMap<String, String>();
		props.put("name", serviceType.getName());
		com.umeng.analytics.MobclickAgent.onEvent(gridAdapter.context, "IndexServiceTypeClick", props);

		// Outside an Activity context the event is still logged, but no navigation happens.
		if (gridAdapter.context instanceof Activity) {
			ServiceNavigator.handleServiceClick((Activity) gridAdapter.context,
					serviceType);
		}
	}
}
