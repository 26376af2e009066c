package com.cytevik.living.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener owned by a ScrollListView. It keeps no state and only reports whether a scroll
 * runs mainly vertically.
 */
class ScrollDirectionListener
    extends GestureDetector.SimpleOnGestureListener {
  final ScrollListView listView;

  ScrollDirectionListener(ScrollListView listView) {
    this.listView = listView;
  }

  // Claims the scroll only when it is at least as vertical as it is horizontal
  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return Math.abs(distanceY) >= Math.abs(distanceX);
  }
}
