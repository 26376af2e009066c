package com.cytevik.living.widget;

/**
 *  自定义 item click callback
 * <BR>
 *
 */
public interface OnGalleryItemClickListener {
	 /**
	  * Receives the item position across all pages, not within one page.
	  */
	 void onGalleryItemClick(int position);
}
