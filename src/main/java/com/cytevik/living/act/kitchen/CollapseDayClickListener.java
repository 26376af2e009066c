/*
 * Click handler for a day row's collapse control. It hides every recorded day content view and
 * swaps the row's controls back to the expand arrow. It clears the static hasTodayMenu flag and
 * rebinds the row's list to a new CollectedCookbookAdapter built with false and no top margin. It
 * undoes what ExpandDayClickListener sets on the same holder and on adapter.fragment.menuAdapter.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;
import android.widget.FrameLayout;

import com.cytevik.living.adapter.kitchen.CollectedCookbookAdapter;

import java.util.List;

class CollapseDayClickListener implements View.OnClickListener {
    CollapseDayClickListener(WeekMenuAdapter adapter, WeekMenuViewHolder holder, List cookbooks) {
        this.adapter = adapter;
        this.holder = holder;
        kitchenList = cookbooks;
    }

    final WeekMenuAdapter adapter;
    private final WeekMenuViewHolder holder;
    private final List kitchenList;

    @Override
    public void onClick(View v) {
        // Loops over indexes 0 to size-1, so it relies on the itemViews keys being the positions
        // that WeekMenuAdapter.getView stored.
        for (int i = 0; i < adapter.itemViews.size(); i++) {
            adapter.itemViews.get(i).setVisibility(View.GONE);
        }

        holder.collapseView.setVisibility(View.GONE);
        holder.arrowView.setVisibility(View.VISIBLE);
        // Re-enables detail clicks in WeekMenuItemClickListener.
        CurrentWeekMenuFragment.hasTodayMenu = false;
        // The new adapter replaces the fragment-wide menuAdapter, so later readers of that field
        // see the collapsed list.
        adapter.fragment.menuAdapter = new CollectedCookbookAdapter(adapter.fragment.getActivity(), kitchenList, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A zero top margin pairs with the 20 set when the day is expanded.
        params.topMargin = 0;
        holder.listView.setLayoutParams(params);
        holder.listView.setAdapter(adapter.fragment.menuAdapter, true);
    }
}
