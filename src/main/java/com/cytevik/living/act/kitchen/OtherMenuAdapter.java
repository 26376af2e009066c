/*
 * Lists the fragment's history menus, one row per CookbookMenu, and each row holds a nested
 * MyListView of that menu's recipes. Every method reads menuFragment.menus directly, so that list
 * is the shared data source, and changes to it show once the adapter is notified. getView reuses
 * rows through MenuViewHolder tags and builds a fresh CollectedCookbookAdapter and click listener
 * on every bind.
 */
package com.cytevik.living.act.kitchen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.kitchen.CollectedCookbookAdapter;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.entity.kitchen.CookbookMenu;
import com.cytevik.living.widget.MyListView;

import java.util.List;

class OtherMenuAdapter extends BaseAdapter {

    final OtherMenuFragment menuFragment;

    OtherMenuAdapter(OtherMenuFragment otherMenuFragment) {
        menuFragment = otherMenuFragment;
    }

    @Override
    public int getCount() {
        return menuFragment.menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menuFragment.menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuViewHolder holder;
        // A new row inflates the layout and caches its views in a holder stored as the view's tag.
        // A recycled row fetches that holder back.
        if (convertView == null) {
            holder = new MenuViewHolder(menuFragment);
            convertView = LayoutInflater.from(menuFragment.context).inflate(
                    R.layout.item_kitchen_cookbook_menu, null);

            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.headerView = (TextView) convertView.findViewById(R.id.tv_header);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);
            holder.menuListView = (MyListView) convertView.findViewById(R.id.lv_kitchen);
            holder.divider = convertView.findViewById(R.id.divider);
            // The divider is hidden once, when the row is created, and recycled rows keep that
            // state.
            holder.divider.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        CookbookMenu menu = menuFragment.menus.get(position);
        holder.timeView.setText(menu.getTime());

        List<Cookbook> kitchenList = menuFragment.menus.get(position).getKitchenList();
        // A new nested adapter on every bind means a recycled row does not keep the previous
        // menu's recipes. The false flag is passed unchanged to CollectedCookbookAdapter.
        CollectedCookbookAdapter customAdapter = new CollectedCookbookAdapter(menuFragment.getActivity(),
                kitchenList, false);
        holder.menuListView.setAdapter(customAdapter, true);
        holder.menuListView.setPadding(10, 0, 10, 0);
        // Index 0 is passed to setOnCustomItemClickListener unchanged. The listener is tied to
        // this row's adapter so that a tap looks up the recipe in the right menu.
        holder.menuListView.setOnCustomItemClickListener(0, new MenuItemClickListener(this, customAdapter));
        // The arrow, more link and header are hidden on every bind, so each row shows only the
        // time and the recipe list.
        holder.arrowView.setVisibility(View.INVISIBLE);
        holder.moreView.setVisibility(View.INVISIBLE);
        holder.headerView.setVisibility(View.GONE);
        holder.timeView.setText(menu.getTime());
        return convertView;
    }
}
