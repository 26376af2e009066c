/*
 * Same routing as TopicClick, but for the top banner and without the getIs8Type check, so every
 * click opens a screen. That screen is NoFunctionAct when getUrlFor8 is null or empty, and
 * HotPointDetails with the title and URL otherwise.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.act.NoFunctionAct;
import com.cytevik.living.act.square.HotPointDetails;
import com.cytevik.living.entity.square.HotPointType;

class TopicOpenClick implements View.OnClickListener{
    final SquareTopAdAdpter adapter;
    private final HotPointType type;
    /**
     * The type is parsed anew from the banner item's JSON on each bind in
     * SquareTopAdAdpter.getView.
     */
    TopicOpenClick(SquareTopAdAdpter squareTopAdAdpter ,HotPointType type) {
        this.adapter = squareTopAdAdpter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(type.getUrlFor8())){
            intent.setClass(adapter.context, NoFunctionAct.class);
            intent.putExtra("title", type.getTopicName());
        }else{
             intent.setClass(adapter.context, HotPointDetails.class);
            intent.putExtra("title", type.getTopicName());
            intent.putExtra("url", type.getUrlFor8());
        }
        adapter.context.startActivity(intent);
    }
}
