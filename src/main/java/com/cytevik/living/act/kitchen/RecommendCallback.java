/*
 * Parses today's recommended Cookbook for TodayEatAct and stores it as activity.cookbook. It fills
 * the cover, name, description, cooking time, ingredients, like icon and collect label, then
 * starts the mix-dish request. A result with no id is dropped without any message. A request
 * failure shows a toast and the error view.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 今天吃什么推荐回调. Shows the recommended cookbook, then asks for the dishes that go with it.
 */
class RecommendCallback extends ResponseCallback<String> {

	final TodayEatAct activity;
	/**
	 * The ids collected today (a JSON array) that were stored under the day's key and sent with
	 * the request.
	 */
	private final String ignoreIds;

	RecommendCallback(TodayEatAct act, String ids, String key) {
		activity = act;
		ignoreIds = ids;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);
		if (result == null) {
			return;
		}
		Cookbook cookbook = JSON.parseObject(result, Cookbook.class);
		// A missing id stops here, so no view changes and loadMixCookbooks is not called.
		if (cookbook == null || cookbook.getId() == null) {
			return;
		}
		activity.cookbook = cookbook;
		// A dish already collected today shows as collected.
		if (cookbook.getCollectFlag() == null) {
			// The id is matched together with its quotes. Example: with ids ["12","7"], id 1 does
			// not match inside "12", while id 7 does.
			cookbook.setCollectFlag(ignoreIds != null && ignoreIds.contains("\"" + cookbook.getId() + "\""));
		}
		ImageLoader.getInstance().displayImage(
				AppUtils.buildSizedImageUrl(cookbook.getPicUrl(), activity.imageWidth, activity.imageHeight),
				activity.coverImage);
		activity.nameText.setText(cookbook.getName());
		activity.descText.setText(cookbook.getDesc());
		activity.stepText.setText(cookbook.getCookTime());
		activity.materialText.setText(cookbook.getEatWeight());
		// Only an explicit TRUE shows the liked icon; a null value counts as not liked.
		activity.likeImage.setImageResource(Boolean.TRUE.equals(cookbook.getIsLikeEat()) ? R.drawable.menu_like
				: R.drawable.menu_nolike);
		// collectFlag cannot be null here, because the branch above fills it in whenever the
		// server leaves it out.
		activity.collectText.setText(cookbook.getCollectFlag() ? R.string.kitchen_today_added : R.string.kitchen_today_add);
		activity.loadMixCookbooks();
	}

	@Override
	public void onFailure(RequestError error, String message) {
		ToastUtils.showToastById(activity, R.string.error_request_fail);
		activity.errorView.setVisibility(View.VISIBLE);
	}
}
