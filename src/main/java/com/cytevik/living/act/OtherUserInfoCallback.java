/*
 * Fills the OtherUserInfoAct profile screen from a user info reply. The result string is parsed
 * into UserData, and each field is written into a view held by the activity. Missing fields fall
 * back to placeholder text or hide their view. A failed request shows a toast along with the
 * loading and error views.
 */
package com.cytevik.living.act;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.hobby.HobbyIconAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class OtherUserInfoCallback extends ResponseCallback<String> {
    final OtherUserInfoAct activity;

    OtherUserInfoCallback(OtherUserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The loading view is hidden even when the result turns out empty; in that case no other
        // view changes.
        activity.loadingView.setVisibility(View.GONE);
        String responseString = ResultParser.parseResult(response, activity);
        if (!TextUtils.isEmpty(responseString)) {
            UserData data = JSON.parseObject(responseString, UserData.class);
            // The avatar url is kept on the activity as well as shown.
            activity.avatarUrl = data.getImgProfile();
            ImageLoader.getInstance().displayImage(activity.avatarUrl, activity.avatarView, activity.options);
            // The icon is shown when the room admin flag is set. Otherwise it stays in the layout
            // but is invisible.
            activity.genderIcon.setVisibility(
                data.getExt_room_isAdmin() ? View.VISIBLE : View.INVISIBLE);
            // An empty nickname falls back to the user id.
            activity.nicknameView.setText(TextUtils.isEmpty(data.getNickName()) ? data.getUserId() : data.getNickName());
            activity.ageView.setText(TextUtils.isEmpty(data.getSignature()) ?
                activity.getString(R.string.necessary_information) : data.getSignature());

            // cityView gets the age only when a birthday is present and parses. Otherwise it keeps
            // its earlier text, and a parse error is only printed.
            if (!TextUtils.isEmpty(data.getBirthday())) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
                try {
                    Date birth = sdf.parse(data.getBirthday());
                    Calendar now = Calendar.getInstance();
                    Calendar birthDay = Calendar.getInstance();
                    birthDay.setTime(birth);
                    // The age is the plain difference of calendar years, so a birthday later in
                    // the current year still counts. A birth year of Y seen in year Y + 30 shows
                    // "30".
                    activity.cityView.setText(String.valueOf(now.get(Calendar.YEAR)
                        - birthDay.get(Calendar.YEAR)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // jobView changes only when room info with a group building exists.
            if (data.getDefaultRoomInfo() != null && !TextUtils.isEmpty(data.getDefaultRoomInfo().getGroupBuilding())) {
                activity.jobView.setText(data.getDefaultRoomInfo().getGroupBuilding());
            }

            if (!data.getAchievementList().isEmpty()) {
                HobbyIconAdapter labelAdapter = new HobbyIconAdapter(
                    activity, R.layout.profile_tag_item, data.getAchievementList());
                activity.tagList.setAdapter(labelAdapter);
                activity.tagList.setVisibility(View.VISIBLE);
            } else {
                activity.tagList.setVisibility(View.GONE);
            }

            if (!data.getHobbyList().isEmpty()) {
                activity.hobbyList.setVisibility(View.VISIBLE);
                // The hobby adapter is kept on the activity, while the achievement adapter is not.
                activity.hobbyAdapter = new HobbyIconAdapter(
                    activity, R.layout.personal_hobby_item_gv, data.getHobbyList());
                activity.hobbyList.setAdapter(activity.hobbyAdapter);
            } else {
                activity.hobbyList.setVisibility(View.GONE);
            }

            // An empty sex field shows none_sex. "0" maps to one fixed label and any other value
            // maps to the other.
            activity.signatureView.setText(TextUtils.isEmpty(data.getSex()) ?
                activity.getString(R.string.none_sex) : data.getSex().equals("0") ? "男" : "女");
        }
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        ToastUtils.showToastById(activity, R.string.exception_server);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
