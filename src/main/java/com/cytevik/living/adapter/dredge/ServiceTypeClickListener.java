/*
 * Copies the type's id and name into a new EventBusDredgeEvent and posts it on the default
 * EventBus, so subscribers learn which row's button was clicked.
 */
package com.cytevik.living.adapter.dredge;

import android.view.View;

import com.cytevik.living.entity.dredge.EventBusDredgeEvent;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.event.EventBus;

class ServiceTypeClickListener implements View.OnClickListener{
	
	final ServiceTypeAdapter adapter;
	private ServiceType type;

	public ServiceTypeClickListener(ServiceTypeAdapter adapter,
			ServiceType type) {
		this.adapter = adapter;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
        EventBusDredgeEvent event = new EventBusDredgeEvent();
        event.setId(type.getId());
        event.setName(type.getName());
        EventBus.getDefault().post(event);
	}
	
}
