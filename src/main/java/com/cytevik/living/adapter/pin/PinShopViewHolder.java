package com.cytevik.living.adapter.pin;

import android.widget.TextView;

import com.cytevik.living.widget.TextShowTime;
import com.cytevik.living.widget.rounde.RoundedImageView;

/**
 * Row views of PinShopAdapter. pendingMark exists only in type 0 rows, timer only in type 1.
 */
class PinShopViewHolder {

    TextView pendingMark;

    RoundedImageView image;

    TextView title;

    TextView desc;

    TextShowTime timer;

    TextView statusText;

    TextView realPrice;

    TextView priceUnit;

    TextView selectedMark;

    TextView marketPrice;

    TextView selectedMarkAlt;

    TextView contactButton;

    TextView orderButton;

}
