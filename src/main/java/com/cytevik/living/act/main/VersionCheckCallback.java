/*
 * Reads the startup configuration response for the majordomo screen. The family, multi-device and
 * new-user flags are saved to the "cnfantasia" preferences. The business-type flag and the
 * download URL are set on the activity. On the first check only, and only for users who are not
 * new, the push service is started and an available new version is offered in an update dialog.
 * Supply types are then loaded. A null parsed result instead shows the loading and error views. A
 * network failure shows a toast and loads the supply-type list directly.
 */
package com.cytevik.living.act.main;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.util.ResultParser;

class VersionCheckCallback extends ResponseCallback<String> {
    final MajordomoAct activity;

    VersionCheckCallback(MajordomoAct act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult((HttpResponse2) response, this.activity);
        if (result != null) {
            JSONObject jsonObj = JSON.parseObject(result);
            // getBooleanValue returns false for a missing key, so absent flags mean no family, no
            // new version, no forced update and not a new user.
            boolean hasFamilies = jsonObj.getBooleanValue("g_IsFamalyMember");
            boolean isMultDevice = jsonObj.getBooleanValue("g_IsMultDevice");
            this.activity.isBizType = jsonObj.getBooleanValue("g_IsBizType");
            jsonObj.getIntValue("g_DiscountNum");
            boolean hasNewVersion = jsonObj.getBooleanValue("g_IsVersion");
            boolean needForcedUpdate = jsonObj.getBooleanValue("g_IsForceUpd");
            String newVersionInfo = jsonObj.getString("g_VersionDesc");
            this.activity.downloadUrl = jsonObj.getString("g_DownloadAdress");
            boolean isNewUser = jsonObj.getBooleanValue("g_IsNewUser");
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("cnfantasia", 0).edit();
            // The key is prefixed with the current user key; for example, a user key "u1" gives
            // "u1hasFamilies", so each account keeps its own flag.
            editor.putBoolean(new StringBuilder(String.valueOf(AppPrefs.getUserKey(this.activity))).append("hasFamilies").toString(), hasFamilies);
            editor.putBoolean("isMultDevice", isMultDevice);
            editor.putBoolean("isNewUser", isNewUser);
            editor.commit();
            // The flag is cleared even for new users, so a new user gets neither the push start
            // nor the update dialog on later checks while this activity lives.
            if (this.activity.firstVersionCheck) {
                this.activity.firstVersionCheck = false;
                if (!isNewUser) {
                    PushManager.startWork(this.activity, 0, "YOUR_BAIDU_PUSH_API_KEY");
                    // updateDialogShown is a separate guard, so the dialog can open at most once
                    // even if this branch is reached again.
                    if (hasNewVersion && !this.activity.updateDialogShown) {
                        this.activity.updateDialogShown = true;
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle("应用检测到新版本").setMessage(Html.fromHtml(newVersionInfo)).setPositiveButton("马上更新", new UpdateDialogListener(this));
                        // A forced update has no negative button and cannot be cancelled, so the
                        // user can leave the dialog only by choosing to update, which runs
                        // UpdateDialogListener.
                        if (needForcedUpdate) {
                            builder.setCancelable(false);
                        } else {
                            builder.setCancelable(true);
                            builder.setNegativeButton("稍后更新", null);
                        }
                        builder.create().show();
                    }
                }
            }
            this.activity.loadSupplyTypesIfNeeded();
            return;
        }
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(this.activity, R.string.common_network_failed);
        this.activity.loadSupplyTypeList();
    }
}
