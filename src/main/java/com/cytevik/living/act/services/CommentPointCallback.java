/*
 * Handles the response that lists comment points for the new-comment screen. On success the bottom
 * view is hidden. If the parsed list has entries, the label area is shown with an adapter that
 * reports checks back to the activity; an empty list hides the label area. On failure the bottom
 * view and bottom layout are shown again with a failure toast.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.service.CommentPointAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.CommentPoint;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class CommentPointCallback extends ResponseCallback<String> {
	final AddNewServiceCommentAct activity;

	CommentPointCallback(AddNewServiceCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> httpResponse) {
		activity.bottomView.setVisibility(View.GONE);
		ListData listData = ResultParser.parseList(httpResponse, activity, CommentPoint.class);
		// A null parse result leaves the label area as it was.
		if (listData != null) {
			List<CommentPoint> pointList = listData.getList();
			if (pointList != null && pointList.size() > 0) {
				activity.labelsLayout.setVisibility(View.VISIBLE);
				CommentPointAdapter adapter = new CommentPointAdapter(activity, pointList);
				adapter.setCheckListener(activity);
				activity.listView.setAdapter(adapter, true);
			} else {
				activity.labelsLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFailure(RequestError requestError, String responseBody) {
		activity.bottomView.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		ToastUtils.showToastById(activity, R.string.get_data_failure);
	}
}
