// Stand-in for the WeChat SDK. No WeChat app is reached: the handle reports a WeChat that supports
// sharing and pay, and answers every request as the user cancelling it. Like WeChat it starts the
// app's wxapi.WXPayEntryActivity (pay) or wxapi.WXEntryActivity (sign-in, share) with the answer in
// the intent's extras, and handleIntent there hands it to the screen's onResp. So nothing is paid,
// no sign-in completes and nothing is shared.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	private static class Api implements IWXAPI {

		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			// the level the app asks for before it offers pay (sharing needs less)
			return 570425345;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			String screen = req.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
			Intent intent = new Intent().setClassName(context, context.getPackageName() + screen);
			intent.putExtra("wx_type", req.getType());
			intent.putExtra("wx_errCode", -2);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			BaseResp resp;
			switch (intent.getIntExtra("wx_type", 0)) {
			case 1:
				resp = new SendAuth.Resp();
				break;
			case 2:
				resp = new SendMessageToWX.Resp();
				break;
			case 5:
				resp = new PayResp();
				break;
			default:
				return false;
			}
			resp.errCode = intent.getIntExtra("wx_errCode", -2);
			handler.onResp(resp);
			return true;
		}
	}
}
