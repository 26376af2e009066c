/*
 * Shows a pull-to-refresh list of comments seeded with 20 local placeholder entries. Refresh
 * resets the page to 1 and load-more advances it; both schedule a CommentListRefresher one second
 * later on the activity's handler.
 */
package com.cytevik.living.act.eat;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.CommentAdapter;
import com.cytevik.living.entity.eat.Comment;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAct extends BaseAct implements OnRefreshListener{
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	private CommentAdapter adapter;
	/**
	 * Current page: reset to 1 by onRefresh and incremented by onLoadMore.
	 */
	private int page = 1;
	
	private List<Comment> comments = new ArrayList<Comment>();
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// listView is assigned only in initViews yet is used below, so the layout is set before
		// super.onCreate for the view lookups to succeed.
		setContentView(R.layout.fla_comment);
		super.onCreate(savedInstanceState);
		for (int i = 0; i <20; i++) {
			Comment comment = new Comment("张三"+i, "评论内容评论内容评论内容评论内容评论内容评论内容", "");
			comments.add(comment);
		}
		
		adapter = new CommentAdapter(this, R.layout.comment_item_layout, comments);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText("留言列表");
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
	}

	private void loadComments(){
		// The delay is 1000 ms, and repeated pulls each post their own runnable.
		handler.postDelayed(new CommentListRefresher(this), 1000L);
		
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadComments();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadComments();
	}

}
