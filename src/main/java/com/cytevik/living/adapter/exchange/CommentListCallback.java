/*
 * Handles the reply to the comment-list request sent by CommentToggleClickListener. On success it
 * parses the body into WeiboComment items and shows them in the row's comment list through a new
 * ExchangeCommentAdapter. It also stores them on the RelationExchange and flips that exchange's
 * expanded flag and the toggle icon. On failure it only shows a toast. The click listener reads
 * the flag it flips to choose between the short and the full list, so the two classes alternate.
 */
package com.cytevik.living.adapter.exchange;

import android.widget.ImageView;

import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.MyListView;

class CommentListCallback extends ResponseCallback<String> {
    final CommentToggleClickListener outer;
    private final MyListView listView;
    private final RelationExchange exchange;
    private final ImageView toggleIcon;

    CommentListCallback(CommentToggleClickListener outer,MyListView listView,RelationExchange exchange,ImageView toggleIcon) {
        this.outer = outer;
        this.listView = listView;
        this.exchange = exchange;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public void onSuccess(HttpResponse2<String> info) {
        ListData<WeiboComment> listData = ResultParser.parseList(info,
                outer.outer.context, WeiboComment.class);
        // A null parse result leaves the list, the stored comments, the flag and the icon as they
        // were, so the next tap sends the same request again.
        if (listData != null) {
            ExchangeCommentAdapter adapter = new ExchangeCommentAdapter(
                    outer.outer.context, listData.getList());
            listView.setAdapter(adapter, true);
            exchange.setExt_preCommentsEntityList(listData.getList());
            // When extend is true the full list is showing, so the listener fetched two comments
            // and the flag drops to false. When it is false the listener fetched up to twenty and
            // the flag rises to true. The flag changes only here, after a reply has been parsed.
            if (exchange.isExtend()) {
                exchange.setExtend(false);
                toggleIcon.setImageResource(2130837935);
            } else {
                exchange.setExtend(true);
                toggleIcon.setImageResource(2130837945);
            }

        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(outer.outer.context, 2131492989);
    }
}
