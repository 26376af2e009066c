/*
 * Handles a tap on an ad page the same way a grid cell tap is handled. Service types that are null
 * or have an empty id do nothing. Otherwise the type's name is logged as an
 * "IndexServiceTypeClick" analytics event, and ServiceNavigator opens the type when the ad
 * adapter's context is an Activity.
 */
package com.cytevik.living.adapter.index;

import android.app.Activity;
import android.view.View;

import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.entity.service.ServiceType;

import java.util.HashMap;

class ServiceTypeClickListener implements View.OnClickListener {
	final IndexAdAdpter adapter;

	ServiceTypeClickListener(IndexAdAdpter adapter,
			ServiceType serviceType) {
		this.adapter = adapter;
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
		com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "IndexServiceTypeClick", props);

		if (adapter.context instanceof Activity) {
			ServiceNavigator.handleServiceClick((Activity) adapter.context,
					serviceType);
		}
	}
}
