/*
 * Binds each WeiboComment to a row that shows only the author name and the comment text, using the
 * user id when the name is null.
 */
package com.cytevik.living.adapter.family;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class WeiboCommentAdapter extends ListDataAdapter<WeiboComment> {
	private List<WeiboComment> comments;
	private Context context;
	private DisplayImageOptions options;
	private String userKey;
	public WeiboCommentAdapter(Context context, List<WeiboComment> comments) {
		super(context, R.layout.item_square_intrest_comment, comments);
		this.context = context;
		this.comments = comments;
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.bg_default_144)
				.showImageOnLoading(R.drawable.bg_default_144).build();
		userKey = AppUtils.getUserId(context);
	}
	
	@Override
	protected void convert(ViewHolder adapter, WeiboComment item, int position) {
		// Only a null name falls back to the user id; an empty name is shown as it is.
		adapter.setText(R.id.text_name, item.getUserName() == null ? item.getUserId() : item.getUserName())
		.setText(R.id.text_comment_content, item.getTxtContent());
	}
}
