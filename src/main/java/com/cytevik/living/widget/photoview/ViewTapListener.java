package com.cytevik.living.widget.photoview;

import android.view.View;

/**
 * Told of a tap on the shown photo, with the tap's position in the view.
 */
public interface ViewTapListener {

	void onViewTap(View view, float x, float y);
}
