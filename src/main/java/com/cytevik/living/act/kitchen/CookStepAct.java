/*
 * Shows cookbook steps as swipeable pages, starting at the position passed in the intent. onCreate
 * inflates one page per step from the serialized step list. Each page gets its step number, the
 * total step count, a sized picture and the description, and the pages go to a ViewPagerAdapter.
 * Leaving by the back button or goBack plays a slide-out animation.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.ViewPagerAdapter;
import com.cytevik.living.entity.kitchen.CookStep;
import com.cytevik.living.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CookStepAct extends BaseAct {

    private List<CookStep> steps;
    private int startPosition;

    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;

    private final int imageWidth = 640;
    private final int imageHeight = 470;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, since viewPager is looked up from it in
        // initViews and used at the end of this method.
        setContentView(R.layout.act_cook_step2);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        startPosition = intent.getIntExtra("position", 0);
        steps = (List<CookStep>) intent.getSerializableExtra("stepList");

        pageViews = new ArrayList<View>();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.bg_cook_book_detail_shape)
                .build();
        for (int i = 0; i < steps.size(); i++) {
            CookStep cookStep = steps.get(i);
            // Each page is inflated without a parent; the adapter is built from the finished
            // views.
            View pageView = LayoutInflater.from(this).inflate(R.layout.item_cook_step, null);
            TextView stepNoView = (TextView) pageView.findViewById(R.id.step_no_view);
            stepNoView.setText(cookStep.getStepNo());

            TextView countView = (TextView) pageView.findViewById(R.id.step_sum_view);
            // Every page shows the same total. With 5 steps and position 2, the pager opens on the
            // third page, labelled out of 5.
            countView.setText(steps.size() + "");

            ImageView picView = (ImageView) pageView.findViewById(R.id.step_pic_view);
            String picUrl = cookStep.getPicUrl();
            // Steps without a picture URL keep the empty image view. Others load at 640 by 470
            // with a loading placeholder.
            if (picUrl != null) {
                ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(picUrl, imageWidth, imageHeight),
                        picView, options);
            }

            TextView descView = (TextView) pageView.findViewById(R.id.step_desc_view);
            descView.setText(cookStep.getDesc());
            pageViews.add(pageView);
        }

        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    protected void initViews() {
        // Does not call super.initViews and only looks up the pager.
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void goBack(View v) {
        super.goBack(v);
        // The transition is overridden after the base handling so the slide animation replaces the
        // default one.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
