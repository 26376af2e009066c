/*
 * Hosts the payment web page for an order. onCreate builds the prepay URL and session headers,
 * loads them into the WebView with PayWebViewClient following the page flow, and exposes this
 * activity to page scripts as payDone. The page reports the outcome through payDoneBtn, which
 * routes on the from extra. Back presses and load errors take separate routes through
 * PayReturnHandler and PayStatusCallback. These helpers, together with RetryClickListener, share
 * this activity's package-private fields.
 */
package com.cytevik.living.shuangqian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.OrderDetailAct;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.dredge.DredgePayActvity;
import com.cytevik.living.act.dredge.MyDredgeReserveListActvity;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.PayEvent;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.dredge.PaySuccessEvent;
import com.cytevik.living.entity.event.OrderListEvent;
import com.cytevik.living.entity.event.OrderSuccessEvent;
import com.cytevik.living.entity.event.property.FeeRefresh;
import com.cytevik.living.entity.event.property.PropertyFeeRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShuangQianWebViewAct extends BasePhotoAct {
    WebView webView;
    String payUrl;
    String orderId;
    /**
     * Read from the from extra, -1 when absent. In payDoneBtn, 1, 2 and 3 take their own branches;
     * onBackPressed handles 1 and 2; any other value falls to the generic PayEvent.
     */
    int fromType;
    View errorView;
    LinearLayout errorLayout;
    /**
     * Set when the payReturn page starts loading; after that, back presses are ignored unless
     * fromType is 1 or 2.
     */
    boolean payReturned;
    private final String paymentUrl;

    /**
     * Null until the card payment page starts loading; decides which branch onReceivedError takes.
     */
    String currentUrl;

    public ShuangQianWebViewAct() {
        paymentUrl = "https://www.95epay.cn/sslpayment.action";
        currentUrl = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(2130903214);
        super.onCreate(savedInstanceState);
        // Session cookies are removed and synced before the first load, so the page starts without
        // cookies from an earlier session.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        titleView.setText(this.getIntent().getStringExtra("title"));
        webView = (WebView)this.findViewById(2131165278);
        webView.setBackgroundColor(this.getResources().getColor(2131230720));
        // JavaScript must stay enabled for page scripts to reach payDoneBtn through the payDone
        // interface.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PayWebViewClient(this));
        // The stored user info supplies the sessionKey header; the same map is kept by
        // RetryClickListener for reloads.
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip");
        headers.put("channelId", "android");
        headers.put("subChannelId", "1");
        headers.put("deviceId", AppUtils.getDeviceInfo(HynApplication.getInstance()));
        headers.put("version", AppUtils.getVersionName(HynApplication.getInstance()));
        headers.put("sessionKey", userData.getSessionKey());
        this.fromType = this.getIntent().getIntExtra("from", -1);
        // On entry from type 2 the confirm screens' progress dialogs are hidden; onBackPressed
        // shows them again while PayReturnHandler waits.
        if (this.fromType == 2) {
            if (OrderPayConfirmAct.instance != null) {
                OrderPayConfirmAct.payProgressDialog.dismiss();
            }

            if (PayConfirmAct.instance != null) {
                PayConfirmAct.payProgressDialog.dismiss();
            }
        }

        this.orderId = this.getIntent().getStringExtra("orderId");
        // The t parameter stamps the URL with the current time to the second as 14 digits, so each
        // opening requests a different URL.
        this.payUrl = AppConstants.apiUrl +  "sqpay/prePayRequest.html" + "?orderId=" + this.orderId + "&t=" + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
        webView.loadUrl(this.payUrl, headers);
        webView.addJavascriptInterface(this, "payDone");
        errorView = this.findViewById(2131165198);
        errorLayout = (LinearLayout)errorView.findViewById(2131166675);
        errorLayout.setOnClickListener(new RetryClickListener(this, headers));
    }

    //请求后台 更新pay的状态 之后 回到相应的页面
    final void markOrderPaid(int from,  String id) {
        RequestParams params = new RequestParams();
        params.put("orderId", id);
        HttpManager.getDefault().post("ebuy/markOrderClientPayById.json", params, new PayStatusCallback(this, from, id));
    }

    //由页面脚本调用  参数"0"是成功
    @JavascriptInterface
    public void payDoneBtn(String paySucceed, String status) {
        // JavascriptInterface methods run on a WebView background thread, not the UI thread, which
        // is why the failure toast goes through runOnUiThread. The status argument is never read.
        if(paySucceed.equals("0")) {//支付成功
                // On success, 1 only posts FeeRefresh, 2 opens order details, and 3 returns to the
                // reservation list. Any other value, including -1, posts the PayEvent instance.
                switch(this.fromType) {
                    case 1:
                        EventBus.getDefault().post(new FeeRefresh());
                        break;
                    case 2: {
                        // The cart and product detail screens are finished first; the confirm
                        // screens are finished after OrderDetailAct is started.
                        if(ShopCarAct.instance != null) {
                            ShopCarAct.instance.finish();
                        }

                        if(ShopDetailAct.currentInstance != null) {
                            ShopDetailAct.currentInstance.finish();
                        }

                        if(OrderPayConfirmAct.instance != null) {
                            OrderPayConfirmAct.payProgressDialog.dismiss();
                        }

                        if(PayConfirmAct.instance != null) {
                            PayConfirmAct.payProgressDialog.dismiss();
                        }

                        EventBus.getDefault().post(new OrderListEvent());
                        Intent intent = new Intent(this, OrderDetailAct.class);
                        intent.putExtra("orderId", this.orderId);
                        intent.putExtra("from", this.fromType);
                        this.startActivity(intent);
                        EventBus.getDefault().post(new OrderSuccessEvent());
                        if(OrderPayConfirmAct.instance != null) {
                            OrderPayConfirmAct.instance.finish();
                        }

                        if(PayConfirmAct.instance != null) {
                            PayConfirmAct.instance.finish();
                        }
                        break;
                    }
                    case 3: {
                        EventBus.getDefault().post(new PaySuccessEvent());
                        if(DredgePayActvity.instance != null) {
                            DredgePayActvity.instance.finish();
                        }

                        Intent intent = new Intent(this, MyDredgeReserveListActvity.class);
                        intent.putExtra("from", "paySuccess");
                        // CLEAR_TOP with SINGLE_TOP reuses an existing MyDredgeReserveListActvity
                        // and removes the screens above it instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        this.startActivity(intent);
                        break;
                    }
                    default:

                        PayEvent pay = PayEvent.getInstance();
                        pay.setFrom(String.valueOf(this.fromType));
                        pay.setOrderId(this.orderId);
                        pay.setmPayStatus(PayEvent.PayStatus.SUCCESS);
                        pay.setmPayType(PayType.SHUANGQIANPAY);
                        EventBus.getDefault().post(pay);
                }
        } else {//支付失败
            runOnUiThread(new PayFailedToast(this));
            // A failure from type 2 also opens the order list and closes the confirm, cart and
            // product screens.
            if(this.fromType == 2) {
                this.startActivity(new Intent(this, MyOrderAct.class));
                if(OrderPayConfirmAct.instance != null) {
                    Logger.log("从确认支付过来");
                    OrderPayConfirmAct.instance.finish();
                }

                if(ShopCarAct.instance != null) {
                    ShopCarAct.instance.finish();
                }

                if(ShopDetailAct.currentInstance != null) {
                    ShopDetailAct.currentInstance.finish();
                }
            }
            // Every failure, whatever the fromType, posts a FAILED PayEvent.
            PayEvent pay = PayEvent.getInstance();
            pay.setFrom(String.valueOf(this.fromType));
            pay.setOrderId(this.orderId);
            pay.setmPayStatus(PayEvent.PayStatus.FAILED);
            pay.setmPayType(PayType.SHUANGQIANPAY);
            EventBus.getDefault().post(pay);
        }
        // Both outcomes finish this activity.
        this.finish();
    }

    @Override
    public void goBack(View view) {
        // The title-bar back button is routed through onBackPressed so it gets the same fromType
        // handling.
        super.goBack(view);
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Type 1 posts a fee refresh, then closes. Type 2 shows the confirm dialogs, then closes;
        // 5000 ms later PayReturnHandler hides them, opens MyOrderAct and finishes the confirm
        // screens. For other types, back is ignored once payReturned is set.
        if(this.fromType == 1) {
            EventBus.getDefault().post(new PropertyFeeRefreshEvent());
        } else if(this.fromType == 2) {
            if(OrderPayConfirmAct.instance != null) {
                OrderPayConfirmAct.payProgressDialog.show();
            }

            if(PayConfirmAct.instance != null) {
                PayConfirmAct.payProgressDialog.show();
            }

            (new PayReturnHandler(this)).sendEmptyMessageDelayed(0, 5000L);
        } else if(this.payReturned) {
            return;
        }

        super.onBackPressed();
    }


}
