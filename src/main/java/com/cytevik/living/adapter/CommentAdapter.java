package com.cytevik.living.adapter;

import android.content.Context;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.eat.Comment;

import java.util.List;

/**
 * The layout comes from the caller and must contain txt_user_name, txt_comments and img_avatar.
 */
public class CommentAdapter extends ListDataAdapter<Comment> {
	/**
	 * Built once and shared by every row instead of being rebuilt on each bind.
	 */
	private d_2 iconOptions = new f_2()
			.a(true).b(true).b(R.drawable.default_comment)
			.a();

	public CommentAdapter(Context context, int resourceId, List<Comment> data) {
		super(context, resourceId, data);

	}

	@Override
	protected void convert(ViewHolder holder, Comment data, int position) {
		holder.setText2(R.id.txt_user_name, data.getUserName())
				.setText2(R.id.txt_comments, data.getContent())
				.setImageUrl(R.id.img_avatar, data.getIconUrl(), iconOptions);
	}
}
