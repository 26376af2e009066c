/*
 * Click handler for a SquareAdAdpter banner page. Only topics whose getIs8Type is true react. With
 * an empty getUrlFor8 they open NoFunctionAct with the topic name; otherwise they open
 * HotPointDetails with the name and that URL.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.act.NoFunctionAct;
import com.cytevik.living.act.square.HotPointDetails;
import com.cytevik.living.entity.square.HotPointType;

/**
 * 打开话题详情
 */
class TopicClick implements View.OnClickListener {
    final SquareAdAdpter adapter;
    private final HotPointType type;

    TopicClick(SquareAdAdpter squareAdAdpter, HotPointType type) {
        this.adapter = squareAdAdpter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type.getIs8Type()) {
            Intent intent = new Intent();
            // TextUtils.isEmpty treats null and "" alike, so a missing URL also leads to
            // NoFunctionAct.
            if (TextUtils.isEmpty(type.getUrlFor8())) {
                intent.setClass(adapter.context, NoFunctionAct.class);
                intent.putExtra("title", type.getTopicName());
            } else {
                intent.setClass(adapter.context, HotPointDetails.class);
                intent.putExtra("title", type.getTopicName());
                intent.putExtra("url", type.getUrlFor8());
            }
            adapter.context.startActivity(intent);
        }
    }
}
