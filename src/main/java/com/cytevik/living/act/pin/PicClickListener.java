/*
 * Opens the shop picture preview screen when a pager image is tapped, passing the details screen's
 * current page index as "num" and its full picture URL list as "pics".
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopPreViewAct;

class PicClickListener implements View.OnClickListener {

    final PinPicPagerAdapter adapter;

    PicClickListener(PinPicPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ShopPreViewAct.class);
        intent.putExtra("num", adapter.activity.currentPage);
        intent.putStringArrayListExtra("pics", adapter.activity.picUrls);
        adapter.activity.startActivity(intent);
    }
}
