/*
 * Finishes the delete flow started by DeleteClickListener and reaches the detail activity through
 * that listener. A progress indicator is shown while the request runs. On a parsed success the
 * activity closes and an ExchangeListRefreshEvent is posted so list screens reload. A failure
 * hides the progress and shows a toast.
 */
package com.cytevik.living.act.huan;

import com.cytevik.living.entity.event.ExchangeListRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DeleteCallback extends ResponseCallback<String> {
    final DeleteClickListener parent;

    DeleteCallback(DeleteClickListener listener) {
        parent = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        parent.activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, parent.activity);

        // Progress is hidden before the null check, so it also goes away when ResultParser rejects
        // the reply.
        parent.activity.hideProgress();

        if (result != null) {
            parent.activity.finish();
            EventBus.getDefault().post(new ExchangeListRefreshEvent());
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        parent.activity.hideProgress();
        ToastUtils.showToastById(parent.activity, 2131492989);
    }
}
