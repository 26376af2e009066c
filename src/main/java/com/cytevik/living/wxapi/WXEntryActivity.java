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
import com.tencent.mm.sdk.modelmsg.i;

/**
 * 微信第三方授权
 * 
 */
public class WXEntryActivity extends Activity implements com.tencent.mm.sdk.f.b_2 {

	private com.tencent.mm.sdk.f.a_2 api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = com.tencent.mm.sdk.f.c_2.a(this, "YOUR_WX_APP_ID", false);
		api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.a(intent, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void a(final com.tencent.mm.sdk.d.a_2 req) {
		Logger.log(req.a() + "!!");
		switch (req.a()) {
		default:
			break;
		}
	}

	@Override
	public void a(com.tencent.mm.sdk.d.b_2 resp) {
		if (resp instanceof com.tencent.mm.sdk.modelmsg.f) {
			com.tencent.mm.sdk.modelmsg.f authResp = (com.tencent.mm.sdk.modelmsg.f) resp;
			// the authorization code is not written to the log
			Logger.log(String.valueOf(authResp.a));
			Logger.log(authResp.d + ":" + authResp.g);
			Logger.log(authResp.f);
			switch (authResp.a) {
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
			case 0: {
				finish();
				if (LoginNewAct.instance != null) {
					Intent accountMerge = new Intent(this, LoginNewAct.class);
					accountMerge.putExtra("code", authResp.e);
					startActivity(accountMerge);
				} else {
					Intent accountMerge = new Intent(this, SettingAct.class);
					accountMerge.putExtra("code", authResp.e);
					startActivity(accountMerge);
				}
			}
				break;
			default:
				break;
			}
		} else if (resp instanceof i) {
			// 分享返回
			switch (resp.a) {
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

				if (PinShareAct.instance != null) {
					Logger.log("拼单分享过来...");
					PinShareAct.instance.finish();
				}

				if (ShareToFriendAct.instance != null) {
					ShareToFriendAct.instance.finish();
					if ("wxFriendCircle".equals(ShareToFriendAct.shareType)) {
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

	private void requestSurpriseGift(String fromFlag) {
		RequestParams reqParams = new RequestParams();
		reqParams.put("fromType", "3");
		HttpManager.getDefault().post("surpriseGift/doGetSurpriseGift.json", reqParams, new SurpriseGiftCallback(this, fromFlag));
	}

}
