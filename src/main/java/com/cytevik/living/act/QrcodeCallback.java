/*
 * Loads the share QR code for ShareToFriendAct. On success it reads jfqQrcodeUrl from the parsed
 * result and has the shared ImageLoader display that image in the activity's qrImage view. Empty
 * results and failures leave the image as it was.
 */
package com.cytevik.living.act;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class QrcodeCallback extends ResponseCallback<String> {

    final ShareToFriendAct activity;

    QrcodeCallback(ShareToFriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        // parseResult output that is null or empty skips the lookup, so JSON.parseObject is only
        // called on a non-empty string.
        if (!TextUtils.isEmpty(result)) {
            String url = JSON.parseObject(result).getString("jfqQrcodeUrl");
            ImageLoader.getInstance().displayImage(url, activity.qrImage);
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
    }
}
