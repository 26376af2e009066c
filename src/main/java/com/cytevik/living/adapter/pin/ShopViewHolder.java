/*
 * Caches the row views of PinJoinShopAdapter. Which fields are filled depends on row type: timer
 * and actionText stay null in type-0 rows, and selectedMark stays null in type-1 rows.
 */
package com.cytevik.living.adapter.pin;

import android.widget.TextView;

import com.cytevik.living.widget.TextShowTime;
import com.cytevik.living.widget.rounde.RoundedImageView;

class ShopViewHolder {

    RoundedImageView image;

    TextView title;

    TextView desc;

    TextShowTime timer;

    TextView statusText;

    TextView realPrice;

    TextView priceUnit;

    TextView marketPrice;

    TextView actionText;

    TextView selectedMark;

}
