/*
 * Receives WeChat Pay results and routes them to whichever payment screen is open, found through
 * static instance fields. For each pay response it writes the outcome onto the PayEvent from
 * getInstance, posts that object on EventBus and finishes itself. On success it shows a screen's
 * dialog and waits five seconds through a Handler before asking the server to mark the order paid;
 * the dredge flow is the exception, marking the order at once and jumping to the reservation list.
 * Replies to mark-paid go to MarkPaidCallback or MarkPaidWithNavigationCallback.
 */
package com.cytevik.living.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.dredge.DredgePayActvity;
import com.cytevik.living.act.dredge.MyDredgeReserveListActvity;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.entity.PayEvent;
import com.cytevik.living.entity.PayEvent.PayStatus;
import com.cytevik.living.entity.dredge.PaySuccessEvent;

/**
 * 微信支付
 * 
 */
public class WXPayEntryActivity extends Activity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler {

	private com.tencent.mm.sdk.openapi.IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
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
	public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
		Logger.log(resp.getType() + ":" + resp.errCode);
		Logger.log("Hua" + resp.getType() + ":" + resp.errCode);
		// The code, type and status below are written onto this object, and this same object is
		// posted near the end.
		PayEvent mPayEvent = PayEvent.getInstance();
		// 5: pay response
		if (resp.getType() == 5) {
			// errCode becomes its string form, so -2 is stored as "-2".
			mPayEvent.setPayCode(resp.errCode + "");
			mPayEvent.setmPayType(PayType.WEIXINPAY);
			// Only -2 and 0 get a status; any other code sets the pay code and type but leaves the
			// status untouched, and the event is still posted.
			if (resp.errCode == -2) {
				Logger.log("取消支付!!!");
				if (OrderPayConfirmAct.instance != null) {
					Intent toOrder = new Intent(WXPayEntryActivity.this, MyOrderAct.class);
					startActivity(toOrder);
					OrderPayConfirmAct.instance.finish();
				}

				if (ShopCarAct.instance != null) {
					ShopCarAct.instance.finish();
				}

				if (ShopDetailAct.currentInstance != null) {
					ShopDetailAct.currentInstance.finish();
				}
				mPayEvent.setmPayStatus(PayStatus.CANCEL);

			} else if (resp.errCode == 0) {
				Logger.log("支付成功，刷新我的订单!!!");
				mPayEvent.setmPayStatus(PayStatus.SUCCESS);
				EventBus.getDefault().post(new PaySuccessEvent());

				// Branches are tried in order: property fee, then dredge, then the order screens,
				// so when several instances exist only the first match acts.
				if (PropertyFeeAct.instance != null) {
					PropertyFeeAct.loadingDialog.show();
					PropertyFeePayHandler refreshM = new PropertyFeePayHandler(this);
					// The request fires 5000 ms later, after this activity has finished; the
					// dialog shown just before is dismissed by MarkPaidCallback.
					refreshM.sendEmptyMessageDelayed(0, 5000);
				} else if (DredgePayActvity.instance != null) {
					// Dredge orders are marked paid at once with no delay; CLEAR_TOP with
					// SINGLE_TOP brings an existing reservation list forward and delivers the
					// intent to it, rather than stacking a new copy.
					markOrderPaid(DredgePayActvity.instance.getOrderId());
					Intent intent = new Intent(this, MyDredgeReserveListActvity.class);
					intent.putExtra("from", "paySuccess");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					if (DredgePayActvity.instance != null){
						DredgePayActvity.instance.finish();						
					}
				} else {
					// OrderPayConfirmAct is checked before PayConfirmAct; the progress dialog
					// shown here is dismissed by MarkPaidWithNavigationCallback.
					if (OrderPayConfirmAct.instance != null) {
						OrderPayConfirmAct.payProgressDialog.show();
						OrderPayConfirmHandler refreshM = new OrderPayConfirmHandler(this);
						refreshM.sendEmptyMessageDelayed(0, 5000);
					} else if (PayConfirmAct.instance != null) {
						PayConfirmAct.payProgressDialog.show();
						PayConfirmHandler refreshM = new PayConfirmHandler(this);
						refreshM.sendEmptyMessageDelayed(0, 5000);
					} else {
						// With no confirm screen open, the order id comes from the PayEvent and is
						// captured now, whereas the other handlers read a static field when the
						// message arrives.
						final String orderId = mPayEvent.getOrderId();
						MarkPaidHandler refreshM = new MarkPaidHandler(this, orderId);
						refreshM.sendEmptyMessageDelayed(0, 5000);
					}

					// The cart and shop detail screens are closed on success here, as on cancel
					// above.
					if (ShopCarAct.instance != null) {
						ShopCarAct.instance.finish();
					}

					if (ShopDetailAct.currentInstance != null) {
						ShopDetailAct.currentInstance.finish();
					}
				}
			}
			Logger.log("HuaLog : 发送支付成功消息");
			// On success this event is posted before any delayed mark-paid request runs.
			EventBus.getDefault().post(mPayEvent);
			Logger.log("HuaLog : 发送支付成功消息结束");
			// Only pay responses reach this finish; other response types leave the activity open.
			finish();
		}
	}

	/**
	 * The reply only refreshes fees and closes the property-fee loading dialog; it does not
	 * navigate.
	 */
	void markOrderPaid(String orderId) {
		RequestParams postParams = new RequestParams();
		postParams.put("orderId", orderId);
		HttpManager.getDefault().post("ebuy/markOrderClientPayById.json", postParams, new MarkPaidCallback(this));
	}

	/**
	 * Posts the same endpoint and parameter as markOrderPaid, but its reply moves on to order
	 * detail or the order list.
	 */
	final void markOrderPaidAndNavigate(final String orderId) {
		RequestParams postParams = new RequestParams();
		postParams.put("orderId", orderId);
		HttpManager.getDefault().post("ebuy/markOrderClientPayById.json", postParams, new MarkPaidWithNavigationCallback(this, orderId));
	}
}
