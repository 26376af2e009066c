/*
 * Usage detail for a coupon bought with points: the id extra is posted to the purchased-gift
 * detail endpoint, and QuanUseDetailCallback receives this activity, whose view fields are
 * package-private. The use-rule text is underlined and given a CopyCodeClickListener.
 */
package com.cytevik.living.act.integral;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;

/**
 * 积分购买的优惠券使用详情页面
 */
public class QuanUseDetailAct extends BaseAct {

    ImageView couponImage;
    TextView useRuleText;
    TextView codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.integral_quan_use);
        super.onCreate(savedInstanceState);
        titleView.setText("使用详情");
        loadDetail();
    }

    private void loadDetail() {
        RequestParams params = new RequestParams();
        String parmaId = getIntent().getStringExtra("id");
        params.put("id", parmaId);
        HttpManager.getDefault().post("pointProduct/qryPurchasedGiftDetail.json", params, new QuanUseDetailCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        couponImage = (ImageView) findViewById(R.id.coupon_image);
        useRuleText = (TextView) findViewById(R.id.use_rule_text);
        // setFlags replaces the paint's whole flag set with underline alone, instead of adding
        // underline to the flags already set.
        useRuleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        codeText = (TextView) findViewById(R.id.code_text);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        useRuleText.setOnClickListener(new CopyCodeClickListener(this));
    }

    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        loadDetail();
    }
}
