package com.cytevik.living.adapter.family;

import android.content.Context;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.util.AppUtils;

import java.util.List;

/**
 * Lists comments, binding each commenter's name and comment text.
 */
public class WeiboCommentAdapter extends ListDataAdapter<WeiboComment> {
	private List<WeiboComment> comments;
	private Context context;
	private d_2 options;
	private String userKey;
	public WeiboCommentAdapter(Context context, List<WeiboComment> comments) {
		super(context, R.layout.item_square_intrest_comment, comments);
		this.context = context;
		this.comments = comments;
		options = new f_2()
				.a(true)
				.b(true)
				.b(R.drawable.bg_default_144)
				.a(R.drawable.bg_default_144).a();
		userKey = AppUtils.getUserId2(context);
	}
	
	@Override
	protected void convert(ViewHolder adapter, WeiboComment item, int position) {
		// A null user name falls back to the user id. An empty name is still shown as it is.
		adapter.setText2(R.id.text_name, item.getUserName() == null ? item.getUserId() : item.getUserName())
		.setText2(R.id.text_comment_content, item.getTxtContent());
	}
}
