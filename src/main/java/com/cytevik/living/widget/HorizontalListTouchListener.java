/*
 * Feeds every touch event to the HorizontalListView's gesture detector. The touch counts as
 * consumed only when the detector reports that it handled it.
 */
package com.cytevik.living.widget;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    HorizontalListTouchListener(HorizontalListView view) {
        listView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
