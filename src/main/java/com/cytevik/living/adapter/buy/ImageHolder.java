/*
 * Bare holder with a single package-visible ImageView field.
 */
package com.cytevik.living.adapter.buy;

import android.widget.ImageView;

class ImageHolder{
	ImageView imageView;
}
