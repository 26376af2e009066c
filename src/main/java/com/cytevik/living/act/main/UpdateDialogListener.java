/*
 * Runs when the update dialog's positive button is pressed. It starts downloading "hynliving.apk"
 * from the activity's downloadUrl and then dismisses the dialog. For a logged-in user, the stored
 * user info is parsed and the user id is appended to the URL as a query parameter. The rewritten
 * URL is written back to the activity's field before the download starts.
 */
package com.cytevik.living.act.main;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.UpdateDownloader;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback versionCallback;

    UpdateDialogListener(VersionCheckCallback callback) {
        this.versionCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppPrefs.isLogin(this.versionCallback.activity)) {
            UserData userdata = JSON.parseObject(AppPrefs.getUserInfo(HynApplication.getInstance()), UserData.class);
            // Example: "a.apk" becomes "a.apk?userId=42", while "a.apk?v=3" becomes
            // "a.apk?v=3&userId=42".
            if (this.versionCallback.activity.downloadUrl.indexOf("?") != -1) {
                VersionCheckCallback versionCheckCallback = this.versionCallback;
                versionCheckCallback.activity.downloadUrl = new StringBuilder(String.valueOf(versionCheckCallback.activity.downloadUrl)).append("&userId=").append(userdata.getUserId()).toString();
            } else {
                VersionCheckCallback versionCheckCallback = this.versionCallback;
                versionCheckCallback.activity.downloadUrl = new StringBuilder(String.valueOf(versionCheckCallback.activity.downloadUrl)).append("?userId=").append(userdata.getUserId()).toString();
            }
        }
        new UpdateDownloader(this.versionCallback.activity, "hynliving.apk", this.versionCallback.activity.downloadUrl).startDownload();
        dialog.dismiss();
    }
}
