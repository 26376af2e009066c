/*
 * Holds the nested product list view of one cart row for reuse.
 */
package com.cytevik.living.adapter.buy;

import com.cytevik.living.widget.linearlistview.LinearListView;

class ShopCarViewHolder {
	LinearListView listView;
}
