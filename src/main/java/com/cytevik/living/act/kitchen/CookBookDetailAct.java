/*
 * Shows one cookbook passed in the intent. Its name is set at once, then the full detail is
 * requested and bindCookbook fills images, ingredient lists, steps, description and an optional
 * list of mixed cookbooks. Two stacked scroll views share the page: onScrollChanged keeps them in
 * step and fades the header while the top one scrolls up to a fixed distance. Clicks open the step
 * pager, another cookbook, the image preview, the menu or a family message for today's meal, the
 * last two needing a login. Event bus messages update the collect and like flags, and a collected
 * cookbook reports RESULT_OK on closing.
 */
package com.cytevik.living.act.kitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.adapter.kitchen.CookParamAdapter;
import com.cytevik.living.adapter.kitchen.CookParamValueAdapter;
import com.cytevik.living.adapter.kitchen.CookStepAdapter;
import com.cytevik.living.adapter.kitchen.CookbookSimpleAdapter;
import com.cytevik.living.entity.event.CookDetailTodayStateRefreshEvent;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.CookParam;
import com.cytevik.living.entity.kitchen.CookStep;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.MyGridView;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.ObservableScrollView;
import com.cytevik.living.widget.OnItemViewClickListener;
import com.cytevik.living.widget.OnScrollChangedListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CookBookDetailAct extends BaseAct implements View.OnClickListener, OnItemViewClickListener, OnScrollChangedListener {

    private ImageView menuIcon;
    ImageView shareButton;
    private ImageView picView;
    private ImageView headerImageView;

    ObservableScrollView topScrollView;
    ObservableScrollView bodyScrollView;

    /**
     * The cookbook from the intent; the event handlers and the back handling read and update its
     * flags.
     */
    Cookbook cookbook;


    String fromPage;

    View loadingView;

    private TextView createTimeView;
    private TextView headerTimeView;
    private TextView descView;
    private LinearLayout descLayout;
    private LinearLayout effectLayout;
    private TextView effectView;
    private TextView cookTechView;
    private TextView nameView;
    private TextView todayButton;

    private CookParamAdapter assistAdapter;
    private CookParamValueAdapter paramAdapter;
    private CookStepAdapter stepAdapter;
    private CookbookSimpleAdapter mixAdapter;

    private TextView eatWeightView;
    private TextView cookTimeView;
    private TextView tasteView;

    private MyListView mainParamList;
    private MyListView batchingParamList;
    private MyGridView assistGrid;
    private MyListView stepList;
    private List<CookStep> steps;
    private LinearLayout tipsLayout;
    private TextView tipsView;

    private MyListView mixList;
    private LinearLayout mixLayout;
    private LinearLayout batchingLayout;
    private LinearLayout assistLayout;

    /**
     * Requested cover image size in pixels, passed to buildSizedImageUrl.
     */
    private final int imageWidth = 640;
    private final int imageHeight = 520;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a missing cookbook extra, is printed and swallowed,
        // leaving the activity open.
        try {
            setContentView(R.layout.act_cookbook_detail2);

            super.onCreate(savedInstanceState);
            // Registration here is paired with the unregister in onDestroy; the two
            // onEventMainThread methods receive the events.
            com.cytevik.living.event.EventBus.getDefault().register(this);

            Intent intent = getIntent();
            String from = intent.getStringExtra("from");
            // When opened from the menu, the menu icon is hidden.
            if ("menu".equals(from)) {
                menuIcon.setVisibility(View.GONE);
            }

            fromPage = intent.getStringExtra("fromPage");

            cookbook = (Cookbook) intent.getSerializableExtra("cookbook");

            // The name is shown from the intent's cookbook before the detail arrives.
            titleView.setText(cookbook.getName());
            nameView.setText(cookbook.getName());

            loadDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDetail() {
        RequestParams requestParams = new RequestParams();

        requestParams.put("cookbookId", String.valueOf(cookbook.getId()));

        // CookBookDetailLoadCallback receives this activity to handle the detail reply.
        HttpManager.getDefault().post("kitchen/qryCookbookDetail.json",
                requestParams, new CookBookDetailLoadCallback(this));
    }

    final void bindCookbook() {
        // Both time views show the same creation time with a prefix.
        headerTimeView.setText("发表于 " + cookbook.getCreateTime());
        createTimeView.setText("发表于 " + cookbook.getCreateTime());
        boolean loved = cookbook.getIsLikeEat().booleanValue();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.bg_cook_book_detail_shape)
                .showImageOnLoading(R.drawable.bg_cook_book_detail_shape)
                .build();
        // The body picture and the header picture load the same URL sized to 640 by 520, cached in
        // memory and on disk. A placeholder shape shows while loading or for an empty URL.
        ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(cookbook.getPicUrl(), imageWidth, imageHeight), picView, options);
        ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(cookbook.getPicUrl(), imageWidth, imageHeight), headerImageView, options);

        // The effect section shows only for non-empty text.
        if (!TextUtils.isEmpty(cookbook.getEffect())) {
            effectLayout.setVisibility(View.VISIBLE);
            effectView.setText(cookbook.getEffect());
        } else {
            effectLayout.setVisibility(View.GONE);
        }

        // The ingredient lists arrive as JSON strings and are parsed here. The main list is always
        // bound, while the batching and assist sections are hidden when their list is null or
        // empty.
        List<CookParam> mainParams = JSON.parseArray(cookbook.getCookbookMainParamList(),
                CookParam.class);
        paramAdapter = new CookParamValueAdapter(this, mainParams);
        mainParamList.setAdapter(paramAdapter, true);

        List<CookParam> batchingParams = JSON.parseArray(cookbook.getCookbookBatchingParamList(),
                CookParam.class);
        if (batchingParams == null || batchingParams.size() == 0) {
            batchingLayout.setVisibility(View.GONE);
            batchingParamList.setVisibility(View.GONE);
        } else {
            paramAdapter = new CookParamValueAdapter(this, batchingParams);
            batchingParamList.setAdapter(paramAdapter, true);
        }

        List<CookParam> assistParams = JSON.parseArray(cookbook.getCookbookAssistParamList(),
                CookParam.class);
        if (assistParams == null || assistParams.size() == 0) {
            assistLayout.setVisibility(View.GONE);
            assistGrid.setVisibility(View.GONE);
        } else {
            assistAdapter = new CookParamAdapter(this, assistParams);
            assistGrid.setAdapter(assistAdapter);
        }

        // Steps are kept in a field because the step pager and playCookMode pass this list on.
        steps = JSON.parseArray(cookbook.getCookStepList(), CookStep.class);
        stepAdapter = new CookStepAdapter(this, steps);
        stepList.setAdapter(stepAdapter, true);


        String desc = cookbook.getDesc();
        // A null or empty description hides its section.
        if (desc == null || desc.equals("")) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }


        eatWeightView.setText(cookbook.getEatWeight());
        cookTimeView.setText(cookbook.getCookTime());
        tasteView.setText(cookbook.getTaste());
        cookTechView.setText(cookbook.getCookTech());

        String tips = cookbook.getTips();
        if (tips == null || tips.equals("")) {
            tipsLayout.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setText(tips);
        }
        tipsLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);

        // The mixed cookbook list comes from the intent, not from the detail reply, and is shown
        // only when showMix is true.
        boolean showMix = getIntent().getBooleanExtra("showMix", false);
        if (showMix) {
            List<Cookbook> mixList = (List<Cookbook>) getIntent().getSerializableExtra("mixList");
            mixAdapter = new CookbookSimpleAdapter(this, mixList);
            this.mixList.setAdapter(mixAdapter, false);
        } else {
            this.mixList.setVisibility(View.GONE);
            this.mixLayout.setVisibility(View.GONE);
        }

        boolean isCollect = cookbook.getCollectFlag().booleanValue();


    }

    @Override
    protected void initViews() {
        super.initViews();
        menuIcon = (ImageView) findViewById(R.id.menu_icon);
        shareButton = (ImageView) findViewById(R.id.share_button);
        titleView = (TextView) findViewById(R.id.title_3);

        headerTimeView = (TextView) findViewById(R.id.header_cookbook_time);

        createTimeView = (TextView) findViewById(R.id.create_time);

        nameView = (TextView) findViewById(R.id.name);

        todayButton = (TextView) findViewById(R.id.today_btn);

        picView = (ImageView) findViewById(R.id.pic_view);

        headerImageView = (ImageView) findViewById(R.id.header_image_view);

        descView = (TextView) findViewById(R.id.desc_view);

        descLayout = (LinearLayout) findViewById(R.id.desc_layout);

        eatWeightView = (TextView) findViewById(R.id.eat_weight_view);
        cookTimeView = (TextView) findViewById(R.id.cook_time);
        tasteView = (TextView) findViewById(R.id.taste_view);

        effectLayout = (LinearLayout) findViewById(R.id.effect_layout);
        effectView = (TextView) findViewById(R.id.effect_view);

        cookTechView = (TextView) findViewById(R.id.cook_tech_view);

        mainParamList = (MyListView) findViewById(R.id.main_param_list);
        assistLayout = (LinearLayout) findViewById(R.id.assist_layout);
        batchingParamList = (MyListView) findViewById(R.id.batching_param_list);
        batchingLayout = (LinearLayout) findViewById(R.id.batching_layout);
        assistGrid = (MyGridView) findViewById(R.id.assist_param_grid);

        stepList = (MyListView) findViewById(R.id.step_list);

        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);

        tipsView = (TextView) findViewById(R.id.tips);

        mixLayout = (LinearLayout) findViewById(R.id.mix_text_layout);
        mixList = (MyListView) findViewById(R.id.mix_list);

        loadingView = findViewById(R.id.loading_view);
        // Until the detail loads, the loading view shows and both scroll views are hidden.
        loadingView.setVisibility(View.VISIBLE);

        topScrollView = (ObservableScrollView) findViewById(R.id.top_scroll_view);
        topScrollView.setVisibility(View.GONE);

        bodyScrollView = (ObservableScrollView) findViewById(R.id.body_scroll_view);
        bodyScrollView.setVisibility(View.GONE);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        picView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        todayButton.setOnClickListener(this);

        // Request codes 1 and 2 tell steps and mixed cookbooks apart in onItemViewClick.
        stepList.setOnCustomItemClickListener(1, this);
        mixList.setOnCustomItemClickListener(2, this);
        topScrollView.setScrollViewListener(this);
        bodyScrollView.setScrollViewListener(this);
    }

    @Override
    public void onItemViewClick(int requestCode, int position, View view) {
        switch (requestCode) {
            case 1://步骤
                // Starts the step pager at the tapped step with the whole step list.
                Intent intent = new Intent(this, CookStepAct.class);
                intent.putExtra("position", position);
                intent.putExtra("stepList", (Serializable) steps);
                startActivity(intent);
                break;
            case 2:
                // Opens another instance of this screen for the tapped mixed cookbook. That intent
                // has no showMix, so its own mix section stays hidden.
                Intent intent2 = new Intent(this, CookBookDetailAct.class);
                Cookbook cookbook = mixAdapter.getItems().get(position);
                intent2.putExtra("cookbook", cookbook);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_icon:
                if (AppPrefs.isLogin(this)) {
                    // The menu needs a login; otherwise the login screen opens instead.
                    Intent intent = new Intent(this, MyCookbookMenuAct.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
            case R.id.share_button:
                // Share disables the button, schedules message 1 on a CookBookDetailHandler 2000
                // ms ahead and runs a ScreenshotSaveTask on the body scroll view.
                shareButton.setEnabled(false);
                new CookBookDetailHandler(this).sendEmptyMessageDelayed(1, 2000);
                new ScreenshotSaveTask(this, bodyScrollView).execute();
                break;
            case R.id.img_like://喜欢吃
                if (AppPrefs.isLogin(this)) {
                    // This path only collects. An already collected cookbook is left as it is, so
                    // updateCollectState always gets true here.
                    if (!cookbook.getCollectFlag()) {
                        updateCollectState(!cookbook.getCollectFlag());
                    }
                } else {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
            case R.id.pic_view:
                // Tapping the picture previews the full, unsized URL.
                Intent intent2 = new Intent(this, PreviewAct.class);
                intent2.putExtra("url", cookbook.getPicUrl());
                startActivity(intent2);
                break;
            case R.id.today_btn:
                if (AppPrefs.isLogin(this)) {
                    Intent intent = new Intent(this, EditFamilyMessageAct.class);
                    // The message screen gets the cookbook id as a one-item list, its name, its
                    // picture, a default text and today's date formatted as year.month.day.
                    intent.putExtra("extDataType", 6);
                    List<String> ids = new ArrayList<String>();
                    ids.add(cookbook.getId().toString());
                    intent.putExtra("extDataIdList", (Serializable) ids);
                    intent.putExtra("extCookbookNames", cookbook.getName());
                    intent.putExtra("date", new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date()));
                    intent.putExtra("picUrl", cookbook.getPicUrl());
                    intent.putExtra("default_text", getString(R.string.text_today_eat_family_share));

                    // A collect-for-today request, with the id as a JSON array such as [42], is
                    // attached to the intent through putHttpParams with a CookbookCollectCallback.
                    // With the single id, the size check always passes.
                    List<Long> collectCookbookIds = new LinkedList<Long>();
                    collectCookbookIds.add(Long.valueOf(cookbook.getId()));
                    if (collectCookbookIds.size() > 0) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("cookbookId", JSON.toJSONString(collectCookbookIds));
                        AppUtils.putHttpParams(intent, requestParams, "kitchen/doCollectTodayCookbook.json",
                                new CookbookCollectCallback());
                    }
                    startActivity(intent);

                    // Records an analytics event marking the selection as done.
                    Map<String, String> sel = new HashMap<String, String>();
                    sel.put("name", "select_done");
                    com.umeng.analytics.MobclickAgent.onEvent(this, "KitchenCategoryClick", sel);

                } else {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
            default:
                break;
        }
    }

    private void updateCollectState(final boolean collect) {
        RequestParams requestParams = new RequestParams();
        // The flag picks the collect or the cancel endpoint.
        String url = collect ? "kitchen/doCollectCookbook.json" :
                "kitchen/cancelCollectCookbook.json";
        requestParams.put("cookbookId", String.valueOf(cookbook.getId()));

        // Today's stored id string is read under a key of "TodayEat" plus the date as yyyy-MM-dd.
        // The string, the key and the flag all go to the callback.
        String key = "TodayEat" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String todayEatCookIds = AppPrefs.getPrefString(this, key);
        HttpManager.getDefault().post(url, requestParams, new TodayCookbookAddCallback(this,
                collect, todayEatCookIds, key));
    }

    @Override
    public void onScrollChanged(ScrollView view, int x, int y, int oldX,
                                int oldY) {
        // Keeps the top scroll view as tall as the body one so their offsets match.
        if (topScrollView.getHeight() != bodyScrollView.getHeight()) {
            topScrollView.getLayoutParams().height = bodyScrollView.getHeight();
        }

        // The header threshold is 212 dp in pixels, for example 424 at density 2.
        int minScrollA = AppUtils.dipToPx(this, 212);

        if (view == topScrollView) {
            // Past the threshold, the top view locks and both views are pinned at it.
            if (y > minScrollA) {
                topScrollView.setLocked(true);
                topScrollView.scrollTo(0, minScrollA);
                bodyScrollView.scrollTo(x, minScrollA);
            } else {
                if (y > 0) {
                    System.out.println(y + "==" + (float) y / minScrollA);
                    // The title, header time and today button fade linearly. With a 424 px
                    // threshold and y of 106, alpha is 1 - 0.25 = 0.75.
                    ViewHelper.setAlpha(titleView, 1 - (float) y / minScrollA);
                    ViewHelper.setAlpha(headerTimeView, 1 - (float) y / minScrollA);
                    ViewHelper.setAlpha(todayButton, 1 - (float) y / minScrollA);
                } else {
                    ViewHelper.setAlpha(titleView, 1);
                    ViewHelper.setAlpha(headerTimeView, 1);
                    ViewHelper.setAlpha(todayButton, 1);
                }
                // Below the threshold, the body follows the top view.
                bodyScrollView.scrollTo(x, y);
            }
        }

        if (view == bodyScrollView) {
            // When the body scrolls back under the threshold, the top view unlocks and moves
            // along. Past the threshold the top view stays pinned.
            if (y < minScrollA) {
                topScrollView.setLocked(false);
                topScrollView.scrollTo(x, y);
            }
        }
    }

    /**
     * Starts the step pager at the first step.
     */
    public void playCookMode(View v) {
        Intent intent = new Intent(this, CookStepAct.class);
        intent.putExtra("position", 0);
        intent.putExtra("stepList", (Serializable) steps);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, a collected cookbook sets RESULT_OK and finishes before the
        // key is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && cookbook != null && cookbook.getCollectFlag() != null && cookbook.getCollectFlag()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void goBack(View v) {
        // The null check lets a cookbook with no collect flag fall through without unboxing null;
        // super.goBack still runs after finish.
        if (cookbook != null && cookbook.getCollectFlag() != null && cookbook.getCollectFlag()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.goBack(v);
    }

    @Override
    protected void onDestroy() {
        com.cytevik.living.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CookDetailTodayStateRefreshEvent event) {
        // Only events for this cookbook's id apply: type 1 marks it collected, type 2 clears that,
        // and other types are ignored.
        if (event.getId() == cookbook.getId().intValue()) {
            if (event.getType() == 1) {
                cookbook.setCollectFlag(true);
            } else if (event.getType() == 2) {
                cookbook.setCollectFlag(false);
            }
        }
    }

    public void onEventMainThread(CookbookCollectNumEvent event) {
        // Ids are compared with equals; type 1 sets the like flag and type 2 clears it.
        if (cookbook.getId().equals(event.getCookbook().getId())) {
            if (event.getType() == 1) {
                cookbook.setIsLikeEat(true);
            } else if (event.getType() == 2) {
                cookbook.setIsLikeEat(false);
            }
        }
    }

    @Override
    protected void initData() {
        // Hides the bottom layout and requests the detail again.
        bottomLayout.setVisibility(View.GONE);
        loadDetail();
    }
}
