/*
 * Opens the recipe detail screen when a row inside one history menu's nested list is tapped. It
 * passes the tapped Cookbook plus extras naming the menu page as the source.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.adapter.kitchen.CollectedCookbookAdapter;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.OnItemViewClickListener;

class MenuItemClickListener implements OnItemViewClickListener {

    final OtherMenuAdapter outerAdapter;
    private final CollectedCookbookAdapter kitchenAdapter;

    MenuItemClickListener(OtherMenuAdapter otherMenuAdapter, CollectedCookbookAdapter adapter) {
        outerAdapter = otherMenuAdapter;
        kitchenAdapter = adapter;
    }

    @Override
    public void onItemViewClick(int parentViewPos, int viewPos, View convertView) {
        // viewPos indexes this menu's own kitchen list and parentViewPos is ignored. Each menu row
        // gets its own listener bound to its own adapter, so the index resolves against the right
        // menu.
        Cookbook cookbook = kitchenAdapter.getItems().get(viewPos);
        Intent intent = new Intent(outerAdapter.menuFragment.context, CookBookDetailAct.class);
        intent.putExtra("from", "menu");
        intent.putExtra("fromPage", "历史菜单");
        intent.putExtra("cookbook", cookbook);
        outerAdapter.menuFragment.startActivity(intent);
    }
}
