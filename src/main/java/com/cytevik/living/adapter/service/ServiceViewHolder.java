/*
 * Caches the views of one ServiceListAdapter row so rebinding skips findViewById. photo is filled
 * only for the photo layout and stays null for the no-photo one.
 */
package com.cytevik.living.adapter.service;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.widget.StarView;

class ServiceViewHolder {
	ImageView photo;
	ImageView rankImage;
	ImageView placeholderImage;
	TextView nameView;
	ImageView propertyIcon;
	TextView addressView;
	TextView distanceView;
	TextView priceView;
	TextView contactButton;
	StarView starView;
	TextView callCountView;
	LinearLayout contactLayout;
	ImageView lastMarker;
	ImageView divider;

}
