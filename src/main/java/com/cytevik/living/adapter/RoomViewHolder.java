/*
 * Caches the views of one room row, so RoomInfoAdapter's getView looks them up once per inflated
 * layout.
 */
package com.cytevik.living.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder {
	ImageView defaultIcon;
	TextView headerText;
	TextView headerHint;
	TextView headerTip;
	TextView roomNameText;
	TextView addressText;
	TextView ownerText;
	ImageView actionIcon;
}
