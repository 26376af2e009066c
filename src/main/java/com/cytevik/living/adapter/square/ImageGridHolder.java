/*
 * Holds a grid cell's image view so recycled cells skip the lookup.
 */
package com.cytevik.living.adapter.square;

import android.view.View;
import android.widget.ImageView;

import com.cytevik.living.R;

class ImageGridHolder {
	ImageView image;
	public ImageGridHolder(View view) {
		image = (ImageView) view.findViewById(R.id.image);
	}
}
