/*
 * Opens ShopPreViewAct on a tapped picture of the weibo shown in WeiboDetails, passing the whole
 * picture list, the tapped position as num, and showDownload set to true.
 */
package com.cytevik.living.act.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

import java.util.ArrayList;

class WeiboPicClickListener implements OnItemClickListener {
    final WeiboDetails details;

    WeiboPicClickListener(WeiboDetails details) {
        this.details = details;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position,
                            long id) {
        Intent intent = new Intent(details, ShopPreViewAct.class);
        intent.putStringArrayListExtra("pics",
                (ArrayList<String>) details.weibo.getPicList());
        // position indexes the same list as pics, since WeiboDetails builds picList's adapter from
        // getPicList.
        intent.putExtra("num", position);
        intent.putExtra("showDownload", true);
        details.startActivity(intent);
    }
}
