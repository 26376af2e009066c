/*
 * Shows the page named by the "detailUrl" extra in a WebView with JavaScript on, titled from the
 * "title" extra when one is given. The title bar's right area gets a reload listener, and
 * goCheckDoorPlate opens the door-plate check screen, passing on the "from" extra this screen
 * received.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;

public class PropertyActiveWebViewAct extends BasePhotoAct {

    WebView webView;

    View titleBar;
    LinearLayout backLayout;

    String detailUrl;
    private String title;
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_property_webview);
        super.onCreate(savedInstanceState);

        webView = (WebView) findViewById(R.id.webview);
        webView.setBackgroundColor(getResources().getColor(R.color.bg_normal));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PropertyWebViewClient(this));

        detailUrl = getIntent().getStringExtra("detailUrl");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        // An empty or missing title leaves the layout's default title in place.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        webView.loadUrl(detailUrl);

        titleBar = findViewById(R.id.title_bar_layout);
        backLayout = (LinearLayout) titleBar.findViewById(R.id.title_right_layout);
        backLayout.setOnClickListener(new ReloadClickListener(this));
    }

    public void goCheckDoorPlate(View v) {
        Intent intent = new Intent(this, CheckDoorplateAct.class);
        // Forwards the caller's value unchanged, which is null when the extra was absent.
        intent.putExtra("from",from);
        startActivity(intent);
    }

}
