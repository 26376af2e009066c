/*
 * Fills the kitchen screen's member pager from a residents response that carries the status
 * "0000". The parsed list gets the activity's default resident appended and is given to the member
 * adapter. The page indicator is then rebound to the pager, and finally a random tip is shown. Any
 * exception is caught and printed, which stops the update at the step that failed.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

import java.util.List;

class KitchenResidentsCallback extends ResponseCallback<String> {
    final KitchenAct activity;

    KitchenResidentsCallback(KitchenAct act) {
        this.activity = act;
    }

    @Override
    public void onFailure(RequestError error, String message) {
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        try {
            if ("0000".equals(JSON.parseObject(response.result, JsonData.class).getStatus())) {
                ListData listData = (ListData) ResultParser.parseList(response, this.activity, Residents.class);
                if (listData != null) {
                    List<Residents> paList = listData.getList();
                    if (paList != null) {
                        // The default resident is added after the server entries. An empty server
                        // list therefore still yields one page.
                        paList.add(this.activity.createDefaultResident());
                        this.activity.memberAdapter.setResidents(paList);
                        this.activity.pageIndicator.setViewPager(this.activity.viewPager);
                        // A count of 1 means only the default resident exists. INVISIBLE hides the
                        // indicator but keeps its layout space.
                        if (this.activity.memberAdapter.getCount() <= 1) {
                            this.activity.pageIndicator.setVisibility(View.INVISIBLE);
                        } else {
                            this.activity.pageIndicator.setVisibility(View.VISIBLE);
                        }
                        this.activity.showRandomTip();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
