/*
 * Receives WeChat SDK callbacks for login authorization and share results. onCreate and
 * onNewIntent pass each incoming intent to the IWXAPI, which calls back onReq or onResp on this
 * activity. An auth response either finishes with a toast or forwards the code to the login or
 * settings screen. A successful share closes each share-related screen that is still open, found
 * through static instance fields, and may send a surprise-gift request whose reply goes to
 * SurpriseGiftCallback.
 */
package com.cytevik.living.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.act.main.MinDrawResAct;
import com.cytevik.living.act.main.PropertyOrRedpackSuccessAct;
import com.cytevik.living.act.main.SettingAct;
import com.cytevik.living.act.main.SurpriseWebViewAct;
import com.cytevik.living.act.pin.PinShareAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * 微信第三方授权
 * 
 */
public class WXEntryActivity extends Activity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler {

	private com.tencent.mm.sdk.openapi.IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The API object made here is reused by onNewIntent, so onCreate must have run before any
		// later intent is handled.
		api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest intent when this activity is reused;
		// otherwise it would still return the intent it was created with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause called as a pair.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onReq(final com.tencent.mm.sdk.modelbase.BaseReq req) {
		Logger.log(req.getType() + "!!");
		// Every request type falls to default, so requests are only logged.
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp authResp = (SendAuth.Resp) resp;
			// the authorization code is not written to the log
			Logger.log(String.valueOf(authResp.errCode));
			Logger.log(authResp.openId + ":" + authResp.url);
			Logger.log(authResp.state);
			// Codes follow the SDK's BaseResp.ErrCode; any code other than 0, -2 and -4 does
			// nothing and leaves the activity open.
			switch (authResp.errCode) {
			case -2: {
				// 用户取消
				ToastUtils.showToast(this, "用户取消");
				finish();
			}
				break;
			case -4:
				// 拒绝授权
				ToastUtils.showToast(this, "拒绝授权");
				finish();
				break;
			// The activity is finished first, yet the new screen still starts, because finish does
			// not stop this method; the code goes to LoginNewAct when one is open and to
			// SettingAct otherwise.
			case 0: {
				finish();
				if (LoginNewAct.instance != null) {
					Intent accountMerge = new Intent(this, LoginNewAct.class);
					accountMerge.putExtra("code", authResp.code);
					startActivity(accountMerge);
				} else {
					Intent accountMerge = new Intent(this, SettingAct.class);
					accountMerge.putExtra("code", authResp.code);
					startActivity(accountMerge);
				}
			}
				break;
			default:
				break;
			}
		} else if (resp instanceof SendMessageToWX.Resp) {
			// 分享返回
			switch (resp.errCode) {
			case -2:
				finish();
				break;
			case -4:
				finish();
				ToastUtils.showToast(this, "认证错误");
				break;
			case 0:
				finish();
				ToastUtils.showToast(this, "分享成功");

				// Each screen with a live instance is handled on its own, so one response can
				// close several screens and send more than one gift request.
				if (PinShareAct.instance != null) {
					Logger.log("拼单分享过来...");
					PinShareAct.instance.finish();
				}

				if (ShareToFriendAct.instance != null) {
					ShareToFriendAct.instance.finish();
					if ("wxFriendCircle".equals(ShareToFriendAct.shareType)) {
						// sourceFrom 1 and 3 send an empty fromFlag and 2 sends "surpriseList";
						// any other value sends no request.
						if (ShareToFriendAct.sourceFrom == 1) {
							requestSurpriseGift("");
						} else if (ShareToFriendAct.sourceFrom == 2) {
							requestSurpriseGift("surpriseList");
						} else if (ShareToFriendAct.sourceFrom == 3) {
							requestSurpriseGift("");
						}
					}
				}

				if (MinDrawResAct.instance != null) {
					MinDrawResAct.instance.finish();

					if ("wxFriendCircle".equals(MinDrawResAct.shareType)) {
						requestSurpriseGift("minDiscount");
					}
				}

				if (PropertyOrRedpackSuccessAct.instance != null) {
					PropertyOrRedpackSuccessAct.instance.finish();

					if ("wxFriendCircle".equals(PropertyOrRedpackSuccessAct.shareChannel)) {
						requestSurpriseGift("");
					}
				}
				if (SurpriseWebViewAct.instance != null) {
					SurpriseWebViewAct.instance.finish();
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * The request body is always fromType "3"; fromFlag is not posted and only rides along in the
	 * callback, which puts it on the web view intent.
	 */
	private void requestSurpriseGift(String fromFlag) {
		RequestParams reqParams = new RequestParams();
		reqParams.put("fromType", "3");
		HttpManager.getDefault().post("surpriseGift/doGetSurpriseGift.json", reqParams, new SurpriseGiftCallback(this, fromFlag));
	}

}
