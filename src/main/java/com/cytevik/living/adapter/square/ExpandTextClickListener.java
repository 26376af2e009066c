/*
 * Toggles a post's body between collapsed and expanded when its more/less label is tapped. It
 * updates the row's TextView and label directly and also the flags on the Weibo, so
 * SquareWeiboAdapter reapplies the same state when the row is bound again.
 */
package com.cytevik.living.adapter.square;

import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.Weibo;

class ExpandTextClickListener implements View.OnClickListener {

    final SquareWeiboAdapter adapter;
    private final Weibo weibo;
    private final ViewHolder holder;
    private final TextView textView;

    ExpandTextClickListener(SquareWeiboAdapter adapter, Weibo weibo, ViewHolder holder, TextView textView) {
        this.adapter = adapter;
        this.weibo = weibo;
        this.holder = holder;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Marking the post as user-toggled makes the adapter reuse showMore on rebind instead of
        // measuring the text again.
        weibo.setActMore(true);
        // showMore true means the text is currently collapsed, so this branch expands it to 50
        // lines and relabels the control for collapsing; the other branch folds it back to 6
        // lines.
        if (weibo.isShowMore()){
            holder.setText(R.id.item_text_more, adapter.context.getResources().getString(R.string.expend_less_txt));
            weibo.setShowMore(false);
            textView.setMaxLines(50);
        } else {
            holder.setText(R.id.item_text_more, adapter.context.getResources().getString(R.string.expend_all_txt));
            weibo.setShowMore(true);
            textView.setMaxLines(6);
        }
    }
}
