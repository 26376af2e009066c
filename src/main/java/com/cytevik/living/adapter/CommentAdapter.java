/*
 * Binds each Comment to the row layout chosen by the caller, filling the user name, the comment
 * text and an avatar loaded from its icon URL.
 */
package com.cytevik.living.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.eat.Comment;

import java.util.List;

public class CommentAdapter extends ListDataAdapter<Comment> {
	/**
	 * One options object is shared by every row: images are cached in memory and on disk, and an
	 * empty URL shows the default_comment drawable.
	 */
	private DisplayImageOptions iconOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_comment)
			.build();

	public CommentAdapter(Context context, int resourceId, List<Comment> data) {
		super(context, resourceId, data);

	}

	@Override
	protected void convert(ViewHolder holder, Comment data, int position) {
		holder.setText(R.id.txt_user_name, data.getUserName())
				.setText(R.id.txt_comments, data.getContent())
				.setImageUrl(R.id.img_avatar, data.getIconUrl(), iconOptions);
	}
}
