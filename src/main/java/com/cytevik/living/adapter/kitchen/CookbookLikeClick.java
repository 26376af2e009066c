/*
 * Like-button handler for one cookbook row. For a logged-in user it posts the cookbook's collect
 * id to the like endpoint. The response goes to LikeCookbookCallback together with the row's
 * cookbook, liker adapter and list view, so the row can be updated in place. Otherwise it opens
 * the login screen.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.MyListView;

/**
 * 喜欢按钮点击事件监听
 */
class CookbookLikeClick implements View.OnClickListener {
	private final Cookbook cookbook;
	private final LikeUserAdapter adapterHolder;
	private final MyListView listView;
	final  CookbookLikeAdapter outer;
	CookbookLikeClick(CookbookLikeAdapter cookbookLikeAdapter, Cookbook cookbook, LikeUserAdapter adapterHolder, MyListView listView) {
		this.outer =cookbookLikeAdapter;
		this.cookbook = cookbook;
		this.adapterHolder = adapterHolder;
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (AppPrefs.isLogin(outer.context)){
			RequestParams requestParams = new RequestParams();
			// The request is keyed by the collect id held in the cookbook's ext fields.
			requestParams.put("cookbookCollectId", cookbook.getExt_cookbookCollect_id());
			// Nothing local changes here; the like state and liker list change only when the
			// server answers.
			HttpManager.getDefault().post("kitchen/doLikeEatCookbookCollect.json", requestParams, new LikeCookbookCallback(this, cookbook, adapterHolder, listView));
		}else {
			outer.context.startActivity(new Intent(outer.context, LoginNewAct.class));
		}

	}
}
