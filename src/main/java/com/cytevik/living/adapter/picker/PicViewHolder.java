/*
 * Holds the four views of one picker cell; PicPickerAdapter stores it as the cell's tag so it
 * avoids repeated findViewById calls.
 */
package com.cytevik.living.adapter.picker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class PicViewHolder {
    public RelativeLayout container;
    public ImageView imageView;
    public View maskView;
    public CheckBox checkBox;
}
