/*
 * Handles the reply that loads ChoseCity's last city. The parsed result goes into lastCity, and
 * the loading layout is shown if it parsed. A message with what 1 is then sent through
 * groupAdapter in every case. A failure reveals the title bar and bottom layout and shows an error
 * toast.
 */
package com.cytevik.living.act;

import android.os.Message;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ChoseCityCallback extends ResponseCallback<String> {
    final ChoseCity act;

    ChoseCityCallback(ChoseCity ctx) {
        super();
        this.act = ctx;
    }

    @Override
    public void onSuccess(HttpResponse2<String> r) {
        // Obtained and sent even when parsing fails, so whatever handles what 1 may see a null
        // lastCity.
        Message msg = act.groupAdapter.obtainMessage();
        msg.what = 1;

        act.lastCity = ResultParser.parseResult(r, act);
        if (act.lastCity != null) {
            act.loadingLayout.setVisibility(View.VISIBLE);
        }
        act.groupAdapter.sendMessage(msg);
    }

    @Override
    public void onFailure(RequestError e, String msg) {
        act.titleBar.setVisibility(View.VISIBLE);
        act.bottomLayout.setVisibility(View.VISIBLE);
        ToastUtils.showToastById(act, R.string.exception_error);
    }
}
