/*
 * Receives the message pages requested by FamilyMessageListAct and writes the outcome straight
 * into its fields. A cached body, when present, fills the first page early. The network result
 * then replaces or extends the list and turns load-more on or off from hasNext.
 */
package com.cytevik.living.act.message;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.family.FamilyMessageAdapter;
import com.cytevik.living.entity.FamilyMessage;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class LoadMessagesCallback extends ResponseCallback<String> {
    final FamilyMessageListAct act;

    LoadMessagesCallback(FamilyMessageListAct act) {
        this.act = act;
    }

    @Override
    public void onCacheLoaded(String content) {
        // Stored even when empty, so onFailure can tell whether anything was shown.
        act.lastResponse = content;
        // The cache only fills the first page; later pages wait for the network.
        if (AppUtils.isEmptyOrNull(content) || act.page != 1) {
            return;
        }
        act.loadingView.setVisibility(View.GONE);
        ListData<FamilyMessage> data = ResultParser.parseListQuietly(content, act, FamilyMessage.class);
        if (null != data) {
            List<FamilyMessage> list = data.getList();
            act.adapter = new FamilyMessageAdapter(act, list);
            act.listView.setAdapter(act.adapter);
            // Load-more stays off until the network reports whether another page exists.
            act.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            act.refreshList.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        act.refreshList.onRefreshComplete();
        act.loadingView.setVisibility(View.GONE);
        ListData<FamilyMessage> data = ResultParser.parseList(response, act, FamilyMessage.class);
        if (data != null) {
            act.hasNext = data.getHasNext();
            List<FamilyMessage> list = data.getList();
            // Page 1 replaces the adapter and shows the invite button only when there are
            // messages; other pages append to the existing adapter.
            if (act.page == 1) {
                if (list != null && list.size() > 0) {
                    act.actionButton.setVisibility(View.VISIBLE);
                } else {
                    act.actionButton.setVisibility(View.GONE);
                }
                act.adapter = new FamilyMessageAdapter(act, list);
                act.listView.setAdapter(act.adapter);
            } else {
                act.adapter.addAll(list);
            }
            // BOTH enables pulling up for the next page; for example, hasNext true after page 1
            // lets onLoadMore request page 2.
            if (act.hasNext == true) {
                act.refreshList.setMode(PullToRefreshMode.BOTH);
            } else {
                act.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        act.refreshList.onRefreshComplete();
        // The loading view and bottom bar are shown only when the first page failed and no cache
        // was shown.
        if (act.page == 1 && AppUtils.isEmptyOrNull(act.lastResponse)) {
            act.loadingView.setVisibility(View.VISIBLE);
            act.bottomLayout.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToastById(act, R.string.failed_to_server);
    }
}
