/*
 * Shares a discount web page once the share icon load ends, whether it succeeded or failed. Both
 * outcomes build the same link from the cached user id, a yyyyMMddHHmmss timestamp, the stored hb
 * amount and the activity's discount text. The link also carries a nonStr value made by applying
 * DigestUtil.digest twice to a query string. A loaded bitmap is shared with the page; on failure a
 * fixed int argument is passed in place of the image. A cancelled load shares nothing.
 */
package com.cytevik.living.act;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.DigestUtil;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.WeChatShareUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class ShareIconLoadListener implements ImageLoadingListener {

    final ShareInfoCallback callback;

    ShareIconLoadListener(ShareInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Logger.log("加载分享icon失败");
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(callback.activity), UserData.class);
        String uid = userData.getUserId();
        // The timestamp is formatted once and used in both the digest input and the URL, so the
        // two carry the same time.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String hbAmount = AppPrefs.getHbAmount(callback.activity);
        // The digest covers the query with keys in the order cash, discount, time and uid, while
        // the URL lists the same values in a different order.
        String query = "cash=" + hbAmount + "&discount=" + callback.activity.discountText +
                "&time=" + time + "&uid=" + uid;
        // The first digest's string is turned into bytes with the default charset and digested
        // again.
        String digest = DigestUtil.digest(DigestUtil.digest(query.getBytes()).getBytes());
        String url = "http://www.community-app.example/LA/shareDiscount/start.do?uid=" +
                uid + "&discount=" + callback.activity.discountText + "&time=" + time + "&cash=" +
                hbAmount + "&nonStr=" + digest;
        WeChatShareUtils.shareWebPage(2, callback.activity.wxApi,
                callback.activity.shareText, callback.activity.shareTitle,
                url, 2130837744);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(callback.activity), UserData.class);
        String uid = userData.getUserId();
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String hbAmount = AppPrefs.getHbAmount(callback.activity);
        String query = "cash=" + hbAmount + "&discount=" +
                callback.activity.discountText + "&time=" + time + "&uid=" + uid;
        String digest = DigestUtil.digest(DigestUtil.digest(query.getBytes()).getBytes());
        String url = "http://www.community-app.example/LA/shareDiscount/start.do?uid=" +
                uid + "&discount=" + callback.activity.discountText + "&time=" + time + "&cash=" +
                hbAmount + "&nonStr=" + digest;
        // This builds the same link as the failure path, but passes the loaded bitmap with it.
        WeChatShareUtils.shareWebPageByBitmap(2, callback.activity.wxApi,
                callback.activity.shareText, callback.activity.shareTitle, url, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
