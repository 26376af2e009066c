/*
 * Applies a successful like toggle on the exchange itself to the detail screen and to other lists.
 * On success the flag in activity.exchange is flipped, relationContentText's label and icon switch
 * to match, and the total moves by one. A change of -1 or +1 is then posted to both the hot and
 * the personal exchange lists through EventBus. The reply body is not read, and a failure changes
 * nothing but shows a toast.
 */
package com.cytevik.living.act.huan;

import com.cytevik.living.entity.event.HotExchangeListRefreshZanEvent;
import com.cytevik.living.entity.event.MyExchangeListRefreshZanEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ToastUtils;

class SupportToggleCallback extends ResponseCallback<String> {

    final ExchangeDetailAct activity;

    SupportToggleCallback(ExchangeDetailAct act) {
        activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The old value is kept in support because the events below report the change relative to
        // the state before the flip.
        boolean support = activity.exchange.getExt_isSupported();
        activity.exchange.setExt_isSupported(!support);
        if (activity.exchange.getExt_isSupported()) {
            activity.relationContentText.setCompoundDrawablesWithIntrinsicBounds(2130838093, 0, 0, 0);
            activity.relationContentText.setCompoundDrawablePadding(AppUtils.dipToPx(activity, 7.0f));
            activity.exchange.setExt_totalSupportCount(activity.exchange.getExt_totalSupportCount() + 1);
            activity.relationContentText.setText(activity.exchange.getExt_totalSupportCount() + "人喜欢");
        } else {
            // When not liked the label is cleared, so the lowered count is stored but not shown;
            // for example, 5 while liked becomes 4 with an empty label.
            activity.relationContentText.setText("");
            activity.relationContentText.setCompoundDrawablesWithIntrinsicBounds(2130838092, 0, 0, 0);
            activity.relationContentText.setCompoundDrawablePadding(0);
            activity.exchange.setExt_totalSupportCount(activity.exchange.getExt_totalSupportCount() - 1);
        }

        if (support) {
            EventBus.getDefault().post(new HotExchangeListRefreshZanEvent(activity.exchange.getId(), -1));
            EventBus.getDefault().post(new MyExchangeListRefreshZanEvent(activity.exchange.getId(), -1));
        } else {
            EventBus.getDefault().post(new HotExchangeListRefreshZanEvent(activity.exchange.getId(), 1));
            EventBus.getDefault().post(new MyExchangeListRefreshZanEvent(activity.exchange.getId(), 1));
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, 2131492989);
    }
}
