/*
 * Caches the four views of an identity row so RealIdentityAdapter's getView can reuse them on
 * recycled rows.
 */
package com.cytevik.living.adapter.buy;

import android.widget.ImageView;
import android.widget.TextView;

class RealIdentityHolder {
	TextView nameView;
	TextView identifyView;
	ImageView editButton;
	ImageView defaultIcon;
}
