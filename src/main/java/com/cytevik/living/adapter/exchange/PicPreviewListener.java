/*
 * Opens the picture preview for a relation exchange. On a tap it collects every picture URL in
 * list order, uses the tapped itemPosition as the starting index, and turns on downloading.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.entity.huan.ExchangePic;
import com.cytevik.living.widget.OnItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

class PicPreviewListener implements OnItemViewClickListener {
    final RelationExchangeAdapter outer;
    private final List<ExchangePic> pics;

    PicPreviewListener(RelationExchangeAdapter outer, List<ExchangePic> pics) {
        this.outer = outer;
        this.pics = pics;
    }

    @Override
    public void onItemViewClick(int position, int itemPosition, View view) {
        ArrayList<String> picUrl = new ArrayList<String>();
        // The whole list is sent so the preview can page through every picture. pics must be
        // non-null, and itemPosition indexes this same order.
        for (ExchangePic pic : pics) {
            picUrl.add(pic.getPicUrl());
        }
        Intent intent = new Intent(outer.context, ShopPreViewAct.class);
        intent.putStringArrayListExtra("pics", picUrl);
        intent.putExtra("num", itemPosition);
        intent.putExtra("showDownload", true);
        outer.context.startActivity(intent);
    }

}
