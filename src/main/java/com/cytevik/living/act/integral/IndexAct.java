/*
 * Points home screen. On creation it posts a sign request, sets two point-event flags in
 * preferences and posts an IntegralBvEvent, and initData loads the recommended products. Three
 * radio tabs each slide an indicator and load a product list by index, while leftGo and rightGo
 * open the consume or source lists, or login first. Sign and exchange events re-run the sign
 * request, and a RESULT_OK from a started activity plays the points animation and disables signed
 * day views.
 */
package com.cytevik.living.act.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.integral.ShopAdapter;
import com.cytevik.living.entity.event.integral.IntegralBvEvent;
import com.cytevik.living.entity.event.integral.IntegralExchangeEvent;
import com.cytevik.living.entity.event.integral.IntegralSignEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.IndicatorAnimator;
import com.cytevik.living.widget.MagicTextView;
import com.cytevik.living.widget.linearlistview.LinearListView;

/**
 * 积分首页
 *
 */
@SuppressLint("NewApi")
public class IndexAct extends BaseAct implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /** 商品列表适配器 */
    ShopAdapter productAdapter;

    /** 商品列表 */
    LinearListView productList;

    /** 标签栏 */
    RadioGroup tabGroup;

    /** 标签指示器 */
    ImageView tabIndicator;

    /** 每一个标签所占的像素宽 */
    private int tabWidth;

    /** 左右标签容器 */
    RelativeLayout leftPanel;

    /** 左右标签容器 */
    RelativeLayout rightPanel;

    /** 连续签到天数容器 */
    private LinearLayout signDayContainer;

    /** 积分值[说明部分] */
    TextView pointsLabel;

    /** 积分值变化动画组件 */
    MagicTextView pointsValue;

    /** 右上角标记图片 */
    ImageView badgeImage;

    /** 积分总数 */
    Long pointTotal;

    /** 要加上去的积分 */
    int pointValue;

    /** 指示器宽度 */
    int indicatorWidth = 0;

    /** 指示器高度 */
    int indicatorHeight = 0;

    /** 指示器布局参数 */
    RelativeLayout.LayoutParams indicatorParams;

    /** 指示器偏移量 */
    int indicatorOffset = 0;

    /** 已开通的天数 */
    int enabledCount;

    /**
     * The layout is set before super.onCreate, and tabIndicator and actionButton are only touched
     * after it returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903119);
        super.onCreate(savedInstanceState);
        // 标签栏所占的像素宽
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Example: a screen 1080 px wide gives 180, so moveIndicator's positions 1, 3 and 5 land
        // at 180, 540 and 900, the middles of three equal thirds.
        this.tabWidth = dm.widthPixels / 6;
        tabIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new IndexLayoutListener(this));
        actionButton.setVisibility(View.GONE);

        loadSignStatus();
        // Registered here and unregistered in onDestroy, so that the two onEventMainThread methods
        // receive sign and exchange events.
        EventBus.getDefault().register(this);
        // 设置标志位，通知客户端有积分事件
        AppPrefs.putPrefBoolean(this, "bv_square_integral", true);
        AppPrefs.putPrefBoolean(this, "bv_main_group_square", true);
        EventBus.getDefault().post(new IntegralBvEvent());

    }

    /**
     * 请求签到接口
     */
    private void loadSignStatus() {
        // Called on creation and again on each IntegralSignEvent and IntegralExchangeEvent;
        // SignStatusCallback receives the reply.
        HttpManager.getDefault().post("sign/doSign.json", null, new SignStatusCallback(this));
    }

    /**
     * 禁用已签到天数对应的标签
     * @param days 标签的个数
     */
    void disableDays(int days) {
        // A days value below 1 leaves every view enabled. Otherwise the first days children are
        // disabled, capped by the child count: with 7 children, 3 disables indexes 0 to 2 and 10
        // disables all 7.
        if (days < 1) {
            return;
        }
        int count = Math.min(this.signDayContainer.getChildCount(), days);
        for (int index = 0; index < count; index++) {
            View view = this.signDayContainer.getChildAt(index);
            view.setEnabled(false);
        }
    }

    /**
     * Opens the login screen; it takes a View so a layout can name it as a click handler.
     */
    public void goLogin(View view) {
        startActivity(new Intent(this, LoginNewAct.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        actionButton = (Button) findViewById(R.id.action_common_right);
        tabGroup = (RadioGroup) findViewById(R.id.radio_tab);
        tabIndicator = (ImageView) findViewById(R.id.iv_indicator);
        productList = (LinearListView) findViewById(R.id.shop_list);
        signDayContainer = (LinearLayout) findViewById(R.id.sign_day_container);
        pointsLabel = (TextView) findViewById(R.id.txv_label);
        pointsValue = (MagicTextView) findViewById(R.id.points_container);
        leftPanel = (RelativeLayout) findViewById(R.id.layout_lack);
        rightPanel = (RelativeLayout) findViewById(R.id.layout_begin);
        badgeImage = (ImageView) findViewById(R.id.img_badge);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tabGroup.setOnCheckedChangeListener(this);
        actionButton.setOnClickListener(this);
    }

    /**
     * Handles only action_common_right, which onCreate hides, opening IntegralInstructionsAct.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.action_common_right:
            Intent intent = new Intent(this, IntegralInstructionsAct.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    /**
     * 加载商品列表
     * @param index 标签的索引值
     */
    private void loadProducts(int index) {
        // Every tab asks for page 1 with 20 items. Index 0 uses the recommendation endpoint, and
        // indexes 1 and 2 use the product list filtered by type 501 or 502.
        RequestParams params = new RequestParams();
        params.put("page", "1");
        params.put("pageNum", "20");
        String url = null;
        switch (index) {
        case 0:
            url = "pointProduct/getRecommend.json";
            break;
        case 1:
            params.put("productTypeId", "501");
            url = "pointProduct/qryProductList.json";
            break;
        case 2:
            params.put("productTypeId", "502");
            url = "pointProduct/qryProductList.json";
            break;
        default:
            break;
        }
        HttpManager.getDefault().post(url, params, new ShopListCallback(this));
    }

    /**
     * Sends logged-out users to login instead of the points source list.
     */
    public void rightGo(View view) {
        Intent intent = new Intent();
        if (!AppPrefs.isLogin(this)) {// 判断是否登录并跳转
            intent.setClass(this, LoginNewAct.class);
        } else {
            intent.setClass(this, IntegralSourceListAct.class);
        }
        startActivity(intent);
    }

    /**
     * When logged in, opening the consume list also hides the badge and clears the preference flag
     * that an IntegralExchangeEvent sets.
     */
    public void leftGo(View view) {
        Intent intent = new Intent();
        if (!AppPrefs.isLogin(this)) {// 判断是否登录并跳转
            intent.setClass(this, LoginNewAct.class);
        } else {
            // 清除标记并保存标志位
            badgeImage.setVisibility(View.GONE);
            AppPrefs.setBvIntegralIndex(this, false);
            intent.setClass(this, IntegralConsumeListAct.class);
        }
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Loads index 0, the same recommendation request the btn_exchange tab makes.
        this.bottomLayout.setVisibility(View.GONE);
        loadProducts(0);
    }

    /**
     * Each tab pairs an indicator position in sixths of the screen with a product list index:
     * btn_exchange 1 and 0, btn_daquan 3 and 1, btn_tejia 5 and 2.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.btn_exchange:
            moveIndicator(1);
            loadProducts(0);
            break;
        case R.id.btn_daquan:
            moveIndicator(3);
            loadProducts(1);
            break;
        case R.id.btn_tejia:
            moveIndicator(5);
            loadProducts(2);
            break;
        default:
            break;
        }
    }

    /**
     * 移动指示器的位置
     * @param index
     */
    private void moveIndicator(int index) {
        // The target x is the tab position minus half of indicatorWidth. With tabWidth 180 and
        // indicatorWidth 0, index 3 gives 540.
        int indicatorX = this.tabWidth * index - (this.indicatorWidth / 2);
        // The last argument is the signed distance in whole tab widths, using integer division.
        // With tabWidth 180, moving from 180 to 900 gives 4, and moving back gives -4.
        IndicatorAnimator.translate(this.tabIndicator, this.indicatorOffset, indicatorX, 0, 0, ((indicatorX - this.indicatorOffset) / this.tabWidth));
        // indicatorOffset keeps the new x as the start of the next move.
        this.indicatorOffset = indicatorX;

    }

    /**
     * 监听签到成功后的事件
     * @param event
     */
    public void onEventMainThread(IntegralSignEvent event) {
        loadSignStatus();
    }

    /**
     * 监听积分兑换成功的事件
     * @param event
     */
    public void onEventMainThread(IntegralExchangeEvent event) {
        // An exchange reloads the sign status and shows the badge, saving the flag that leftGo
        // clears.
        loadSignStatus();
        badgeImage.setVisibility(View.VISIBLE);
        AppPrefs.setBvIntegralIndex(this, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so a RESULT_OK from any activity started for a
        // result here plays the animation; IntegralRegistrationAct returns RESULT_OK on back. It
        // uses whatever pointValue, pointTotal and enabledCount hold at that moment.
        switch (resultCode) {
        case RESULT_OK:
            // 显示积分变化动画
            pointsValue.setValue(this.pointValue, this.pointTotal);
            disableDays(this.enabledCount);
            break;
        default:
            break;
        }
    }

}
