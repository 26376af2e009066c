/*
 * Caches one week-menu row's child views, so WeekMenuAdapter.getView can rebind a recycled row
 * without calling findViewById again; the expand and collapse listeners change these views'
 * visibility.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.widget.MyListView;

class WeekMenuViewHolder {

    WeekMenuViewHolder(CurrentWeekMenuFragment fragment) {

        this.fragment = fragment;
    }

    final CurrentWeekMenuFragment fragment;
    TextView weekDayView;
    TextView collapseView;
    TextView timeView;
    ImageView arrowView;
    View contentView;

    MyListView listView;
}
