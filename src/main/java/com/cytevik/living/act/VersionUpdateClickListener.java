/*
 * Starts the app update download when the update dialog's button is pressed. It uses the Version
 * handed over by AboutVersionCallback and that callback's act as context. For a logged-in user,
 * the user id is appended to the download url before UpdateDownloader saves the file as
 * hynliving.apk, and the dialog is dismissed afterwards.
 */
package com.cytevik.living.act;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.Version;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.UpdateDownloader;

/**
 * 更新 - 点击更新按钮
 *
 */
class VersionUpdateClickListener implements android.content.DialogInterface.OnClickListener {
    final AboutVersionCallback host;
    private final Version version;

    VersionUpdateClickListener(AboutVersionCallback host, Version version) {
        this.host = host;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = version.getUrl();
        if (AppPrefs.isLogin(host.act)) {
            // The user record is parsed from the stored user info string each time the button is
            // pressed.
            UserData userData = JSON.parseObject(AppPrefs.getUserInfo(HynApplication.getInstance()),
                                                        UserData.class);
            // Example: a url with no query gets ?userId=42, while one already holding ?a=1 gets
            // &userId=42.
            if (url.indexOf("?") != -1) {
                url += "&userId=" + userData.getUserId();
            } else {
                url += "?userId=" + userData.getUserId();
            }
        }
        UpdateDownloader downloader = new UpdateDownloader(host.act, "hynliving.apk", url);
        downloader.startDownload();
        dialog.dismiss();
    }
}
