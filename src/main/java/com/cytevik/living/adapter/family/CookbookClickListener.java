/*
 * Opens the cookbook detail screen for one cookbook card shown inside a family message.
 * FamilyMessageAdapter creates one listener per card and passes itself in, so the listener can use
 * the adapter's context.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.kitchen.CookBookDetailAct;
import com.cytevik.living.entity.kitchen.Cookbook;

class CookbookClickListener implements View.OnClickListener {
    final FamilyMessageAdapter adapter;
    private final Cookbook cookbook;

    CookbookClickListener(FamilyMessageAdapter adapter, Cookbook cookbook) {
        this.adapter = adapter;
        this.cookbook = cookbook;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CookBookDetailAct.class);
        intent.putExtra("cookbook", cookbook);
        // The "from" extra carries the fixed value "familyMessage" alongside the cookbook, telling
        // the detail screen which screen opened it.
        intent.putExtra("from", "familyMessage");
        adapter.context.startActivity(intent);
    }

}
