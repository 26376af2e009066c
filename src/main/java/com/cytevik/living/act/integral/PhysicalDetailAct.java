/*
 * Detail page of a physical points gift: it requests the product by the id extra, then sends a
 * logged-in user on to PhysicalConfirmAct and a guest to login. A sign-in event received through
 * EventBus starts a fresh load with a progress indicator. The page closes itself when the confirm
 * screen returns RESULT_OK. The current pager position is tracked through the page indicator, so
 * tapping any view other than the exchange button opens the image preview at the picture being
 * shown.
 */
package com.cytevik.living.act.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.integral.IntegralSignEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.widget.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城实物礼品详情页面
 */
public class PhysicalDetailAct extends BaseAct implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private String productId;
    /**
     * Passed to PhysicalConfirmAct as the info extra; it stays null until something in this
     * package assigns it.
     */
    Shop shop;

    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    TextView titleText;
    TextView nameText;
    TextView pointText;
    TextView priceText;
    TextView stockText;
    TextView descText;
    Button exchangeButton;
    /**
     * Updated by onPageSelected and sent to the preview as num; it starts at 0, the first picture.
     */
    private int pageIndex = 0;

    /**
     * Declared as a List but created as an ArrayList, and the cast in onClick relies on that;
     * assigning any other List type would make the cast throw.
     */
    List<String> picUrls = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.physical_detail);
        super.onCreate(savedInstanceState);

        titleView.setText("礼品详情");
        productId = getIntent().getStringExtra("id");
        loadProductDetail();
        // Registered after the first load is queued; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        titleText = (TextView) findViewById(R.id.name_text);
        nameText = (TextView) findViewById(R.id.point_text);
        priceText = (TextView) findViewById(R.id.price_text);
        pointText = (TextView) findViewById(R.id.market_price_text);
        stockText = (TextView) findViewById(R.id.stock_text);
        descText = (TextView) findViewById(R.id.desc_text);
        exchangeButton = (Button) findViewById(R.id.exchange_button);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The listener is set on the indicator, which passes page changes on to onPageSelected.
        pageIndicator.setOnPageChangeListener(this);
        exchangeButton.setOnClickListener(this);
    }

    private void loadProductDetail() {
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        HttpManager.getDefault().post("pointProduct/qryProductDetail.json", params, new PhysicalDetailCallback(this));
    }

    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        loadProductDetail();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.exchange_button:
                // A guest goes to login without a result request, so coming back from login leaves
                // this page unchanged.
                if (!AppPrefs.isLogin(this)) {
                    intent.setClass(this, LoginNewAct.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, PhysicalConfirmAct.class);
                    intent.putExtra("info", shop);
                    startActivityForResult(intent, 1111);
                }
                break;

            default:
                // Any click that is not on the exchange button opens the preview; an empty picUrls
                // shows a toast instead.
                if (!picUrls.isEmpty()) {
                    intent.setClass(this, ShopPreViewAct.class);
                    intent.putExtra("num", pageIndex);
                    intent.putStringArrayListExtra("pics", (ArrayList<String>) picUrls);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "无预览图片");
                }
                break;
        }
    }

    /**
     * 签到结果事件
     *
     * @param event IntegralSignEvent
     */
    public void onEventMainThread(IntegralSignEvent event) {
        showProgress();
        loadProductDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked and requestCode is ignored, so any RESULT_OK return
        // closes this page.
        switch (resultCode) {
            case Activity.RESULT_OK:
                finish();
                break;
        }
    }

}
