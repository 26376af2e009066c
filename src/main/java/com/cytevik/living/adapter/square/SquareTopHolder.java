/*
 * View references for one top banner page. Which fields are set depends on the page's view type.
 */
package com.cytevik.living.adapter.square;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.widget.TextShowTime;

class SquareTopHolder {
    RelativeLayout layout;
    ImageView image;
    TextView title;
    TextShowTime time;
    TextView subtitle;
}
