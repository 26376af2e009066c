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

  ScrollDirectionListener(ScrollListView paramScrollListView) {
    this.listView = paramScrollListView;
  }

  // Claims the scroll only when it is at least as vertical as it is horizontal
  @Override
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
    return Math.abs(paramFloat2) >= Math.abs(paramFloat1);
  }
}
