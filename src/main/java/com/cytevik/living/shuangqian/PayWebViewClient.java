/*
 * WebViewClient for the payment flow that records progress in ShuangQianWebViewAct's
 * package-private fields. It notes when the card payment page starts loading and when the server's
 * payReturn page starts, and hides a title-bar button at that second point. A later load error
 * then either asks the server for the payment status or blanks the page and shows the retry view.
 */
package com.cytevik.living.shuangqian;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.cytevik.living.R;
import com.cytevik.living.util.AppConstants;

class PayWebViewClient extends WebViewClient {
    final ShuangQianWebViewAct activity;

    PayWebViewClient(ShuangQianWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A non-null currentUrl makes onReceivedError call markOrderPaid instead of showing the
        // error view.
        if(url.equals("https://www.95epay.cn/sslpayment.action")) {
            activity.currentUrl = "https://www.95epay.cn/sslpayment.action";
        } else if((AppConstants.apiUrl + "sqpay/payReturn.html").equals(url)) {
            // onBackPressed reads this flag to ignore back presses for from types other than 1 and
            // 2.
            activity.payReturned = true;
            if(activity.findViewById(R.id.title_bar_normal_layout) != null) {
                ((ImageButton)activity.findViewById(R.id.title_bar_normal_layout).findViewById(2131165260)).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // 已进入支付页面时向后台确认支付状态，否则显示错误页
        if(activity.currentUrl != null){
            activity.markOrderPaid(activity.fromType, activity.orderId);
        }else {
            // Blank content replaces the failed page before the error view and retry layout become
            // visible.
            activity.webView.loadDataWithBaseURL((String)null, "", "text/html", "utf-8", (String)null);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
