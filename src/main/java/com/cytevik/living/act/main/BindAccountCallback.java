/*
 * Finishes a third-party account bind on the settings screen. The progress dialog closes in both
 * outcomes. Only a non-empty parsed result posts refresh events, shows a success toast and reloads
 * the bind info.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class BindAccountCallback extends ResponseCallback<String> {

    private final SettingAct host;

    BindAccountCallback(SettingAct host) {
        this.host = host;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        host.dismissProgress();
        String res = ResultParser.parseResult(result, host);
        if (!TextUtils.isEmpty(res)) {
            AppPrefs.postRefreshEvents(host);
            ToastUtils.showToast(host, "绑定成功");
            host.loadBindInfo();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // Failure only closes the dialog and logs; no message is shown to the user here.
        host.dismissProgress();
        Logger.log("--dismiss--");
    }

}
