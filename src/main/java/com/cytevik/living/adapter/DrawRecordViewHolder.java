/*
 * Caches the views of a draw-record row in its tag, so recycled rows skip findViewById.
 */
package com.cytevik.living.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DrawRecordViewHolder {
	TextView timeView;
	TextView discountView;
	TextView nickNameView;
	ImageView topMarker;
	LinearLayout divider;
	ImageView bottomMarker;
}
