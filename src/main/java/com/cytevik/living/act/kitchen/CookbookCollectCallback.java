/*
 * Reacts to a successful collect request by announcing it on the app event bus and bringing
 * MainActGroup to the front. It uses only the application context, so it holds no reference to the
 * screen that sent the request.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.event.KitchenMainRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

public class CookbookCollectCallback extends ResponseCallback<String> {

    @Override
    public void onSuccess(HttpResponse2<String> reponse) {
        String json = ResultParser.parseResult(reponse, HynApplication.getInstance());
        if (json != null) {
            CookbookCollectNumEvent event = new CookbookCollectNumEvent();
            // The event carries type 3, and its subscribers decide what that value means.
            event.setType(3);
            EventBus.getDefault().post(event);
            // 通解厨房主页面广播
            EventBus.getDefault().post(new KitchenMainRefreshEvent());
            Intent intent = new Intent(HynApplication.getInstance(), MainActGroup.class);
            // CLEAR_TOP returns to an existing MainActGroup by finishing the activities above it.
            // NEW_TASK is required because startActivity is called on the application context
            // rather than on an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HynApplication.getInstance().startActivity(intent);
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(HynApplication.getInstance(), R.string.error_request_fail);
    }
}
