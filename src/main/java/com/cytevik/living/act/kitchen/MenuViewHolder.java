/*
 * Holds the views of one history menu row so OtherMenuAdapter can reuse them through the row's tag
 * instead of looking them up again.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.widget.MyListView;

/**
 * 历史菜单ViewHolder
 * 
 */
class MenuViewHolder {

    TextView headerView;
    TextView timeView;
    ImageView arrowView;
    TextView moreView;
    MyListView menuListView;
    View divider;

    final OtherMenuFragment owner;

    MenuViewHolder(OtherMenuFragment menuFragment) {
        owner = menuFragment;
    }
}
