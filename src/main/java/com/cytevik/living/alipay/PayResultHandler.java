/*
 * Runs on the main thread and turns the raw Alipay result that PayRunnable posts as what 1 into UI
 * actions; what 2 shows a check result. Status 9000 counts as paid: for each pay type it closes or
 * shows screens and dialogs, then schedules a delay handler that has the owner mark the order paid
 * 5 s later. Status 8000 reports a pending result, and any other status is a failure. The optional
 * listener hears of success only for pay types other than 1 to 3, but hears of every pending or
 * failed result.
 */
package com.cytevik.living.alipay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.dredge.DredgePayActvity;
import com.cytevik.living.act.dredge.MyDredgeReserveListActvity;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.entity.dredge.PaySuccessEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.Logger;

class PayResultHandler extends Handler {

        /**
         * The activity whose payType, listener and onPaySuccess drive every branch; the delay
         * handlers reach it through this field.
         */
        final AliPayBaseAct owner;
        PayResultHandler(AliPayBaseAct owner){
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.resultStatus;
                    // The order number travels as an int in arg1, so "1024" comes back as "1024",
                    // but leading zeros are not kept.
                    String orderId = String.valueOf(msg.arg1);

                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(owner, "支付成功", Toast.LENGTH_SHORT).show();
                        if(owner.payType == 1){
                            // Stays on screen until MarkOrderPaidCallback answers the delayed
                            // mark-paid request.
                            PropertyFeeAct.loadingDialog.show();
                            // Each success branch schedules its own delay handler with an empty
                            // message after 5000 ms; only the handler class differs, and each one
                            // calls owner.onPaySuccess.
                            new PropertyPayDelayHandler(this, orderId).sendEmptyMessageDelayed(0, 5000);
                        }else if(owner.payType == 2){
                            // Cart and product detail screens are closed, while the confirm
                            // screens stay open with their progress dialogs until
                            // MarkOrderPaidCallback closes them.
                            if(ShopCarAct.instance!=null){
                                ShopCarAct.instance.finish();
                            }
                            if(ShopDetailAct.currentInstance!=null){
                                ShopDetailAct.currentInstance.finish();
                            }
                            if(OrderPayConfirmAct.instance!=null){
                                OrderPayConfirmAct.payProgressDialog.show();
                            }
                            if(PayConfirmAct.instance!=null){
                                PayConfirmAct.payProgressDialog.show();
                            }
                            new OrderPayDelayHandler(this, orderId).sendEmptyMessageDelayed(0, 5000);
                        }else if(owner.payType == 3){
                            EventBus.getDefault().post(new PaySuccessEvent());
                            if(DredgePayActvity.instance!=null){
                                DredgePayActvity.instance.finish();
                            }
                            Intent intent = new Intent(owner,MyDredgeReserveListActvity.class);
                            intent.putExtra("from", "paySuccess");
                            // CLEAR_TOP with SINGLE_TOP reuses a reservation list already in the
                            // task and removes the screens above it rather than stacking a new
                            // copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            owner.startActivity(intent);
                            new DredgePayDelayHandler(this, orderId).sendEmptyMessageDelayed(0, 5000);
                        }else{
                            // Only this branch tells the listener about a success; types 1 to 3
                            // rely on the delayed server call alone.
                            if(owner.listener!=null){
                                owner.listener.onPaySuccess(owner.payType, orderId);
                            }else{
                                Logger.log("alipay listener not implement");
                            }
                            new PayDelayHandler(this, orderId).sendEmptyMessageDelayed(0, 5000);
                        }
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultInfo, "8000")) {
                            // A pending result schedules no mark-paid request, so any follow-up is
                            // left to the listener.
                            Toast.makeText(owner, "支付结果确认中", Toast.LENGTH_SHORT).show();
                            if(owner.listener!=null){
                                owner.listener.onPayPending(owner.payType, orderId);
                            }else{
                                Logger.log("alipay listener not implement");
                            }
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(owner, "支付失败", Toast.LENGTH_SHORT).show();
                            // Only mall orders navigate on failure: the order list opens and the
                            // order confirm, cart and detail screens are closed, while
                            // PayConfirmAct is left as it is.
                            if(owner.payType == 2){
                                Intent intent = new Intent(owner, MyOrderAct.class);
                                owner.startActivity(intent);
                                if(OrderPayConfirmAct.instance!=null){
                                    Logger.log("从确认支付过来");
                                    OrderPayConfirmAct.instance.finish();
                                }
                                if(ShopCarAct.instance!=null){
                                    ShopCarAct.instance.finish();
                                }
                                if(ShopDetailAct.currentInstance!=null){
                                    ShopDetailAct.currentInstance.finish();
                                }
                            }
                            if(owner.listener!=null){
                                owner.listener.onPayFailed(owner.payType, orderId);
                            } else {
                                Logger.log("alipay listener not implement");
                            }
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(owner, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
