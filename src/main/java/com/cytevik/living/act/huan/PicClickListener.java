/*
 * Opens ShopPreViewAct for a tapped pager image, passing the activity's currentPage as num and the
 * adapter's picture URLs as pics.
 */
package com.cytevik.living.act.huan;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopPreViewAct;

import java.util.ArrayList;

class PicClickListener implements View.OnClickListener {

    final PicPagerAdapter adapter;

    PicClickListener(PicPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ShopPreViewAct.class);
        intent.putExtra("num", adapter.activity.currentPage);
        // The cast needs pics to be an ArrayList, which ExchangeDetailCallback supplies when it
        // builds the adapter.
        intent.putStringArrayListExtra("pics", (ArrayList<String>) adapter.pics);
        adapter.activity.startActivity(intent);
    }
}
