/*
 * List adapter for the week menu, with one row per CookbookMenu in the static
 * CurrentWeekMenuFragment.cookbookMenus. Each row shows a day's time and weekday above a nested
 * MyListView of that day's cookbooks. Each row gets new expand and collapse listeners tied to its
 * holder. The row at position 0 marked as today is styled, bound to the fragment's menuAdapter,
 * and its list view becomes the static menuListView. itemViews records each row's content view by
 * position, so the click listeners can hide or show them together.
 */
package com.cytevik.living.act.kitchen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.kitchen.CollectedCookbookAdapter;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.entity.kitchen.CookbookMenu;
import com.cytevik.living.widget.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekMenuAdapter extends BaseAdapter {

    public WeekMenuAdapter(CurrentWeekMenuFragment fragment) {

        this.fragment = fragment;
    }

    final CurrentWeekMenuFragment fragment;

    @Override
    public int getCount() {
        // Reads the static list directly, so cookbookMenus must be non-null while this adapter is
        // attached; MenuLoadCallback creates the adapter only for a non-empty list.
        return CurrentWeekMenuFragment.cookbookMenus.size();
    }

    @Override
    public Object getItem(int position) {
        return CurrentWeekMenuFragment.cookbookMenus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keyed by position. A recycled row adds an entry for the position it is rebound to, and the
     * entry for its old position stays, so two keys can point at the same view.
     */
    Map<Integer, View> itemViews = new HashMap<Integer, View>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WeekMenuViewHolder holder;
        View v = convertView;
        // A row is inflated only when no view is recycled; its holder is kept in the view's tag.
        if (v == null) {
            holder = new WeekMenuViewHolder(fragment);
            v = LayoutInflater.from(fragment.appContext).inflate(2130903370, null);
            holder.timeView = (TextView) v.findViewById(R.id.menu_time_tv);
            holder.weekDayView = (TextView) v.findViewById(R.id.week_day_tv);
            holder.arrowView = (ImageView) v.findViewById(R.id.arrow_img);
            holder.collapseView = (TextView) v.findViewById(R.id.collapse_tv);
            holder.listView = (MyListView) v.findViewById(R.id.menu_list);
            holder.contentView = v.findViewById(R.id.weekmenu_content);
            v.setTag(holder);
        } else {
            holder = (WeekMenuViewHolder) v.getTag();
        }
        // Content starts hidden on every bind and is shown only through ExpandDayClickListener.
        holder.contentView.setVisibility(View.GONE);
        itemViews.put(position, holder.contentView);

        CookbookMenu menu = CurrentWeekMenuFragment.cookbookMenus.get(position);
        holder.timeView.setText(menu.getTime());

        final List<Cookbook> cookbooks = CurrentWeekMenuFragment.cookbookMenus.get(position).getKitchenList();
        Boolean isToday = menu.getIsToday();

        // Every day first gets an adapter built with false, with a WeekMenuItemClickListener
        // registered through setOnCustomItemClickListener.
        final CollectedCookbookAdapter cookbookAdapter = new CollectedCookbookAdapter(fragment.getActivity(), cookbooks, false);

        holder.listView.setAdapter(cookbookAdapter, true);
        holder.listView.setPadding(10, 0, 10, 0);
        holder.listView.setOnCustomItemClickListener(0, new WeekMenuItemClickListener(this, cookbookAdapter));

        // Today is recognised only at position 0 with isToday true; a null isToday counts as not
        // today.
        if (position == 0 && isToday != null && isToday) {

            // today
            for (Cookbook c : cookbooks) {
                // Marks each of today's cookbooks as collected, then replaces the adapter set
                // above with the fragment's new menuAdapter.
                c.setCollectFlag(true);
            }
            fragment.menuAdapter = new CollectedCookbookAdapter(fragment.getActivity(), cookbooks, false);
            holder.listView.setAdapter(fragment.menuAdapter, true);
            CurrentWeekMenuFragment.menuListView = holder.listView;
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.collapseView.setVisibility(View.INVISIBLE);
            holder.timeView.setTextColor(fragment.getResources().getColor(2131230722));
            holder.weekDayView.setTextColor(fragment.getResources().getColor(2131230722));
            holder.weekDayView.setText("今天");

            // isResumed is consumed once. The next today bind repeats the collapse steps of
            // CollapseDayClickListener: it hides the recorded content, clears hasTodayMenu and
            // resets the top margin to 0.
            if (fragment.isResumed) {
                fragment.isResumed = false;
                for (int i = 0; i < itemViews.size(); i++) {
                    itemViews.get(i).setVisibility(View.GONE);
                }

                holder.collapseView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
                CurrentWeekMenuFragment.hasTodayMenu = false;
                fragment.menuAdapter = new CollectedCookbookAdapter(fragment.getActivity(), cookbooks, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = 0;
                holder.listView.setLayoutParams(params);
                holder.listView.setAdapter(fragment.menuAdapter, true);
            }
        } else {
            // Other days hide both controls and show the menu's weekday text.
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.collapseView.setVisibility(View.INVISIBLE);
            holder.weekDayView.setText(menu.getWeekDay());
        }
        // Listeners are recreated on every bind, so they refer to this holder and this day's
        // cookbooks.
        holder.arrowView.setOnClickListener(new ExpandDayClickListener(this, holder, cookbooks));
        holder.collapseView.setOnClickListener(new CollapseDayClickListener(this, holder, cookbooks));
        return v;
    }
}
