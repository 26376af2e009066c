/*
 * Holds a banner page's image view so recycled pages skip the lookup.
 */
package com.cytevik.living.adapter.square;

import android.view.View;
import android.widget.ImageView;

class AdHolder {
    final ImageView image;

    public AdHolder(View view) {
        image = (ImageView) view.findViewById(2131167236);
    }
}
