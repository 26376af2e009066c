/*
 * Turns a tap on one grid page of a GridViewGallery into an absolute item index and passes it to
 * the gallery's item click listener.
 */
package com.cytevik.living.widget;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final GridViewGallery gallery;

    GalleryItemClickListener(GridViewGallery gridViewGallery) {
        gallery = gridViewGallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, page 2 with pageSize 8 and position 3 gives index 19.
        gallery.itemClickListener.onGalleryItemClick(gallery.currentPage * gallery.pageSize + position);
    }
}
