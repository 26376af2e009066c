/*
 * Fills the property service screen's header from a doorplate info reply. A non-null parse result
 * is read as GroupBuildingInfo. If it holds a default room, the room name, the property phone and
 * the verification banner are shown, and the room is written back into the stored user info. If
 * there is no room, or the parse result is null, the banner asks the user to add a doorplate or to
 * log in. Failures do nothing, so the screen keeps what it showed before.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.entity.GroupBuildingInfo;
import com.cytevik.living.entity.PropertyManagement;
import com.cytevik.living.entity.UserData;

class DoorplateInfoCallback extends ResponseCallback<String> {

	final PropertyServiceAct activity;

	DoorplateInfoCallback(PropertyServiceAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		String data = ResultParser.parseResult(result.result, activity);
		// Clears the owner text first so a label from an earlier load does not remain; only the
		// no-room branches set it again.
		activity.ownerText.setText("");
		if (data != null) {
			activity.loadingView.setVisibility(View.GONE);
			GroupBuildingInfo groupBuildingInfo = JSON.parseObject(data,
					GroupBuildingInfo.class);
			// roomInfo is kept on the activity because ServiceItemClickListener checks it before
			// opening any service.
			activity.roomInfo = groupBuildingInfo.getDefaultRoomInfo();
			if (activity.roomInfo != null) {
				PropertyManagement propertyManagement;
				activity.roomNameText.setVisibility(View.VISIBLE);
				// The room name joins group building, building and room number with no separator,
				// so parts A, 3 and 101 give A3101.
				activity.roomNameText
						.setText(new StringBuilder(String
								.valueOf(activity.roomInfo.getGroupBuilding()))
								.append(activity.roomInfo.getBuilding())
								.append(activity.roomInfo.getRoomNum())
								.toString());
				propertyManagement = groupBuildingInfo
						.getExt_propertyManagement();
				// A missing property management record and an empty phone number both show a grey
				// placeholder; a real number is shown in blue.
				if (propertyManagement != null) {
					String tel = propertyManagement.getTel();
					if (tel == null || tel.equals("")) {
						activity.phoneText.setTextColor(activity.getResources()
								.getColor(R.color.hint_text_font_color));
						activity.phoneText.setText("暂无");
					} else {
						activity.phoneText.setTextColor(activity.getResources()
								.getColor(R.color.font_blue));
						activity.phoneText.setText(tel);
					}
				} else {
					activity.phoneText.setTextColor(activity.getResources()
							.getColor(R.color.hint_text_font_color));
					activity.phoneText.setText("暂无");
				}
				// Statuses 1 and 3 show a tappable action line with its icon, 2 shows a plain hint
				// with no action, and 4 hides the banner; any other value leaves the banner as it
				// was.
				if (activity.roomInfo.getVerifyStatus() == 1) {
					// 未验证
					activity.verifyLayout.setVisibility(View.VISIBLE);
					activity.verifyHintText.setVisibility(View.GONE);
					activity.verifyActionText.setVisibility(View.VISIBLE);
					activity.verifyActionText.setText("当前门牌还未验证，点这里去验证吧~");
					activity.verifyIcon.setVisibility(View.VISIBLE);
				} else if (activity.roomInfo.getVerifyStatus() == 2) {
					// 审核中
					activity.verifyLayout.setVisibility(View.VISIBLE);
					activity.verifyHintText.setVisibility(View.VISIBLE);
					activity.verifyHintText.setText("门牌验证中");
					activity.verifyActionText.setVisibility(View.GONE);
					activity.verifyIcon.setVisibility(View.GONE);
				} else if (activity.roomInfo.getVerifyStatus() == 3) {
					// 审核失败
					activity.verifyLayout.setVisibility(View.VISIBLE);
					activity.verifyHintText.setVisibility(View.GONE);
					activity.verifyActionText.setVisibility(View.VISIBLE);
					activity.verifyActionText.setText("当前门牌验证失败，点这里查看原因~");
					activity.verifyIcon.setVisibility(View.VISIBLE);
				} else if (activity.roomInfo.getVerifyStatus() == 4) {
					activity.verifyLayout.setVisibility(View.GONE);
				}
				// Rewrites the cached user JSON with this room's id and object, so later reads of
				// user info see this room as the default.
				UserData user = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
				user.setDefaultRoomId(activity.roomInfo.getId());
				user.setDefaultRoomInfo(activity.roomInfo);
				AppPrefs.setUserInfo(activity, JSON.toJSONString(user));
			}else{
				activity.roomNameText.setVisibility(View.GONE);
				activity.verifyLayout.setVisibility(View.VISIBLE);
    			activity.verifyHintText.setVisibility(View.VISIBLE);
    			activity.ownerText.setText("添加家庭门牌");
    			// Logged-in users are asked to add a doorplate; everyone else is asked to log in
    			// first.
    			if(AppPrefs.isLogin(activity)){
    				activity.verifyHintText.setText("请先添加家庭门牌");
    			}else{
    				activity.verifyHintText.setText("请先登录");
    			}
    			activity.verifyActionText.setVisibility(View.GONE);
    			activity.verifyIcon.setVisibility(View.GONE);
			}
		}else{
			activity.roomNameText.setVisibility(View.GONE);
			activity.verifyLayout.setVisibility(View.VISIBLE);
			activity.verifyHintText.setVisibility(View.VISIBLE);
			activity.ownerText.setText("添加家庭门牌");
			if(AppPrefs.isLogin(activity)){
				activity.verifyHintText.setText("请先添加家庭门牌");
			}else{
				activity.verifyHintText.setText("请先登录");
			}
			activity.verifyActionText.setVisibility(View.GONE);
			activity.verifyIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * Does nothing, so a failed request leaves the loading view and any earlier texts in place.
	 */
	@Override
	public void onFailure(RequestError error, String msg) {
	}
}
