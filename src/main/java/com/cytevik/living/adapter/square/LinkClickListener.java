/*
 * Opens the post's attached link in the in-app web view screen, passing its URL as "detailUrl" and
 * its title as "title". The adapter attaches it to the link row, which it shows only when the post
 * has link detail text.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.CommonWebViewAct;
import com.cytevik.living.entity.square.Weibo;

class LinkClickListener implements View.OnClickListener {

    final SquareWeiboAdapter adapter;
    private final Weibo weibo;

    LinkClickListener(SquareWeiboAdapter adapter, Weibo weibo) {
        this.adapter = adapter;
        this.weibo = weibo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CommonWebViewAct.class);
        intent.putExtra("detailUrl", weibo.getLinkDetail());
        intent.putExtra("title", weibo.getLinkTitle());
        adapter.context.startActivity(intent);
    }
}
