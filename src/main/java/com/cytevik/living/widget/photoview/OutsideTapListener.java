package com.cytevik.living.widget.photoview;

import android.view.View;

/**
 * Told of a tap on the view beside the shown photo, with the tap's position in the view.
 */
public interface OutsideTapListener {

	void onOutsideTap(View view, float x, float y);
}
