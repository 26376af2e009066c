/*
 * Handles the reply to a comment-list request for one RelationExchange on the detail screen. The
 * returned comments replace relationList's adapter and are saved back as the entity's preview
 * list. The entity's extend flag is then flipped and moreIcon's image switched to match, so
 * successive replies alternate between the expanded and collapsed icon.
 */
package com.cytevik.living.act.huan;

import com.cytevik.living.adapter.exchange.ExchangeCommentAdapter;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ExpandCommentsCallback extends ResponseCallback<String> {

    final ExchangeDetailAct activity;
    private final RelationExchange exchange;

    ExpandCommentsCallback(ExchangeDetailAct act, RelationExchange exchange) {
        activity = act;
        this.exchange = exchange;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData<WeiboComment> listData = ResultParser.parseList(response, activity, WeiboComment.class);
        // A null ListData leaves the list, the flag and the icon unchanged. Any parsed reply
        // toggles them, however many comments it holds.
        if (listData != null) {
            final ExchangeCommentAdapter adapter = new ExchangeCommentAdapter(activity, listData.getList());
            activity.relationList.setAdapter(adapter, true);
            exchange.setExt_preCommentsEntityList(listData.getList());
            if (exchange.isExtend()) {
                exchange.setExtend(false);
                activity.moreIcon.setImageResource(2130837935);
            } else {
                exchange.setExtend(true);
                activity.moreIcon.setImageResource(2130837945);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, 2131492989);
    }
}
