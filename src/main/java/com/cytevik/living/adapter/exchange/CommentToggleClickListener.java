/*
 * Builds and posts the comment query for one RelationExchange when its comment toggle is tapped.
 * The exchange's expanded flag chooses the endpoint and page size, and a CommentListCallback takes
 * the reply, redraws the list and flips the flag.
 */
package com.cytevik.living.adapter.exchange;

import android.view.View;
import android.widget.ImageView;

import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.MyListView;

class CommentToggleClickListener implements View.OnClickListener {
    final RelationExchangeAdapter outer;
    private final MyListView listView;
    private final RelationExchange exchange;
    private final ImageView toggleIcon;

    CommentToggleClickListener(RelationExchangeAdapter outer,
                               RelationExchange exchange, MyListView listView, ImageView toggleIcon) {
        this.outer = outer;
        this.exchange = exchange;
        this.listView = listView;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        // goalId is the exchange id and goalType is fixed at 81, the same type
        // RelationSupportAnimListener sends for supports of these exchanges.
        params.put("goalId", exchange.getId() + "");
        params.put("goalType", "81");
        String url;
        // When expanded, it asks the paged endpoint for page 1 with two comments, which collapses
        // the list. Otherwise it asks the all-comments endpoint with pageNum 20 and no page
        // parameter.
        if (exchange.isExtend()) {
            params.put("page", "1");
            params.put("pageNum", "2");
            url = "comments/qryCommentList.json";
        } else {
            params.put("pageNum", "20");
            url = "comments/qryCommentListAll.json";
        }
        HttpManager.getDefault().post(url, params, new CommentListCallback(this,listView,exchange,toggleIcon));
    }

}
