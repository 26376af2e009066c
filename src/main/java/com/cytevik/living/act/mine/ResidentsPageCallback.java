/*
 * Handles one page of the residents list on MyResidentsAct, and each instance remembers the page
 * it was created for. A cached first page can be shown before the network reply and sets
 * cacheLoaded. A network first page replaces the adapter and copies ext_at from already selected
 * residents matched by HuaId; later pages are appended. On a failed later page, currentPage is
 * stepped back so ResidentsLoadMoreListener can ask again.
 */
package com.cytevik.living.act.mine;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.ResidentsManageAdapter;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ResidentsPageCallback extends ResponseCallback<String> {

    final MyResidentsAct activity;
    private final int page;

    ResidentsPageCallback(MyResidentsAct activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onCacheLoaded(String response) {
        // Only a non-empty first-page response is used here.
        if (!AppUtils.isEmptyOrNull(response) && page == 1) {
            // This is set even if the cached list proves empty, and it later stops onFailure from
            // bringing back the error layout.
            activity.cacheLoaded = true;
            activity.titleBar.setVisibility(View.GONE);
            ListData listData = ResultParser.parseListQuietly(response, activity, Residents.class);
            if (listData != null) {
                activity.residents = listData.getList();
                if (activity.residents != null && activity.residents.size() > 0) {
                    activity.residentsAdapter = new ResidentsManageAdapter(activity, activity.residents);
                    activity.residentsAdapter.setSelectionMode(activity.fromFamilyMsg);
                    activity.innerListView.setAdapter(activity.residentsAdapter);
                    // Only pull-down refresh is enabled and canLoadMore is cleared, so no next
                    // page is requested from cached rows until a network reply sets it from
                    // hasNext.
                    activity.residentsListView.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                    activity.residentsListView.setRefreshing(false);
                    activity.canLoadMore = false;
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.titleBar.setVisibility(View.GONE);
        // The refresh indicator stops on every reply, even when parsing yields null.
        activity.residentsListView.onRefreshComplete();
        // 解析数据
        ListData listData = ResultParser.parseList(response, activity, Residents.class);
        if (listData != null) {
            if (page == 1) {
                activity.residents = listData.getList();
                if (activity.residents != null && activity.residents.size() > 0) {
                    activity.residentsAdapter = new ResidentsManageAdapter(activity, activity.residents);
                    activity.residentsAdapter.setSelectionMode(activity.fromFamilyMsg);
                    // Selections are restored for each resident row by copying ext_at from any
                    // selected entry with the same HuaId. For example, with the list [A, B, C] and
                    // selection [B], only the B row is marked; the cost is rows times selections.
                    if (activity.selectedResidents != null && activity.selectedResidents.size() > 0) {
                        for (int i = 0; i < activity.residents.size(); i++) {
                            for (int j = 0; j < activity.selectedResidents.size(); j++) {
                                if (activity.residents.get(i).getHuaId().equals(activity.selectedResidents.get(j).getHuaId())) {
                                    activity.residentsAdapter.getItem(i).setExt_at(activity.selectedResidents.get(j).isExt_at());
                                }
                            }
                        }
                    }
                    activity.innerListView.setAdapter(activity.residentsAdapter);
                }
            } else {
                // 添加数据
                activity.residentsAdapter.addAll(listData.getList());
            }
            // A null parse result skips this, so canLoadMore keeps its previous value.
            activity.canLoadMore = listData.getHasNext();
            activity.residentsListView.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.PULL_DOWN_TO_REFRESH);
        }
    }

    @Override
    public void onFailure(RequestError requestError, String error) {
        activity.residentsListView.onRefreshComplete();
        ToastUtils.showToastById(activity, R.string.network_or_server_error);
        // The error layout returns only for a failed first page, and only if no cached first page
        // arrived.
        if (page == 1 && !activity.cacheLoaded) {
            activity.titleBar.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again when the last row shows once more.
        if (page > 1) {
            // For example, a failed page 3 sets currentPage to 2, and the listener's increment
            // then asks for 3 again.
            activity.currentPage = page - 1;
            activity.canLoadMore = true;
        }
    }
}
