/*
 * Receives callbacks from the Baidu push service library. A successful bind (errorCode 0) marks
 * the app as bound in preferences and posts the push user and channel ids to the server, whose
 * reply BindUserCallback only logs; a successful unbind clears the flag. A clicked notification
 * opens the main screen and runs the action carried in its custom JSON content. Messages are only
 * logged, and the tag and arrival callbacks do nothing.
 */
package com.cytevik.living.receiver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.cytevik.living.entity.PushCustom;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;

import java.util.List;

public class PushReceiver extends PushMessageReceiver {

    /**
     * 绑定结果回调。errorCode 为 0 时记录已绑定，并把 userId 和 channelId 上报到服务端。
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {

        Logger.log("onBind errorCode=" + errorCode + " appid=" + appid
                + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId);
        // Any nonzero errorCode leaves the bound flag and the server record as they were.
        if (errorCode == 0) {
            AppPrefs.setBound(context, true);
            RequestParams params = new RequestParams();
            params.put("baiduUserId", userId);
            params.put("baiduChannelId", channelId);
            HttpManager.getDefault().post("msgpush/refreshPushConfig.json",
                    params, new BindUserCallback(this));
        }
    }

    /**
     * Tag callbacks are left empty; no tag state is kept.
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                  List<String> successTags, List<String> failTags, String requestId) {

    }

    @Override
    public void onSetTags(Context context, int errorCode,
                  List<String> successTags, List<String> failTags, String requestId) {

    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {

    }

    /**
     * 解绑结果回调。errorCode 为 0 时记录为未绑定。
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        Logger.log("onUnbind errorCode=" + errorCode + " requestId = "
                + requestId);
        if (errorCode == 0) {
            AppPrefs.setBound(context, false);
        }
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        // Pass-through messages are logged and not handled further.
        Logger.log("-----" + message + ":" + customContentString + "----");
    }

    /**
     * 打开主界面，并按自定义内容（为空或者json字符串）执行对应动作。
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                  String description, String customContentString) {
        Logger.log(title);
        Logger.log(description);
        Logger.log(customContentString);

        // The main screen opens before the custom content is parsed, so it opens even when the
        // content is null or yields no object.
        AppUtils.startMainActivity(null);
        // A null custom content skips the action; otherwise fastjson maps the JSON to PushCustom,
        // whose action method decides what to do with the context.
        if (customContentString != null) {
            PushCustom pushCustom = JSON.parseObject(customContentString,
                    PushCustom.class);
            if (pushCustom != null) {
                pushCustom.action(context);
            }
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                  String description, String customContentString) {
    }

}
