/*
 * Shows one of several terms pages in a WebView, chosen by the from extra (default 0), and hides
 * the bottom layout. onCreate sets the title and loads a URL for each from value. initData also
 * loads a URL, using its own mapping. initViews attaches a ServiceTermsWebViewClient built with
 * this activity.
 */
package com.cytevik.living.act;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cytevik.living.R;
import com.cytevik.living.util.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceTermsAct extends BaseAct {
    WebView webView;
    View loadingView;
    private View contentView;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_service_terms);
        super.onCreate(savedInstanceState);
        from=getIntent().getIntExtra("from", 0);
        // Mapping: 0 is the service terms, 1 the door-to-door service terms, 2 the purchase notes,
        // 3 the refund notes, and any other value the payment agreement.
        if (from==0) {//注册过程查看服务条款
            titleView.setText("服务条款");
            // The a parameter carries the current time to the second, so each load requests a
            // distinct URL.
            webView.loadUrl("http://www.neighborhood.example/privacy/service.html?a="+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        }else if (from==1) {//上门服务的条款
            titleView.setText("服务条款");
            webView.loadUrl(AppConstants.apiUrlV321 + "htmlPages/DoorToDoorOfService/DoorToDoorOfService.htm"+"?a="+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        }else if (from==2) {//购买须知
            titleView.setText("购买须知");
            webView.loadUrl("http://api.neighborhood.example/API/htmlPages/somethingInfo/index.htm?a="+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        }else if (from==3) {//退款须知
            titleView.setText("退款须知");
            webView.loadUrl("http://api.neighborhood.example/API/htmlPages/refundnotice/index.htm?a="+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        } else {//缴费协议
            titleView.setText("缴费协议");
            webView.loadUrl("http://www.neighborhood.example/privacy/useProtocol.html?a="+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        }
        findViewById(R.id.bottom_layout).setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView=(WebView) findViewById(R.id.webView);
        loadingView=findViewById(R.id.loadingView);
        contentView=findViewById(R.id.content_view);
        webView.setWebViewClient(new ServiceTermsWebViewClient(this));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        // In initData only 0 and 1 have their own pages, and 0 loads without the time parameter.
        // Every other value loads the payment agreement page, and only 1 sets a title here.
        bottomLayout.setVisibility(View.GONE);
        if (from==0) {
            webView.loadUrl("http://www.neighborhood.example/privacy/service.html");
        }else if (from==1) {
            titleView.setText("服务条款");
            webView.loadUrl(AppConstants.apiUrlV321 + "htmlPages/DoorToDoorOfService/DoorToDoorOfService.htm"+"?a="+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        } else {
            webView.loadUrl("http://www.neighborhood.example/privacy/useProtocol.html");
        }
    }
}
