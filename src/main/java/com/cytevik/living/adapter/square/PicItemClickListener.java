/*
 * Opens the image preview screen when a picture in a post's image strip is tapped. The preview
 * receives the post's full picture list, starts at the tapped picture and has its download option
 * enabled.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

import java.util.ArrayList;

class PicItemClickListener implements OnItemClickListener {

    final SquareWeiboAdapter adapter;
    private final Weibo weibo;

    PicItemClickListener(SquareWeiboAdapter adapter, Weibo weibo) {
        this.adapter = adapter;
        this.weibo = weibo;
    }

    @Override
    public void onItemClick(LinearListView parent, final View view, int pos, long id) {
        Intent intent = new Intent(adapter.context, ShopPreViewAct.class);
        // The cast needs getPicList to hold an ArrayList at runtime; any other List implementation
        // would throw ClassCastException here.
        intent.putStringArrayListExtra("pics", (ArrayList<String>) weibo.getPicList());
        // pos is the tapped picture's index in the strip; for example, 2 opens the preview on the
        // third picture.
        intent.putExtra("num", pos);
        intent.putExtra("showDownload", true);
        adapter.context.startActivity(intent);
    }
}
