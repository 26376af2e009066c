/*
 * Click handler that hides the filter bar and reloads the shopping page. Each click requests
 * search words, ads, home packets and products, and requests the cart count only when a preference
 * flags multiple devices or a family member.
 */
package com.cytevik.living.act.main;

import android.content.SharedPreferences;
import android.view.View;

class DeviceCheckClickListener implements android.view.View.OnClickListener
{
    final ShoppingNewAct activity;

    DeviceCheckClickListener(ShoppingNewAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.filterLayout.setVisibility(View.GONE);
        this.activity.loadSearchWords();
        // Mode 0 is Context.MODE_PRIVATE. Both flags default to false when absent, so without them
        // loadCartCount is skipped.
        SharedPreferences preferences = this.activity.getSharedPreferences("cnfantasia", 0);

        if (preferences.getBoolean("isMultDevice", false) || preferences.getBoolean("isFamalyMember", false))
        {
            this.activity.loadCartCount();
        }

        this.activity.loadAds();
        this.activity.loadHomePackets();
        this.activity.loadProducts();
    }
}
