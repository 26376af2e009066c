/*
 * Listens to one row's star bar in CommentPointAdapter. It forwards each chosen rating with the
 * comment point's id to the adapter's callback, and sets that row's label to one of three words:
 * for rating 1, rating 2, or rating 3 and above.
 */
package com.cytevik.living.adapter.service;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.service.CommentPoint;
import com.cytevik.living.widget.StarRatingListener;

class RatingClickListener implements StarRatingListener {
    final CommentPointAdapter parent;
    private final CommentPoint commentPoint;
    private final ViewHolder holder;

    RatingClickListener(CommentPointAdapter commentPointAdapter, CommentPoint item, ViewHolder viewHolder) {
        this.parent = commentPointAdapter;
        commentPoint = item;
        this.holder = viewHolder;
    }

    @Override
    public void onRatingSelected(int rating) {
        if (parent.callback!=null){
            parent.callback.onCommentRated(rating, commentPoint.getId());
            // Ratings below 1 are still forwarded but leave the label unchanged.
            if (rating==1){
                holder.setText(R.id.commentStarValue, "差");
            }else if(rating==2){
                holder.setText(R.id.commentStarValue, "好");
            }else if(rating>=3){
                holder.setText(R.id.commentStarValue, "很好");
            }
        }
    }

}
