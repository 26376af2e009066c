/*
 * Shows a dredge job's repair worker and evaluation read-only, using the MyDredgeReserveBean
 * passed as the "dredge_bean" extra. onCreate reads the bean, looks up the views and fills them,
 * with the evaluation controls hidden or disabled. submitEvaluation posts id, level and
 * description to "dredge/reviewsAppointment.json" with an EvaluateCallback.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

public class DredgeEvaluateActvity extends BaseAct implements View.OnClickListener {

    private ImageView repairImage;
    private TextView repairNameText;
    private TextView repairIdNumberText;
    private TextView serviceCountText;
    private TextView payAmountText;
    RatingBar levelBar;
    float evaluateLevel;    //评价的星级值
    RatingBar evaluateRatingBar;    //评价等级
    private EditText evaluateDescInput; //评价描述

    private ImageButton backButton;
    private Button submitButton;   //提交按钮

    MyDredgeReserveBean dredgeBean; //报修

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dredge_evaluate);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, before super.onDestroy runs.
        EventBus.getDefault().register(this);
        // The bean must be read before showDetails, which uses it for every view.
        readBean();
        // showDetails needs the view fields that initViews assigns, so this call comes first.
        initViews();
        showDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                goBack(v);
                break;
            case R.id.evaluate_submit_btn:
                submitEvaluation();
                break;
            case R.id.dredge_phone_txt:
                // ACTION_DIAL opens the dialer with the worker's number filled in, without placing
                // the call.
                Uri uri = Uri.parse("tel:" + dredgeBean.getRepairPhone());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        View titleView = findViewById(R.id.dredge_evaluate_title);
        backButton = (ImageButton) titleView.findViewById(R.id.btn_back);
        TextView titleText = (TextView) titleView.findViewById(R.id.txt_title);
        backButton.setOnClickListener(this);
        titleText.setText(R.string.I_evaluate);
        repairImage = (ImageView) findViewById(R.id.dredge_head_img);
        repairNameText = (TextView) findViewById(R.id.dredge_name_title);
        repairIdNumberText = (TextView) findViewById(R.id.dredge_userid_txt);
        serviceCountText = (TextView) findViewById(R.id.dredge_order_quantity_txt);
        payAmountText = (TextView) findViewById(R.id.dredge_sun_price_txt);
        levelBar = (RatingBar) findViewById(R.id.dredge_score_rating_bar);

        evaluateRatingBar = (RatingBar) findViewById(R.id.evaluate_group_level);
        submitButton = (Button) findViewById(R.id.evaluate_submit_btn);
        evaluateDescInput = (EditText) findViewById(R.id.evaluate_desc_input);
        // With the rating bar and submit button hidden and the text disabled, the screen only
        // displays an evaluation.
        evaluateRatingBar.setVisibility(View.GONE);//隐藏可评价条
        submitButton.setVisibility(View.GONE);  //隐藏可评价按钮
        evaluateDescInput.setEnabled(false);    //评价内容不可编辑
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        evaluateRatingBar.setOnRatingBarChangeListener(new EvaluateRatingListener(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void readBean() {
        // Null when the extra is missing; fillViews needs it non-null.
        dredgeBean = getIntent().getParcelableExtra("dredge_bean");
    }

    /**
     * 显示详细内容
     */
    private void showDetails() {
        fillViews();
    }

    @Override
    protected void initData() {

    }

    private void fillViews() {

        // ImageLoader loads the worker's photo into repairImage in the background from the URL in
        // the bean.
        ImageLoader.getInstance().displayImage(dredgeBean.getRepairUrl(), repairImage);    //头像加载
        repairNameText.setText(dredgeBean.getRepairName());//名字展示
        repairIdNumberText.setText(dredgeBean.getRepairIdNumber());
        payAmountText.setText(dredgeBean.getPayAmount());//支付金额
        // getServiceCount and getLevel are unboxed with intValue, so both must be non-null; the
        // count is shown as plain digits such as "12".
        serviceCountText.setText(String.valueOf(dredgeBean.getServiceCount().intValue()));//服务次数
        // intValue drops any fraction, so a level of 4.5 shows 4 stars if getLevel returns a
        // fractional type.
        levelBar.setRating(dredgeBean.getLevel().intValue()); //评价等级



    }

    private void submitEvaluation() {
        RequestParams params = new RequestParams();
        // Sends the bean's id, so the evaluation targets the appointment passed in.
        params.put("id", dredgeBean.getId());
        // Sent as float text such as "4.0"; left at its default, it sends "0.0".
        params.put("evaluateLevel", String.valueOf(evaluateLevel));
        // The description is sent as typed, including empty text.
        params.put("evaluateDesc", evaluateDescInput.getEditableText().toString());

        HttpManager.getDefault().post("dredge/reviewsAppointment.json", params, new EvaluateCallback(this));
    }



}
