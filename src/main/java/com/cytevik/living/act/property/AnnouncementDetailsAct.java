/*
 * Shows one announcement as a web page. The "id" extra is added to the API base URL and loaded in
 * a WebView that has JavaScript on and form and password saving off. The "from" extra picks the
 * title: 1 sets the property announcement title, 2 sets the system announcement title, and any
 * other value keeps the layout's title.
 */
package com.cytevik.living.act.property;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.Logger;

/**
 *@Description 公告详情
 */
public class AnnouncementDetailsAct extends BaseAct {
    private String messageId, detailUrl;
    WebView webView;
    View loadingView, errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_property_announcement_details);
        super.onCreate(savedInstanceState);
        messageId = getIntent().getStringExtra("id");
        int from = getIntent().getIntExtra("from", -1);
        if (from == 1) {
            titleView.setText("物业公告详情");
        } else if (from == 2) {
            titleView.setText("系统公告详情");
        }
        // For an id of "42" this gives apiUrl + "message/toMessageDetail.html?id=42". The id is
        // appended without encoding, and a missing extra becomes the text "null".
        detailUrl = AppConstants.apiUrl + "message/toMessageDetail.html?"
                + "id=" + messageId;
        Logger.log(detailUrl);
        webView.loadUrl(detailUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initViews();
        webView = (WebView) findViewById(R.id.wv_announcement);
        loadingView = findViewById(R.id.loading);
        errorView = findViewById(R.id.error);

        WebSettings settings = webView.getSettings();
        // Both clients receive the activity, which holds the loading and error views.
        webView.setWebViewClient(new AnnouncementWebViewClient(this));
        webView.setWebChromeClient(new AnnouncementWebChromeClient(this));
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
    }
    @Override
    protected void initData() {
        // The bottom bar is hidden and the same detailUrl is loaded again.
        bottomLayout.setVisibility(View.GONE);
        webView.loadUrl(detailUrl);
    }
}
