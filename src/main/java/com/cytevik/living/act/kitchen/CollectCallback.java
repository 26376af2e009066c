/*
 * Handles the reply to adding the current cookbook to today's menu on TodayEatAct, or removing it.
 * The progress dialog shown in onStart is dismissed on both outcomes, and a null parse result
 * stops there. On add, the caller's JSON id array plus this id is written back under idsKey.
 * Either branch updates the collect flag, the button text and the toast, and posts a
 * today-cookbook event tagged "add" or "del".
 */
package com.cytevik.living.act.kitchen;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.event.KitchenRecomendRefreshEvent;
import com.cytevik.living.entity.event.TodayCookbookRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 今天吃什么加入/移出今日菜单回调, as TodayCookbookAddCallback does for the detail screen. On add
 * the id joins the day's id set stored under idsKey, which the next recommendation leaves out.
 */
class CollectCallback extends ResponseCallback<String> {

	final TodayEatAct activity;
	private final boolean collect;
	private final String existingIds;
	private final String idsKey;

	CollectCallback(TodayEatAct act, boolean isCollect, String ids, String key) {
		activity = act;
		collect = isCollect;
		existingIds = ids;
		idsKey = key;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.progressDialog.dismiss();
		if (ResultParser.parseResult(response, activity) == null) {
			return;
		}
		if (collect) {
			// A set, so adding an id that is already stored keeps one copy. For example, stored
			// ["3","7"] plus id 7 is saved again as the two ids 3 and 7, and their order is not
			// kept.
			Set<String> ids = new HashSet<String>();
			// A null or empty stored string starts from an empty set instead of being parsed.
			if (existingIds != null && !existingIds.equals("")) {
				ids.addAll(JSON.parseArray(existingIds, String.class));
			}
			ids.add(activity.cookbook.getId() + "");
			AppPrefs.putAllStrings(activity, Collections.singletonMap(idsKey, JSON.toJSONString(ids)));
			activity.cookbook.setCollectFlag(true);
			activity.collectText.setText(R.string.kitchen_today_added);
			ToastUtils.showToast(activity, "已加入今日菜单");
			EventBus.getDefault().post(new TodayCookbookRefreshEvent(activity.cookbook, "add"));
		} else {
			activity.cookbook.setCollectFlag(false);
			activity.collectText.setText(R.string.kitchen_today_add);
			ToastUtils.showToast(activity, "已从今日菜单删除");
			EventBus.getDefault().post(new TodayCookbookRefreshEvent(activity.cookbook, "del"));
		}
		// Posted after both add and remove, once the branch-specific event has gone out.
		EventBus.getDefault().post(new KitchenRecomendRefreshEvent());
	}

	@Override
	public void onFailure(RequestError error, String message) {
		activity.progressDialog.dismiss();
		ToastUtils.showToastById(activity, R.string.error_request_fail);
	}
}
