/*
 * Click handler for a day row's expand arrow. It hides the first content view, shows those at
 * positions 1 and up, and swaps the arrow for the collapse control. It sets hasTodayMenu, so item
 * clicks stop opening details. The row's list is rebound to a new CollectedCookbookAdapter built
 * with true, stored in the fragment's menuAdapter and moved down by a top margin of 20.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;
import android.widget.FrameLayout;

import com.cytevik.living.adapter.kitchen.CollectedCookbookAdapter;

import java.util.List;

class ExpandDayClickListener implements View.OnClickListener {
    ExpandDayClickListener(WeekMenuAdapter adapter, WeekMenuViewHolder holder, List cookbooks) {
        this.adapter = adapter;
        this.holder = holder;
        kitchenList = cookbooks;
    }

    final WeekMenuAdapter adapter;
    private final WeekMenuViewHolder holder;
    private final List kitchenList;

    @Override
    public void onClick(View v) {
        (adapter.itemViews.get(0)).setVisibility(View.GONE);
        // Counts from 1 to size-1, relying on the itemViews keys being the positions recorded by
        // getView.
        for (int i = 1; i < adapter.itemViews.size(); i++) {
            adapter.itemViews.get(i).setVisibility(View.VISIBLE);
        }

        holder.collapseView.setVisibility(View.VISIBLE);
        holder.arrowView.setVisibility(View.GONE);
        // Blocks detail clicks in WeekMenuItemClickListener until collapsed again.
        CurrentWeekMenuFragment.hasTodayMenu = true;

        adapter.fragment.menuAdapter = new CollectedCookbookAdapter(adapter.fragment.getActivity(), kitchenList, true);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        holder.listView.setLayoutParams(params);

        holder.listView.setAdapter(adapter.fragment.menuAdapter, true);
    }
}
