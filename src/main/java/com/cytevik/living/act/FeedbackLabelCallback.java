/*
 * Loads the service appraisal labels for FeedbackAct and shows their names in the tag view. On
 * success the label list and the name list are replaced, and the first tag is clicked so that a
 * label starts out selected. On failure the content view and bottom layout are shown with an error
 * toast.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.AppraiseLabel;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 服务评价标签列表 Callback
 */
class FeedbackLabelCallback extends ResponseCallback<String> {
    final FeedbackAct activity;

    FeedbackLabelCallback(FeedbackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.contentView.setVisibility(View.GONE);
        ListData listData = ResultParser.parseList(response, activity, AppraiseLabel.class);
        if (listData == null) {
            return;
        }
        // The old list is cleared and then the field is pointed at the new one; labelNames is
        // refilled so that its order matches labels by index.
        activity.labels.clear();
        activity.labels = listData.getList();
        activity.labelNames.clear();
        for (AppraiseLabel label : activity.labels) {
            activity.labelNames.add(label.getName());
        }
        activity.tagView.setTextViews(activity.labelNames);
        // 默认选中第一项
        if (activity.tagView.getChildCount() > 0) {
            // performClick runs the tag's own click handling, which is what selects it.
            activity.tagView.getChildAt(0).performClick();
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.contentView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
