/*
 * Binds each comment of a post into a row: a rounded avatar that opens the commenter's profile,
 * the display name, the date and the text. The two-argument constructor uses sq_comment_item. The
 * three-argument one lets callers supply another layout, which must contain the same view ids that
 * convert sets.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class WeiboCommentAdapter extends ListDataAdapter<WeiboComment> {

    /**
     * Package-visible so CommentUserClickListener can start the profile activity from it.
     */
    Context context;
    private String currentUserId;

    private final DisplayImageOptions displayOptions;// 图片显示属性

    public WeiboCommentAdapter(Context context, List<WeiboComment> data) {
        this(context, R.layout.sq_comment_item, data);
    }

    public WeiboCommentAdapter(Context context, int resId, List<WeiboComment> data) {
        super(context, resId, data);
        this.context = context;
        this.displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.img_icon)// 设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.img_icon)// 设置图片加载/解码过程中错误时候显示的图片
                .build();
        // Read once at construction and passed to setFormattedText with each commenter's id.
        this.currentUserId = AppUtils.getUserId(this.context);
    }

    @Override
    protected void convert(ViewHolder holder, WeiboComment comment, int position) {
        // Avatars are requested at 72 by 72 pixels, against 74 in the feed; an empty user name
        // falls back to the user id.
        holder.setRoundedImage(R.id.iv_avatar, AppUtils.buildSizedImageUrl(comment.getUserPicUrl(), 72, 72), displayOptions, comment.getExt_room_isAdmin())
                .setOnClickListener(R.id.iv_avatar, new CommentUserClickListener(this, comment))
                .setFormattedText(R.id.tv_comment_name, TextUtils.isEmpty(comment.getUserName()) ? comment.getUserId() : comment.getUserName(), comment.getUserId(), currentUserId)
                .setText(R.id.tv_date, comment.getTime())
                .setText(R.id.tx_content, comment.getTxtContent());
    }
}
