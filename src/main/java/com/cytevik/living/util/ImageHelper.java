package com.cytevik.living.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts a picture of the app's resources into an image view.
 */
public class ImageHelper {

	public void loadResource(Context context, ImageView imageView, int resId) {
		imageView.setImageDrawable(context.getResources().getDrawable(resId));
	}
}
