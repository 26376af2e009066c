package com.cytevik.living.adapter.service;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one grid cell's icon and name views, kept as the view's tag.
 */
class ServiceViewHolder2 {

	ImageView icon;
	TextView name;
	final ServiceGridAdapter adapter;

	ServiceViewHolder2(ServiceGridAdapter adapter) {
		this.adapter = adapter;
	}
	
}
