/*
 * Plain holder grouping a list item's view, position and id.
 */
package com.cytevik.living.widget;

import android.view.View;

/**
 * 列表项的视图、位置和id
 */
class ItemRecord {
    public View view;
    public int position;
    public long id;
}
