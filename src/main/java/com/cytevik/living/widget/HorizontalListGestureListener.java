/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go to the view's own
 * handlers, and a scroll shifts the children and requests a layout. A tap or long press is mapped
 * to the child under the touch point and reported with that child's adapter position. Scroll, tap
 * and long press each call reset first, and touchDisabled blocks item clicks, long clicks and
 * empty clicks.
 */
package com.cytevik.living.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener { // gesture listener

    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView view) {
        listView = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        listView.setTouchScrolling(true);
        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.reset();
        // distanceX is positive when the finger moves left. The cast truncates while shiftChildren
        // gets a rounded value, e.g. 2.6 adds 2 to currentX but shifts by 3.
        listView.currentX = listView.currentX + (int) distanceX;
        listView.shiftChildren(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.reset();
        final AdapterView.OnItemClickListener l = listView.getOnItemClickListener();
        final int index = listView.findChildIndex((int) e.getX(), (int) e.getY());
        if (index >= 0 && !listView.touchDisabled) {
            final View child = listView.getChildAt(index);
            // The adapter position is the first visible position plus the child index, e.g.
            // firstPosition 10 and index 2 give 12.
            final int position = listView.firstPosition + index;
            if (l != null) {
                l.onItemClick(listView, child, position, listView.adapter.getItemId(position));
                return true;
            }
        }
        // Reached when the tap hits no child or no item listener is set; the empty click listener
        // then receives the list view itself.
        if (listView.emptyClickListener != null && !listView.touchDisabled) {
            listView.emptyClickListener.onClick(listView);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.reset();
        final int index = listView.findChildIndex((int) e.getX(), (int) e.getY());
        if (index >= 0 && !listView.touchDisabled) {
            final View child = listView.getChildAt(index);
            AdapterView.OnItemLongClickListener longClickListener = listView.getOnItemLongClickListener();
            if (longClickListener != null) {
                final int position = listView.firstPosition + index;
                // Haptic feedback fires only when the listener returns true, that is, when it
                // consumed the long press.
                if (longClickListener.onItemLongClick(listView, child, position, listView.adapter.getItemId(position))) {
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
}
