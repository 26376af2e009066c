/*
 * Holds a resident cell's RoundedLayout, cached in the cell's tag.
 */
package com.cytevik.living.adapter.pin;

import com.cytevik.living.widget.RoundedLayout;

class ResidentsViewHolder {
    RoundedLayout layout;
}
