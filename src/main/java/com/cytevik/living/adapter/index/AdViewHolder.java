/*
 * Holds the ad image view that IndexAdAdpter keeps in each page's tag.
 */
package com.cytevik.living.adapter.index;

import android.widget.ImageView;

class AdViewHolder {
	ImageView image;
}
