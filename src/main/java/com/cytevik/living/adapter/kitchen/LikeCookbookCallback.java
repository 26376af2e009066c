/*
 * Handles the server reply to a like toggle on a cookbook. On failure it shows a generic
 * network-error toast. On success it parses the returned cookbook and copies its like count, like
 * flag and liker list onto the row's cookbook. It then refills the liker adapter, rebinds it to
 * the nested list view and refreshes the outer adapter.
 */
package com.cytevik.living.adapter.kitchen;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.MyListView;

class LikeCookbookCallback extends ResponseCallback<String> {
	private final Cookbook cookbook;
	private final LikeUserAdapter adapterHolder;
	private final MyListView listView;
	final  CookbookLikeClick outer;
	LikeCookbookCallback(CookbookLikeClick cookbookLikeClick, Cookbook cookbook, LikeUserAdapter adapterHolder, MyListView listView) {
		 this.outer = cookbookLikeClick;

		this.cookbook = cookbook;
		this.adapterHolder = adapterHolder;
		this.listView = listView;
	}

	@Override
	public void onFailure(RequestError arg0, String arg1) {
		ToastUtils.showToastById(outer.outer.context, R.string.http_failse);
	}

	@Override
	public void onSuccess(HttpResponse2<String> arg0) {
		// When the parsed result is null, the row keeps its current like data and nothing is
		// redrawn.
		String data = ResultParser.parseResult(arg0, outer.outer.context);
		if (null != data){
			Cookbook cookbook1 = JSON.parseObject(data, Cookbook.class);
			// Only these three fields are copied onto the cookbook the row already holds, so its
			// other data and identity stay unchanged.
			cookbook.setExt_fml_totalLikeEatCount(cookbook1.getExt_fml_totalLikeEatCount());
			cookbook.setExt_fml_isLikeEat(cookbook1.getExt_fml_isLikeEat());
			cookbook.setExt_fml_isLikeEat_userList(cookbook1.getExt_fml_isLikeEat_userList());
			// The liker adapter's own list is cleared and refilled, then set again on the nested
			// list view so that view rebuilds its rows from the new likers.
			adapterHolder.getItems().clear();
			adapterHolder.getItems().addAll(cookbook.getExt_fml_isLikeEat_userList());
			listView.setAdapter(adapterHolder, true);
			outer.outer.notifyDataSetChanged();

		}
	}
}
