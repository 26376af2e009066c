/*
 * Forwards a child view click to MyListView's custom listener with the list's current position,
 * the view's Integer tag and the view itself.
 */
package com.cytevik.living.widget;

import android.view.View;

class MyListViewClickListener implements View.OnClickListener {
    final MyListView myListView;

    MyListViewClickListener(MyListView myListView) {
        this.myListView = myListView;
    }

    @Override
    public void onClick(View v) {
        if (myListView.customClickListener != null) {
            Integer tag = (Integer) v.getTag();
            myListView.customClickListener.onItemViewClick(myListView.customPosition, tag, v);
        }
    }
}
