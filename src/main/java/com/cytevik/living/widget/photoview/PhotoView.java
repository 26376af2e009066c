package com.cytevik.living.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed and moved, through its own PhotoViewAttacher.
 */
public class PhotoView extends ImageView {

	private PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		super(context);
		attacher = new PhotoViewAttacher(this);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new PhotoViewAttacher(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// the ImageView constructor may set a drawable before the attacher exists
		if (attacher != null) {
			attacher.update();
		}
	}

	public void setOnOutsideTapListener(OutsideTapListener listener) {
		attacher.setOnOutsideTapListener(listener);
	}

	public void setOnViewTapListener(ViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}
}
