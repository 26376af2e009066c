/*
 * Receives the reply to a request that switches the default room in ChangePlaceAct. Loading is
 * shown when the request starts and hidden on both outcomes. On a parsed result, the room at the
 * given adapter position is marked default and saved, and the activity closes; a failure shows a
 * generic error toast.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ChangePlaceCallback extends ResponseCallback<String> {
    final ChangePlaceAct act;
    private final int position;

    ChangePlaceCallback(ChangePlaceAct ctx, int position) {
        super();
        this.act = ctx;
        this.position = position;
    }


    @Override
    public void onStart() {
        act.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> r) {
        act.hideLoading();
        String s = ResultParser.parseResult(r, act);
        // position must be a valid index into the adapter's rooms. With a null adapter nothing
        // changes and the screen stays open.
        if (s != null && act.adapter != null) {
            act.adapter.setDefaultRoom(position);
            act.saveDefaultRoom(act.adapter.getRooms().get(position));
            act.finish();
        }
    }

    @Override
    public void onFailure(RequestError e, String msg) {
        act.hideLoading();
        ToastUtils.showToastById(act, R.string.exception_error);
    }
}
