/*
 * Completes the discount share started by ShareInfoCallback. Whatever the image outcome, it reads
 * the user id from stored user info and stamps the current time. It computes a check value from
 * balance, minimum discount, time and uid, then builds a share link that carries the same values.
 * A loaded bitmap is sent as the WeChat thumbnail, while a failed load uses the share_icon
 * drawable. Started and cancelled loads do nothing, and all inputs live on the activity reached
 * through host.host.
 */
package com.cytevik.living.act.main;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.DigestUtil;
import com.cytevik.living.util.WeChatShareUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 分享优惠时的按钮下载图片监听器
 * 
 */
class ShareInfoImageListener implements ImageLoadingListener {

    private final ShareInfoCallback host;

    ShareInfoImageListener(ShareInfoCallback host) {
        this.host = host;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String userInfo = AppPrefs.getUserInfo(host.host);
        UserData userData = JSON.parseObject(userInfo, UserData.class);
        String userId = userData.getUserId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date();
        String time = sdf.format(now);
        // Balance is sent as cash and minDiscount as discount, the same parameter names the link
        // below uses.
        String str = "cash=" + host.host.balance + "&discount=" + host.host.minDiscount + "&time=" + time + "&uid="
                + userId;
        // Digested twice, the second pass over the bytes of the first digest's text; the field
        // order cash, discount, time, uid differs from the link's order, and changing it changes
        // the value.
        String nonStr = DigestUtil.digest(DigestUtil.digest(str.getBytes()).getBytes());

        StringBuilder sb = new StringBuilder();
        sb.append("http://www.share-host.example/LA/shareDiscount/start.do?uid=").append(userId);
        sb.append("&discount=").append(host.host.minDiscount);
        sb.append("&time=").append(time);
        sb.append("&cash=").append(host.host.balance);
        sb.append("&nonStr=").append(nonStr);
        String url = sb.toString();

        WeChatShareUtils.shareWebPage(2, host.host.wxApi, host.host.shareText,
                host.host.shareTitle, url, R.drawable.share_icon);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        String userInfo = AppPrefs.getUserInfo(host.host);
        UserData userData = JSON.parseObject(userInfo, UserData.class);
        String userId = userData.getUserId();
        // The time is read again here, so the link reflects the moment the image finished loading.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date();
        String time = sdf.format(now);
        String str = "cash=" + host.host.balance + "&discount=" + host.host.minDiscount + "&time=" + time + "&uid="
                + userId;
        String nonStr = DigestUtil.digest(DigestUtil.digest(str.getBytes()).getBytes());

        StringBuilder sb = new StringBuilder();
        sb.append("http://www.share-host.example/LA/shareDiscount/start.do?uid=").append(userId);
        sb.append("&discount=").append(host.host.minDiscount);
        sb.append("&time=").append(time);
        sb.append("&cash=").append(host.host.balance);
        sb.append("&nonStr=").append(nonStr);
        String url = sb.toString();

        WeChatShareUtils.shareWebPageByBitmap(2, host.host.wxApi, host.host.shareText,
                host.host.shareTitle, url, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
