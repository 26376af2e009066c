/*
 * Loads the appraisal labels for AddServiceCommentAct, first from cache and then from the network.
 * Both paths rebuild labels, labelNames, the label view's texts and selectedMap. onSuccess also
 * hides the loading view, while the cache path leaves that view as it is. onFailure always shows
 * the error toast, but reveals the loading and no-network views only when no cached text was
 * available.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.AppraiseLabel;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;

/**
 * Callback for loading service comment labels.
 */
class AddServiceCommentLabelCallback extends ResponseCallback<String> {

    final AddServiceCommentAct act;

    AddServiceCommentLabelCallback(AddServiceCommentAct act) {
        this.act = act;
    }

    @Override
    public void onCacheLoaded(String content) {
        // Stored even when null or empty, because onFailure checks it with isEmptyOrNull to decide
        // whether cached labels may already be showing.
        act.cachedResult = content;
        if (!AppUtils.isEmptyOrNull(content)) {
            ListData<AppraiseLabel> data = ResultParser.parseListQuietly(content, act, AppraiseLabel.class);
            if (data != null) {
                act.labels = data.getList();
                act.labelNames = new ArrayList<String>();
                // Their positions match labels and the keys of selectedMap.
                for (AppraiseLabel label : act.labels) {
                    act.labelNames.add(label.getName());
                }
                act.labelsView.setTextViews(act.labelNames);
                // Marks every index of the new list as unselected; for example, three labels give
                // keys 0, 1 and 2, each mapped to false.
                for (int i = 0; i < act.labelNames.size(); i++) {
                    act.selectedMap.put(i, false);
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        act.loadingView.setVisibility(View.GONE);
        ListData<AppraiseLabel> data = ResultParser.parseList(response, act, AppraiseLabel.class);
        // A null parse result skips the rebuild, so whatever the cache path put on screen stays
        // there.
        if (data != null) {
            act.labels = data.getList();
            act.labelNames = new ArrayList<String>();
            for (AppraiseLabel label : act.labels) {
                act.labelNames.add(label.getName());
            }
            act.labelsView.setTextViews(act.labelNames);
            for (int i = 0; i < act.labelNames.size(); i++) {
                act.selectedMap.put(i, false);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        ToastUtils.showToastById(act, R.string.text_cannot_get_data);
        if (AppUtils.isEmptyOrNull(act.cachedResult)) {
            act.loadingView.setVisibility(View.VISIBLE);
            act.noNetworkView.setVisibility(View.VISIBLE);
        }
    }
}
