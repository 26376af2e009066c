/*
 * Lists comment points, each with its name and a clickable star bar that starts at zero. A star
 * tap goes to the RatingClickListener made for that row, which passes the rating and the point's
 * id to the callback set here.
 */
package com.cytevik.living.adapter.service;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.service.CommentPoint;
import com.cytevik.living.widget.StarView;

import java.util.ArrayList;
import java.util.List;

public class CommentPointAdapter extends ListDataAdapter<CommentPoint> {
    /**
     * Optional. While it is null, star taps are neither reported nor shown in the row's rating
     * label.
     */
    RatingCallback callback;

    public void setCheckListener(RatingCallback listener) {
        this.callback=listener;
    }

    public CommentPointAdapter(Context context, List<CommentPoint> items) {
        super(context, R.layout.v5_0_1_comment_point_item, items);
    }

    @Override
    protected void convert(ViewHolder holder, CommentPoint item, int position) {
        StarView starView = holder.findViewById(R.id.serviceCommentsStar);
        List<Integer> starImages=new ArrayList<>();
        starImages.add(R.drawable.star_red_fill);
        starImages.add(R.drawable.comments_star_green);
        starImages.add(R.drawable.star_gray);
        starView.setPicList(starImages);
        starView.setStarSpacing(10f);
        starView.setClickable(true);
        // Each bind sets the stars back to "0" before the row's listener is attached.
        starView.setServiceCommentsStar("0");
        starView.setCallback(new RatingClickListener(this, item, holder));
        holder.setText(R.id.tv_point, item.getName());

    }

}
