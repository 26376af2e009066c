/*
 * Binds comments into rows showing the author's rounded photo, name, time, text, star level,
 * origin line, and an underline on every row but the last. The current user's id is read once at
 * construction and passed with each author id when the name is formatted. A photo tap opens that
 * author's profile through CommentUserClickListener.
 */
package com.cytevik.living.adapter.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.StarView;

import java.util.ArrayList;
import java.util.List;

public class WeiboCommentAdapter extends ListDataAdapter<WeiboComment> {
    Context context;
    private final DisplayImageOptions imageOptions;

    private String currentUserId;

    private List<Integer> starImages;

    public WeiboCommentAdapter(Context context, List<WeiboComment> items) {
        // Uses the default comment row layout. The three-argument form takes another layout, which
        // must contain the same view ids that convert looks up.
        this(context,R.layout.square_comment_item,items);
    }

    public WeiboCommentAdapter(Context context, int layoutId, List<WeiboComment> items) {
        super(context, layoutId, items);
        this.context=context;
        // Avatars are cached in memory and on disk, with square_avatar shown while loading and for
        // an empty URL.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.square_avatar)
                .showImageOnLoading(R.drawable.square_avatar).build();
        currentUserId = AppUtils.getUserId(this.context);
        starImages = new ArrayList<>();
        starImages.add(R.drawable.comments_star_gold);
        starImages.add(R.drawable.comments_star_gray);
        starImages.add(R.drawable.level_star_gray);
    }

    @Override
    protected void convert(ViewHolder holder, WeiboComment item, int position) {
        String userImg = item.getUserPicUrl();
        // The avatar URL is rewritten for a 72 by 72 image before loading.
        String sized = AppUtils.buildSizedImageUrl(userImg, 72, 72);
        // Photo, click handler, name, time and text are set in one chain. An empty user name falls
        // back to the user id.
        holder.setRoundedImage(R.id.comment_user_photo, sized, imageOptions, item.getExt_room_isAdmin()).setOnClickListener(R.id.comment_user_photo, new CommentUserClickListener(this, item))
                .setFormattedText(R.id.comment_username, TextUtils.isEmpty(item.getUserName()) ? item.getUserId() : item.getUserName(), item.getUserId(), currentUserId)
                .setText(R.id.comment_time, item.getTime())
                .setText(R.id.comment_content, item.getTxtContent());
        StarView starView=holder.findViewById(R.id.starview);
        starView.setPicList(starImages);

        // A null star level shows as "0"; otherwise its string form is passed on.
        if (item.getStarLevel()!=null) {
            starView.setStarLevelHasHalf(item.getStarLevel()+"");
        } else {
            starView.setStarLevelHasHalf("0");
        }
        holder.setText(R.id.tv_users_from,"发自  "+item.getExt_user_BelongGbName()+"用户");
        // Only the last position hides the underline; with 3 comments, that is position 2.
        if(position==getCount()-1){
            holder.findViewById(R.id.iv_comemnty_underline).setVisibility(View.GONE);
        }else{
            holder.findViewById(R.id.iv_comemnty_underline).setVisibility(View.VISIBLE);

        }
    }

}
