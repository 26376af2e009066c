/*
 * Completes a surprise share once the share image has loaded or failed. Both outcomes build the
 * same signed link from the stored user id, the cash extra of the activity's intent and the
 * current time. They then hand it, with the pending title and url, to WeChatShareUtils: success
 * shares the loaded bitmap, failure a bundled icon. Start and cancel events do nothing.
 */
package com.cytevik.living.act.main;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.DigestUtil;
import com.cytevik.living.util.WeChatShareUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class SurpriseShareImageListener implements ImageLoadingListener {
    final SurpriseShareInfoCallback parentCallback;

    SurpriseShareImageListener(SurpriseShareInfoCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String huaId = JSON.parseObject(AppPrefs.getUserInfo(parentCallback.activity), UserData.class).getHuaId();
        String cash = parentCallback.activity.getIntent().getStringExtra("cash");

        // The 14-digit local timestamp runs from year to second and appears both in the query and
        // in the signed string.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String url = "http://www.discount-share.example/LA/shareDiscount/start.do";
        url += "?uid=" + huaId + "&cash=" + cash + "&time=" + time;
        // The signed string lists the same three values in key order cash, time, uid, not in query
        // order; both must carry identical values.
        String origin = "cash=" + cash + "&time=" + time + "&uid=" + huaId;
        // nonStr is DigestUtil.digest applied twice: the first digest's string is turned back into
        // bytes and digested again.
        String encodedOrigin = DigestUtil.digest(DigestUtil.digest(origin.getBytes()).getBytes());
        url += "&nonStr=" + encodedOrigin;
        // Image failed to load: share with the bundled icon instead
        WeChatShareUtils.shareWebPage(2, parentCallback.activity.wxApi, parentCallback.activity.pendingUrl,
                parentCallback.activity.pendingTitle, url, R.drawable.suprise_share_icon);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        String huaId = JSON.parseObject(AppPrefs.getUserInfo(parentCallback.activity), UserData.class).getHuaId();
        String cash = parentCallback.activity.getIntent().getStringExtra("cash");

        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String url = "http://www.discount-share.example/LA/shareDiscount/start.do";
        url += "?uid=" + huaId + "&cash=" + cash + "&time=" + time;
        String origin = "cash=" + cash + "&time=" + time + "&uid=" + huaId;
        String encodedOrigin = DigestUtil.digest(DigestUtil.digest(origin.getBytes()).getBytes());
        url += "&nonStr=" + encodedOrigin;
        // Link building here is identical to onLoadingFailed, so any change to the parameters must
        // be made in both methods to keep the two links alike.
        WeChatShareUtils.shareWebPageByBitmap(2, parentCallback.activity.wxApi, parentCallback.activity.pendingUrl,
                parentCallback.activity.pendingTitle, url, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
