/*
 * Opens a cookbook's detail screen from a week-menu day list, unless an expanded row has set the
 * static hasTodayMenu flag. It reads the cookbook at viewIndex from its item adapter and passes it
 * to CookBookDetailAct with "menu" origin extras. It then hides every recorded content view and
 * refreshes the week adapter.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.adapter.kitchen.CollectedCookbookAdapter;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.OnItemViewClickListener;

class WeekMenuItemClickListener implements OnItemViewClickListener {

    WeekMenuItemClickListener(WeekMenuAdapter adapter, CollectedCookbookAdapter itemAdapter) {

        this.adapter = adapter;
        this.itemAdapter = itemAdapter;
    }

    private final CollectedCookbookAdapter itemAdapter;
    final WeekMenuAdapter adapter;

    @Override
    public void onItemViewClick(int itemIndex, int viewIndex, View view) {
        if (!CurrentWeekMenuFragment.hasTodayMenu) {
            Cookbook book = itemAdapter.getItems().get(viewIndex);
            Intent intent = new Intent(adapter.fragment.appContext, CookBookDetailAct.class);
            intent.putExtra("cookbook", book);
            intent.putExtra("from", "menu");
            intent.putExtra("fromPage", "本周菜单");
            adapter.fragment.startActivity(intent);

            for (int i = 0; i < adapter.itemViews.size(); i++) {
                adapter.itemViews.get(i).setVisibility(View.GONE);
            }
            // notifyDataSetChanged makes the rows rebind, which hides their content again and
            // rebuilds their listeners.
            adapter.notifyDataSetChanged();
        }
    }

}
