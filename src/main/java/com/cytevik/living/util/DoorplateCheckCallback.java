/*
 * Handles the response to a doorplate (room) status request and steers the user toward inviting
 * family. It records an analytics event and then does one of three things: it asks for missing
 * doorplate details, shows a dialog matching the verification state, or opens MyQrCodeAct once the
 * doorplate is verified. Each dialog gets its buttons from the small listener classes in this
 * package, which receive this callback as owner plus the dialog they dismiss. The context, tip and
 * finishAfter given here are passed on to those listeners and to the QR screen.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.act.MyQrCodeAct;
import com.cytevik.living.act.main.MinDrawResAct;
import com.cytevik.living.act.main.MineAct;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.widget.ConfirmDialog;

class DoorplateCheckCallback extends ResponseCallback<String> {
	private final String tip;
	private final boolean finishAfter;
	private final Context context;

	DoorplateCheckCallback(Context context, String tip, boolean finishAfter) {
		this.context = context;
		this.tip = tip;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The analytics event fires before the body is parsed, so it is counted even when parsing
		// later fails; only a MineAct context also sets the AppPrefs.setBvMineQrCode flag to true.
		if(context instanceof MineAct) {
			com.umeng.analytics.MobclickAgent.onEvent(context, "DrawResInvitation");
			AppPrefs.setBvMineQrCode(context, true);
		} else if(context instanceof MinDrawResAct) {
			com.umeng.analytics.MobclickAgent.onEvent(context, "DrawResInvitation");
		}
		try {
			// The body is read twice: first as JsonData to check for the not-set error code, then
			// through ResultParser for the status payload.
			JsonData jsonDatadefault = JSON.parseObject(response.result, JsonData.class);
			//还没设置默认房间
			if (!TextUtils.isEmpty(jsonDatadefault.getErrCode()) && jsonDatadefault.getErrCode().equals("room.qryDefaultRoomPic.notSet.failed")) {
				final ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.dialog, true);
				confirmDialog.setMessage("请先完善您的门牌信息");
				confirmDialog.setConfirmButton("确定", new DoorplateCheckCityClickListener(this, confirmDialog, context, finishAfter));
				confirmDialog.setCancelButton("取消", new DoorplateCheckCancelClickListener(this, confirmDialog));
				confirmDialog.show();
			} else {
				JSONObject info = JSON.parseObject(ResultParser.parseResult(response, context));
				// fastjson's getIntValue returns 0 for a missing key, so a response without
				// roomVerifyStatus lands in the 0/1 branch; a value outside 0 to 4 shows nothing
				// at all.
				switch (info.getIntValue("roomVerifyStatus")) {
				case 2:
					final ConfirmDialog confirUrg = new ConfirmDialog(context, R.style.dialog, false);
					confirUrg.setMessage("您的门牌还在验证中,等待验证通过就可以邀请家人啦~");
					confirUrg.setConfirmButton("催一下", new UrgeClickListener(this, confirUrg));
					confirUrg.show();
					break;
				case 3:
					final ConfirmDialog confirmCheckDetail = new ConfirmDialog(context, R.style.dialog, true);
					confirmCheckDetail.setMessage("哎呀,你的门牌验证没通过,是不是搞错账单啦？");
					confirmCheckDetail.setConfirmButton(Html.fromHtml("去看看"), new CheckDoorplateDetailClickListener(this, confirmCheckDetail, context, info, finishAfter));
					confirmCheckDetail.setCancelButton("知道了", new AcknowledgeClickListener(this, confirmCheckDetail));
					confirmCheckDetail.show();
					break;
				case 0:
				case 1:
					final ConfirmDialog confirm = new ConfirmDialog(context, R.style.dialog, true);
					confirm.setMessage("您当前门牌还未验证，验证后才可以邀请家人朋友哦!");
					confirm.setConfirmButton(Html.fromHtml("去验证"), new CheckDoorplateClickListener(this, confirm, context, info, finishAfter));
					confirm.setCancelButton("再忍忍", new LaterClickListener(this, confirm));
					confirm.show();
					break;
				case 4:
					Intent intent = new Intent(context, MyQrCodeAct.class);
					intent.putExtra("data", info.toJSONString());
					intent.putExtra("tip", tip);
					context.startActivity(intent);
					// MyQrCodeAct receives the whole status JSON as "data" plus the tip; the
					// caller is finished only after starting it, and only if it is an Activity.
					if (finishAfter && context instanceof Activity) {
						((Activity) context).finish();
					}
					break;
				}
			}
		} catch (Exception e) {
			// Any parse or dialog error is only logged, so in that case the user sees no dialog or
			// message.
			Logger.log(e.toString());
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		// Request failures show the generic no-data toast instead of any dialog.
		ToastUtils.showToastById(context, R.string.no_data);
	}
}
