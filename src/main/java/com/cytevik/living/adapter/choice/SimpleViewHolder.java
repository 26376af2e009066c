package com.cytevik.living.adapter.choice;

import android.widget.TextView;

/**
 * Tag on each enum cell, so a recycled view can return its text view.
 */
class SimpleViewHolder {
    public SimpleViewHolder(TextView txt) {
        text = txt;
    }
    TextView text;
}
