/*
 * Transparent waiting screen that asks kitchen/qryGodRecommend.json for a recommended recipe. It
 * sends the city name and the ids to leave out, then hands off to VestaLoadingCallback.
 * loadRecommendation is called from initData and again by VestaLoadingDelayTask two seconds after
 * creation. The cancelled flag, set when back is pressed, stops both the delayed request and the
 * callback's navigation.
 */
package com.cytevik.living.act.kitchen;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;

import java.util.List;

/**
 * 灶神算算过渡页
 * 
 */
public class VestaLoadingAct extends BaseAct {

    private List<String> ignoreIds;
    private String cityName;

    /**
     * Read by VestaLoadingDelayTask and VestaLoadingCallback, and once set to true it is never
     * cleared in this activity.
     */
    boolean cancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_vesta_loading);
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.transparent);

        ImageView imageView = (ImageView) findViewById(R.id.img_loading);
        // The image slides 30 pixels down over one second and repeats 600 more times, about ten
        // minutes in all.
        Animation aa = new TranslateAnimation(0.0f, 0.0f, 0.0f, 30.0f);
        aa.setDuration(1000);
        aa.setRepeatCount(600);
        imageView.setAnimation(aa);

        // ignoreIds is later sent as a JSON array string.
        ignoreIds = (List<String>) getIntent().getSerializableExtra("ignoreIds");
        cityName = getIntent().getStringExtra("cityName");
        // The delayed task checks cancelled before requesting, so pressing back within two seconds
        // skips this call.
        new Handler().postDelayed(new VestaLoadingDelayTask(this), 2000);
    }

    final void loadRecommendation() {
        RequestParams params = new RequestParams();
        params.put("cityName", cityName);
        params.put("ignoreIds", JSONArray.toJSONString(ignoreIds));
        String url = "kitchen/qryGodRecommend.json";
        HttpManager.getDefault().post(url, params, new VestaLoadingCallback(this));
    }

    @Override
    protected void initData() {
        // The bottom layout is hidden while waiting, and VestaLoadingCallback shows it again on
        // failure.
        bottomLayout.setVisibility(View.GONE);
        loadRecommendation();
    }

    @Override
    public void onBackPressed() {
        cancelled = true;
        // The transition is overridden after super.onBackPressed so the exit slides out to the
        // right.
        super.onBackPressed();
        overridePendingTransition(R.anim.act_in_from_right, R.anim.act_out_to_right);
    }

}
