/*
 * Holds the row views that ShippingAddressAdapter reuses for each address row.
 */
package com.cytevik.living.adapter.buy;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder{
	TextView nameView,addressView,phoneView;
	ImageView defaultIcon,editView;
}
