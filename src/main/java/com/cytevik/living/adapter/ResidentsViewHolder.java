/*
 * A per-row cache of the RoundedLayout that ResidentsAdapter's getView reuses.
 */
package com.cytevik.living.adapter;

import com.cytevik.living.widget.RoundedLayout;

class ResidentsViewHolder {
	RoundedLayout layout;
}
