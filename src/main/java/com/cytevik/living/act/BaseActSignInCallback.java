/*
 * Handles the sign-in response for a BaseAct by parsing the body as JsonData, branching on its
 * status string, and, for status "0000", reading the sign-in fields from the data value. When
 * isSignToday is true, it inflates a sign badge into the activity's progress layout and plays an
 * entry animation. It also schedules SignAnimationHandler to swap in the exit animation 4.8
 * seconds later. It then marks today as signed in the preferences, posts the new point total on
 * the EventBus and writes that total into the cached user info. Request failures are ignored.
 */
package com.cytevik.living.act;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.integral.IntegralValEvent;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ToastUtils;

class BaseActSignInCallback extends ResponseCallback<String> {

    /**
     * Activity whose views, preferences and progressLayout field this callback reads and replaces.
     */
    final BaseAct activity;

    BaseActSignInCallback(BaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String content = response.result;
        // An empty body does nothing. A body that fails to parse shows the network-error toast and
        // then stops at the null check below.
        if (!TextUtils.isEmpty(content)) {
            JsonData jsonData = null;
            try {
                jsonData = JSON.parseObject(content, JsonData.class);
            } catch (Exception e) {
                ToastUtils.showToastById(activity, R.string.toast_net_error);
            }
            if (jsonData == null) {
                return;
            }
            String status = jsonData.getStatus();
            String jsonDataValue = null;
            // Only "0000" yields a data value. "0003" stores a logged-out state with empty user
            // info, and any other status shows the server message. In both of those cases
            // jsonDataValue stays null and the rest is skipped.
            if (status.equals("0000")) {
                jsonDataValue = jsonData.getDataValue();
            } else if (status.equals("0003")) {
                AppPrefs.saveLoginState(activity, false, "");
            } else {
                ToastUtils.showToast(activity, jsonData.getMessage());
            }
            if (jsonDataValue != null) {
                JSONObject jsonObject = JSON.parseObject(jsonDataValue);
                // Keys missing from the object read as 0 or false through fastjson's getXxxValue
                // methods.
                int signPoint = jsonObject.getIntValue("signPoint");
                long totalPoint = jsonObject.getLongValue("ext_currPoint");
                int signDays = jsonObject.getIntValue("dayCount");
                boolean isTodaySign = jsonObject.getBooleanValue("isSignToday");
                if (isTodaySign) {
                    ViewGroup parent = activity.getProgressLayout();
                    // Inflating with a non-null parent attaches the layout to it and returns the
                    // parent, so the lookups below search the whole progress layout.
                    View view = LayoutInflater.from(activity).inflate(R.layout.view_sign, parent);
                    TextView dayText = (TextView) view.findViewById(R.id.tv_sign_day);
                    TextView ponintText = (TextView) view.findViewById(R.id.tv_sign_point);
                    // The activity's progressLayout field is replaced with the badge container
                    // found inside the inflated layout, so SignAnimationHandler later animates
                    // this same view.
                    activity.progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    dayText.setText("连续签到" + signDays + "天");
                    ponintText.setText("+" + signPoint);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.sign_in);
                    activity.progressLayout.setAnimation(animation);
                    Handler handler = new SignAnimationHandler(this);
                    // Message 0 is delivered 4800 ms after the entry animation is set, and the
                    // handler then replaces it with the exit animation.
                    handler.sendEmptyMessageDelayed(0, 4800);
                }
                // These steps run whenever a data value exists, even when isSignToday is false and
                // no badge was shown.
                AppPrefs.setSignedToday(activity, true);
                EventBus.getDefault().post(new IntegralValEvent(totalPoint));
                //更新integral
                if (!AppUtils.isEmptyOrNullText(AppPrefs.getUserInfo(activity))) {
                    // The cached user info is only rewritten when some is stored. It is parsed
                    // into UserData, given the new total as leftPoint, and serialized back whole.
                    UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
                    userData.setLeftPoint(totalPoint);
                    AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
                }
            }
        }
    }

    /**
     * Network failures produce no toast or UI change here.
     */
    @Override
    public void onFailure(RequestError error, String content) {
    }
}
