/*
 * Loads the repair service types for OmnipotentRepairAct from cache and then from the network, and
 * groups them into sections for RepairAdapter. Both paths use the same grouping: consecutive
 * ServiceType entries with an equal parent name become one OmnipotentRepair titled with that name.
 * The order in which the types arrive therefore decides the sections. Each path replaces
 * typeAdapter and sets it on listView. cachedResult tells onFailure whether a cached list could be
 * on screen; only when there was none are the loading and bottom views revealed.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.service.RepairAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.OmnipotentRepair;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for loading omnipotent repair services type list.
 */
class OmnipotentRepairCallback extends ResponseCallback<String> {

    final OmnipotentRepairAct act;

    OmnipotentRepairCallback(OmnipotentRepairAct act) {
        this.act = act;
    }

    /**
     * The cached text is kept so onError knows whether a cached list is already on screen.
     */
    @Override
    public void onCacheLoaded(String content) {
        act.cachedResult = content;
        if (!AppUtils.isEmptyOrNull(content)) {
            // The loading view is hidden as soon as any cached text exists, even if that text then
            // fails to parse.
            act.loadingView.setVisibility(View.GONE);
            ListData<ServiceType> data = ResultParser.parseListQuietly(content, act, ServiceType.class);
            if (data != null) {
                List<ServiceType> types = data.getList();
                List<OmnipotentRepair> services = new ArrayList<OmnipotentRepair>();

                String name = null;
                List<ServiceType> list = new ArrayList<ServiceType>();
                OmnipotentRepair repair = null;
                for (int i = 0; i < types.size(); i++) {
                    ServiceType type = types.get(i);
                    // name starts as null, so index 0 always opens a section. After that, each
                    // change of parent name opens a new one.
                    if (!type.getParentName().equals(name)) {
                        name = type.getParentName();
                        // Opening a new section first closes the previous one with its collected
                        // items; at index 0 there is no previous section yet.
                        if (i != 0) {
                            repair.setItemList(list);
                            services.add(repair);
                        }
                        list = new ArrayList<ServiceType>();
                        repair = new OmnipotentRepair();
                        repair.setTypeName(type.getParentName());
                    }
                    list.add(type);
                    // The last entry closes the open section. Example: parents A, A, B give
                    // section A with two items and section B with one, while A, B, A gives three
                    // sections. An empty list gives no sections and an empty adapter.
                    if (i == types.size() - 1) {
                        repair.setItemList(list);
                        services.add(repair);
                    }
                }
                act.typeAdapter = new RepairAdapter(act, services);
                act.listView.setAdapter(act.typeAdapter);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Hidden before parsing, so the loading view stays hidden even when parseList returns
        // null.
        act.loadingView.setVisibility(View.GONE);

        ListData<ServiceType> data = ResultParser.parseList(response, act, ServiceType.class);
        if (data != null) {
            List<ServiceType> types = data.getList();
            List<OmnipotentRepair> services = new ArrayList<OmnipotentRepair>();

            String name = null;
            List<ServiceType> list = new ArrayList<ServiceType>();
            OmnipotentRepair repair = null;
            for (int i = 0; i < types.size(); i++) {
                ServiceType type = types.get(i);
                // Same grouping as the cache path, applied to the live response; its adapter
                // replaces the cached one.
                if (!type.getParentName().equals(name)) {
                    name = type.getParentName();
                    if (i != 0) {
                        repair.setItemList(list);
                        services.add(repair);
                    }
                    list = new ArrayList<ServiceType>();
                    repair = new OmnipotentRepair();
                    repair.setTypeName(type.getParentName());
                }
                list.add(type);
                if (i == types.size() - 1) {
                    repair.setItemList(list);
                    services.add(repair);
                }
            }
            act.typeAdapter = new RepairAdapter(act, services);
            act.listView.setAdapter(act.typeAdapter);
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        if (AppUtils.isEmptyOrNull(act.cachedResult)) {
            act.loadingView.setVisibility(View.VISIBLE);
            act.bottomLayout.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToastById(act, R.string.text_cannot_get_data);
    }
}
