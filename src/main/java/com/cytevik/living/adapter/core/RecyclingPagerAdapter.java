package com.cytevik.living.adapter.core;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * [简要描述]:viewPager适配器，减少内存使用
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;
    
    /**
     * Creates the adapter with its own recycler. The recycler is sized from getViewTypeCount()
     * during construction.
     */
    public RecyclingPagerAdapter() {
    	this(new ViewRecycler());
    }
    
    /**
     * getViewTypeCount() is called from this constructor, before any subclass fields are assigned.
     * An override must therefore return a constant rather than read subclass state.
     */
    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
    	// Active views are moved into the scrap heaps, and the heaps trimmed, before the pager
    	// rebinds its pages.
    	recycler.scrapActiveViews();
    	super.notifyDataSetChanged();
    }
    
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
    	// A type of -1 skips the recycler both ways: nothing is taken from the scrap heaps here
    	// and nothing is returned in destroyItem.
    	int viewType = getItemViewType(position);
    	View view   = null;
    	// a view type of -1 is never recycled
    	if (viewType != -1) {
    		view = recycler.getScrapView(position, viewType);
    	}
        // convertView is null when no scrap view of this type exists. The returned view must have
        // no parent, since it is added to the container next.
        view = getView(position, view, container);
        container.addView(view);
        // The page view itself serves as the key object, which isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    	View view = (View) object;
        container.removeView(view);
        // The type is recomputed from the position, so getItemViewType must give the same value as
        // when the page was instantiated. Otherwise the view is filed under another type.
        int viewType = getItemViewType(position);
        if (viewType != -1) {
        	recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    /**
     * Return the number of types of Views that will be created by {@link #getView}. Each type represents a set of
     * views that can be converted in {@link #getView}. If the adapter always returns the same type of View for all
     * items, this method should return 1.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the type of View that will be created by {@link #getView} for the specified item.
     * <p>
     * @param position The position of the item within the adapter's data set whose view type we want.
     * @return An integer representing the type of View. Two views should share the same type if one can be converted
     *         to the other in {@link #getView}. Note: Integers must be in the range 0 to {@link #getViewTypeCount} - 1.
     *         -1 can also be returned to keep the view from being recycled.
     * @see #getViewTypeCount
     */
    public int getItemViewType(int position) {
    	return 0;
    }
    
    /**
     * Get a View that displays the data at the specified position in the data set. You can either create a View
     * manually or inflate it from an XML layout file.
     * <p>
     * @param position The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and of an
     *            appropriate type before using. If it is not possible to convert this view to display the correct data,
     *            this method can create a new view. Heterogeneous lists can specify their number of view types, so that
     *            this View is always of the right type (see {@link #getViewTypeCount()} and
     *            {@link #getItemViewType(int)}).
     * @param parent The parent that this view will eventually be attached to.
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
