/*
 * Tracks the selected page of a GridViewGallery. It highlights that page's indicator dot and
 * stores the page in currentPage, which GalleryItemClickListener uses to compute item indexes.
 */
package com.cytevik.living.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cytevik.living.R;

class GalleryPageChangeListener implements OnPageChangeListener {

    final GridViewGallery gallery;

    GalleryPageChangeListener(GridViewGallery gridViewGallery) {
        gallery = gridViewGallery;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset first so only the new page's dot stays highlighted; dots must hold at
        // least pageCount entries.
        for (int i = 0; i < gallery.pageCount; i++) {
            gallery.dots.get(i).setBackgroundResource(R.drawable.dot_sel_normal);
        }
        gallery.dots.get(position).setBackgroundResource(R.drawable.dot_sel_highlight);
        gallery.currentPage = position;
    }
}
