/*
 * Binds each WeiboComment under an exchange relation to a row with the author name, comment text,
 * time and a rounded avatar, and wires the avatar to CommentAvatarClickListener. That listener
 * reads the package-visible context field to start activities.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.util.AppUtils;

import java.util.List;

/**
 * 置换的评论列表
 */
public class ExchangeCommentAdapter extends ListDataAdapter<WeiboComment> {
	private List<WeiboComment> comments;
	private DisplayImageOptions options;
	private String userKey;
	
	Context context;
	public ExchangeCommentAdapter(Context context, List<WeiboComment> comments) {
		super(context, R.layout.exchange_comment_item, comments);
		this.context = context;
		this.comments = comments;
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.bg_default_144)
				.showImageOnLoading(R.drawable.bg_default_144).build();
		// The current user's id, passed to highlightKeyword together with each comment author's
		// id.
		userKey = AppUtils.getUserId(context);
	}
	
	@Override
	protected void convert(ViewHolder adapter, WeiboComment item, int position) {
		// When the name is null, the author's user id is shown in its place. Either way the text
		// becomes name + ":  " + comment text.
		if (item.getUserName() != null) {
			adapter.setText(R.id.text_comment, AppUtils.highlightKeyword(item.getUserName(), userKey,item.getUserId()) + ":  " + item.getTxtContent());
		} else {
			adapter.setText(R.id.text_comment, AppUtils.highlightKeyword(item.getUserId(), userKey,item.getUserId()) + ":  " + item.getTxtContent());
		}
		
		adapter.setText(R.id.text_time, item.getTime())
		.setRoundedImage(R.id.image_avatar, AppUtils.buildSizedImageUrl(item.getUserPicUrl(),74,74), options,item.getExt_room_isAdmin());
		// A new listener is made on every bind, so a recycled row opens the profile of the comment
		// it currently shows.
		adapter.setOnClickListener(R.id.image_avatar, new CommentAvatarClickListener(this,item));
	}
	
}
