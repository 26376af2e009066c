package com.cytevik.living.adapter.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewRecycler manages view recycling for {@link RecyclingPagerAdapter}. Scrapped views are kept per view type and
 * keyed by their position.
 */
public class ViewRecycler {

    /**
     * Scrap heaps indexed by view type; the SparseArray at each index maps a position to a scrapped view of that
     * type.
     */
    @SuppressWarnings("unchecked")
    private SparseArray<View>[] typedViews;

    /**
     * Same instance as typedViews[0]; it is used when there is only one view type.
     */
    private SparseArray<View> singleViews;

    /** The total number of view types */
    private int viewTypeCount;

    /** Views that are active on screen and can be recycled later */
    @SuppressWarnings("unchecked")
    private View[] activeViews = new View[0];

    /** The view types of the active views */
    private int[] activeViewTypes = new int[0];

    /**
     * Sets the type count. The type count is the number of different types instantiated by Adapter.getView().
     * <p>
     * @param viewTypeCount The total number of different types. Must be greater or equal to 1.
     */
    public void setViewTypeCount(int viewTypeCount) {
        // Each call builds fresh heaps, dropping all scrap held so far.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // noinspection unchecked
        SparseArray<View>[] views = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            views[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        this.singleViews = views[0];
        this.typedViews = views;
    }

    /**
     * Negative types, such as -1, are never scrapped.
     */
    protected boolean isValidViewType(int viewType) {
        return (viewType >= 0);
    }

    View getScrapView(int id, int type) {
        // With a single type, the type argument is ignored.
        if (this.viewTypeCount == 1) {
            return pollScrapView(singleViews, id);
        } else {
            int whichScrap = type;
            // An out-of-range type yields null, so the caller creates a fresh view.
            if (whichScrap >= 0 && whichScrap < typedViews.length) {
                return pollScrapView(typedViews[whichScrap], id);
            }
        }
        return null;
    }

    @TargetApi(14)
    void addScrapView(View scrap, int id, int type) {

        // Unlike getScrapView, the type is not range-checked here. It must lie in
        // 0..viewTypeCount-1, or the array access throws.
        if (viewTypeCount == 1) {
            // A view already scrapped under the same position is replaced.
            singleViews.put(id, scrap);
        } else {
            typedViews[type].put(id, scrap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Clears any delegate set for the previous item. The call exists only from API 14,
            // hence the guard.
            scrap.setAccessibilityDelegate(null);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = (viewTypeCount > 1);

        SparseArray<View> scrapViews = singleViews;
        final int count = activeViews.length;
        // Each active view is stored under its array index.
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (isValidViewType(whichScrap)) {

                    if (multipleScraps) {
                        // In single-type mode, scrapViews stays singleViews.
                        scrapViews = typedViews[whichScrap];
                    }
                    scrapViews.put(i, victim);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        trimScrapViews();
    }

    private void trimScrapViews() {
        final View[] activeViews = this.activeViews;
        final int activeViewCount = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = typedViews;

        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrap = scrapViews[i];
            final int scrapCount = scrap.size();
            // Each heap is cut down to the number of active views. For example, 5 scrapped and 2
            // active removes 3; with no active views the heap empties.
            final int scrapExtras = scrapCount - activeViewCount;

            // ditch the last entries when there are too many entries to avoid excessive memory use
            int last = scrapCount - 1;
            for (int j = 0; j < scrapExtras; ++j) {
                // SparseArray keys are sorted, so this removes the highest keys first and keeps
                // lower indexes valid.
                scrap.remove(scrap.keyAt(last--));
            }
        }
    }

    /**
     * Prefers the view scrapped for the same position, so a page gets its own view back. Otherwise
     * it takes the one with the highest key.
     */
    static View pollScrapView(SparseArray<View> scrapViews, int position) {
        final int size = scrapViews.size();
        if (size > 0) {
            View view;
            // Look for the correct position
            for (int i = 0; i < size; i++) {
                final int index = scrapViews.keyAt(i);
                view = scrapViews.get(index);

                if (index == position) {
                    scrapViews.remove(index);
                    return view;
                }
            }

            // fall back
            final int index = size - 1;
            // No match, so the last entry is taken and removed.
            view = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return view;
        }
        return null;
    }

}
