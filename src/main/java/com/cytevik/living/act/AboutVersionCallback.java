/*
 * Handles the reply to a version check on the about screen. ResultParser extracts the reply text,
 * and fastjson parses it into a Version. If an update is needed, a dialog offers it and
 * newVersionText is shown; otherwise a toast says the app is current and the indicator is hidden.
 * In both cases the reported version is stored in AppPrefs, and a failed request does nothing.
 */
package com.cytevik.living.act;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.Version;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class AboutVersionCallback extends ResponseCallback<String> {
    final AboutAct act;

    AboutVersionCallback(AboutAct ctx) {
        super();
        this.act = ctx;
    }

    @Override
    public void onSuccess(HttpResponse2<String> r) {
        String s = ResultParser.parseResult(r, act);
        if (s != null) {
            Version v = JSON.parseObject(s, Version.class);
            if (v.getNeedUpdate()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(act)
                        .setTitle("应用检测到新版本")
                        .setMessage(Html.fromHtml(v.getTextDesc()))
                        .setPositiveButton("马上更新", new VersionUpdateClickListener(this, v));
                // A forced update makes the dialog non-cancelable and gives it no "later" button,
                // so the update button is the only choice offered.
                if (v.getForceUpdate()) {
                    builder.setCancelable(false);
                } else {
                    builder.setCancelable(true)
                            .setNegativeButton("稍后更新", new EmptyDialogClickListener(this));
                }
                builder.create().show();
                act.newVersionText.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast(act, "当前已是最新版本");
                act.newVersionText.setVisibility(View.INVISIBLE);
            }
            // Stored whether or not an update is needed, but only when the reply parsed to a
            // non-null result.
            AppPrefs.setUpdateInfo(act, v.getVersion());
        }
    }

    @Override
    public void onFailure(RequestError e, String msg) {
    }
}
