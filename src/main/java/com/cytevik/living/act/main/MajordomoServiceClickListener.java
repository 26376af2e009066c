/*
 * Handles a tap on a service-type item on the majordomo screen. It looks up the level-one type by
 * item index and ignores the section. If the type exists and has a non-empty id, it logs an
 * analytics event "IndexServiceTypeClick" with the type's name. It then hands the type to
 * ServiceNavigator to open it.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.widget.OnItemViewClickListener;

import java.util.HashMap;

class MajordomoServiceClickListener implements OnItemViewClickListener {
    final MajordomoAct activity;

    MajordomoServiceClickListener(MajordomoAct act) {
        this.activity = act;
    }

    @Override
    public void onItemViewClick(int section, int item, View view) {
        ServiceType serviceType = this.activity.levelOneTypes.get(item);
        if (serviceType != null && !AppUtils.isEmptyOrNullText(serviceType.getId())) {
            HashMap<String, String> param = new HashMap<>();
            param.put("name", serviceType.getName());
            MobclickAgent.onEvent(this.activity, "IndexServiceTypeClick", param);
            ServiceNavigator.handleServiceClick(this.activity, serviceType);
        }
    }
}
