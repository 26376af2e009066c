/*
 * Caches a city row's name TextView in the row's tag for reuse.
 */
package com.cytevik.living.adapter;

import android.widget.TextView;

class CityViewHolder {
	TextView nameView;
}
