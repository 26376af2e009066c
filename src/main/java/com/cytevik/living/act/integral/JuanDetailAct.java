/*
 * Detail screen for one point product whose id arrives as the intent extra "id"; loadProductDetail
 * posts it and JuanDetailCallback takes the reply. The exchange button sends logged-out users to
 * login, and otherwise opens a confirm dialog built from product's price points and name. An
 * IntegralSignEvent covers the page with errorLayout and reloads the detail.
 */
package com.cytevik.living.act.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.integral.IntegralSignEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

/**
 * 卷详情
 *
 */
public class JuanDetailAct extends BaseAct implements View.OnClickListener {

    /** 商品图片 */
    ImageView productImage;

    /** 商品名称 */
    TextView nameText;

    /** 商品价格 */
    TextView priceText;

    /** 积分个数 */
    TextView pointsText;

    /** 库存数量 */
    TextView stockText;

    /** 商品描述 */
    TextView descText;

    /** 兑换规则 */
    TextView limitText;

    /** 使用日期 */
    TextView dateText;

    /** 使用说明 */
    TextView usageText;

    /** 操作按钮 */
    Button exchangeButton;

    /** 商品id */
    String productId;

    /** 商品实体对象 */
    Shop product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903115);
        super.onCreate(savedInstanceState);
        this.titleView.setText("礼品详情");
        // Read before loadProductDetail, which puts it in the request as productId.
        this.productId = getIntent().getStringExtra("id");
        // 填充页面
        loadProductDetail();
        // Registration is what lets onEventMainThread receive IntegralSignEvent; onDestroy removes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.productImage = (ImageView) findViewById(R.id.iv_shop_img);
        this.nameText = (TextView) findViewById(R.id.tv_shop_name);
        this.priceText = (TextView) findViewById(R.id.tv_shop_price);
        this.pointsText = (TextView) findViewById(R.id.tv_shop_point);
        this.stockText = (TextView) findViewById(R.id.tv_shop_store);
        this.descText = (TextView) findViewById(R.id.tv_use_rule);
        this.limitText = (TextView) findViewById(R.id.tv_shop_xz);
        this.dateText = (TextView) findViewById(R.id.tv_youxiaoqi);
        this.usageText = (TextView) findViewById(R.id.tv_use_demo);
        this.exchangeButton = (Button) findViewById(R.id.used_btn);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        exchangeButton.setOnClickListener(this);
    }

    /**
     * 填充页面
     */
    private void loadProductDetail() {
        RequestParams params = new RequestParams();
        params.put("productId", this.productId);
        HttpManager.getDefault().post("pointProduct/qryProductDetail.json", params, new JuanDetailCallback(this));
    }

    @Override
    protected void initData() {
        this.bottomLayout.setVisibility(View.GONE);
        loadProductDetail();
    }

    /**
     * 点击兑换
     */
    @Override
    public void onClick(View arg0) {
        // Expects product to be set before the button is pressed, since the message reads its
        // price points and name. A new dialog is built on each click, and both button listeners
        // get it.
        if (!AppPrefs.isLogin(this)) {
            startActivity(new Intent(this, LoginNewAct.class));
        } else {
            // 弹出兑换确认框
            final ConfirmDialog dialog = new ConfirmDialog(this, 2131427401, true);
            // Price points are turned into text by appending an empty string, then passed with the
            // name as the two format arguments.
            dialog.setMessage(getString(2131493185, this.product.getPricePoint() + "", this.product.getName()));
            dialog.setConfirmButton(getResources().getString(2131493186), new CashCouponConfirmListener(this, dialog));
            dialog.setCancelButton(getResources().getString(2131493187), new CouponDialogDismissListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Covers the page with the loading view until the detail comes back.
     */
    private void resetPage() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 监听签到成功后的事件
     */
    public void onEventMainThread(IntegralSignEvent event) {
        // errorLayout is shown first so the old content is covered while the detail is requested
        // again.
        resetPage();
        // 再重新填充页面
        loadProductDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy, pairing the register in onCreate so events stop
        // reaching this screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
