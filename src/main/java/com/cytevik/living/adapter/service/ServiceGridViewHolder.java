/*
 * Holds the icon and name views of one service grid cell and is stored as that view's tag.
 */
package com.cytevik.living.adapter.service;

import android.widget.ImageView;
import android.widget.TextView;

class ServiceGridViewHolder {

	ImageView icon;
	TextView name;
	final ServiceGridAdapter adapter;

	ServiceGridViewHolder(ServiceGridAdapter adapter) {
		this.adapter = adapter;
	}
	
}
