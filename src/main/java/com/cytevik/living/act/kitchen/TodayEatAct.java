/*
 * Shows one recommended cookbook for today together with its companion dishes. onCreate reads the
 * city name and runs TodayEatDelayedTask one second later. loadRecommend posts the city plus any
 * ids stored under a per-day preference key, and passes that key to its callback. loadMixCookbooks
 * fetches dishes that go with the current cookbook. Clicks route to detail, preview, share, like
 * and collect actions, several of which read the cookbook field and so assume a recommendation has
 * been assigned.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.adapter.kitchen.MixCookbookAdapter;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ImageHelper;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.OnItemViewClickListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 今天吃什么
 */
public class TodayEatAct extends BaseAct implements View.OnClickListener,
        OnItemViewClickListener {

    View titleBar;
    private Intent intent;
    private ImageView leftImage;
    private TextView changeText;
    ImageView likeImage, coverImage;
    TextView nameText, descText, stepText, materialText, collectText;
    private TextView detailText, shareText;
    private Button eatOtherButton;
    final int imageWidth = 640;
    final int imageHeight = 520;
    MyListView mixListView;
    MixCookbookAdapter adapter;
    /**
     * Companion dishes of the current cookbook; null until assigned, which the detail, eat-other
     * and change branches of onClick check before use.
     */
    List<Cookbook> mixCookbooks;
    LinearLayout collectLayout;
    private ImageView rightImage;
    private String cityName;
    /**
     * Current recommended cookbook; most onClick branches and loadMixCookbooks dereference it
     * without a null check.
     */
    Cookbook cookbook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_today_eat);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        intent = getIntent();
        cityName = intent.getStringExtra("cityName");
        // The Handler is created on the main thread in onCreate, so the delayed task runs on the
        // UI thread one second after creation.
        Handler handler = new Handler();
        handler.postDelayed(new TodayEatDelayedTask(this), 1000);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightImage = (ImageView) findViewById(R.id.right_image);
        ImageHelper imageHelper = new ImageHelper();
        imageHelper.loadResource(this, leftImage, R.drawable.btn_circle_left);
        imageHelper.loadResource(this, rightImage, R.drawable.btn_circle_right);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        changeText = (TextView) findViewById(R.id.change_text);
        likeImage = (ImageView) findViewById(R.id.like_image);
        nameText = (TextView) findViewById(R.id.name_text);
        descText = (TextView) findViewById(R.id.desc_text);
        stepText = (TextView) findViewById(R.id.step_text);
        materialText = (TextView) findViewById(R.id.material_text);
        detailText = (TextView) findViewById(R.id.detail_text);
        eatOtherButton = (Button) findViewById(R.id.eat_other_button);
        mixListView = (MyListView) findViewById(R.id.listView);
        shareText = (TextView) findViewById(R.id.share_text);
        collectLayout = (LinearLayout) findViewById(R.id.collect_layout);
        collectText = (TextView) findViewById(R.id.collect_text);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        detailText.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        eatOtherButton.setOnClickListener(this);
        changeText.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        // Type id 1 is the one onItemViewClick handles, so taps on mix list rows arrive there with
        // typeId 1.
        mixListView.setOnCustomItemClickListener(1, this);
        shareText.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_text:
                Intent intent = new Intent(this, CookBookDetailAct.class);
                // showMix and the optional mixList let the detail screen receive the companions;
                // request code 2 returns through onActivityResult, which closes this screen on
                // RESULT_OK.
                intent.putExtra("showMix", true);
                intent.putExtra("cookbook", cookbook);
                intent.putExtra("fromPage", "今天吃什么");
                if (mixCookbooks != null)
                    intent.putExtra("mixList", (Serializable) mixCookbooks);
                startActivityForResult(intent, 2);
                break;
            case R.id.eat_other_button:
                Intent intent2 = new Intent(this, EatOtherAct.class);
                // Ids to exclude: the current cookbook first, then each companion, all as strings;
                // current id 7 with companions 3 and 9 gives ["7","3","9"].
                List<String> ignoreIds = new ArrayList<String>();
                ignoreIds.add(cookbook.getId() + "");
                if (mixCookbooks != null && mixCookbooks.size() > 0) {
                    for (Cookbook cookbook : mixCookbooks) {
                        ignoreIds.add(cookbook.getId() + "");
                    }
                }
                intent2.putExtra("ignoreIds", (Serializable) ignoreIds);
                intent2.putExtra("cityName", cityName);
                intent2.putExtra("from", 2);
                startActivity(intent2);
                // This screen finishes right after starting the next one, so Back does not return
                // here.
                finish();
                break;
            case R.id.change_text:
                List<String> ignores = new ArrayList<String>();
                ignores.add(cookbook.getId() + "");
                if (mixCookbooks != null) {
                    for (Cookbook cookbook : mixCookbooks) {
                        ignores.add(cookbook.getId() + "");
                    }
                }
                // Same ignore list as eat-other, but this branch goes to the loading screen, and
                // the fade pair is applied to this replacement because overridePendingTransition
                // follows startActivity and finish.
                Intent intent3 = new Intent(this, VestaLoadingAct.class);
                intent3.putExtra("ignoreIds", (Serializable) ignores);
                intent3.putExtra("cityName", cityName);
                startActivity(intent3);
                finish();
                overridePendingTransition(R.anim.alpha_enter, R.anim.alpha_exit);
                break;
            case R.id.like_image:
                if (AppPrefs.isLogin(this)) {
                    // The request asks for the opposite of the cookbook's current like state; when
                    // logged out, only the login screen opens and nothing is sent.
                    toggleLike(!cookbook.getIsLikeEat());
                } else {
                    Intent login = new Intent(this, LoginNewAct.class);
                    startActivity(login);
                }
                break;
            case R.id.cover_image:
                Intent intent4 = new Intent(this, PreviewAct.class);
                intent4.putExtra("url", cookbook.getPicUrl());
                startActivity(intent4);
                break;
            case R.id.collect_layout:
                if (AppPrefs.isLogin(this)) {
                    // Collect only ever goes one way here: a null flag calls toggleCollect(true),
                    // a false flag calls toggleCollect(!false), i.e. true, and a true flag does
                    // nothing, so this tap never cancels.
                    if (cookbook.getCollectFlag() == null) {
                        toggleCollect(true);
                    } else {
                        if (!cookbook.getCollectFlag()) {
                            toggleCollect(!cookbook.getCollectFlag());
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
            case R.id.share_text:// 分享
                if (AppPrefs.isLogin(this)) {
                    Intent shareIntent = new Intent(this,
                            EditFamilyMessageAct.class);
                    // Opens the message editor with extDataType 4, the cookbook id as the sole
                    // entry of extDataIdList, and the cookbook itself.
                    shareIntent.putExtra("extDataType", 4);
                    List<String> goalIdList = new ArrayList<String>();
                    goalIdList.add(cookbook.getId() + "");
                    shareIntent.putExtra("extDataIdList",
                            (Serializable) goalIdList);
                    shareIntent.putExtra("cookbook", cookbook);
                    startActivity(shareIntent);
                } else {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
        }
    }

    private void toggleCollect(boolean isCollect) {
        RequestParams params = new RequestParams();
        String url;
        // isCollect picks the endpoint; cookbookId is sent either way.
        if (isCollect) {
            url = "kitchen/doCollectCookbook.json";
        } else {
            url = "kitchen/cancelCollectCookbook.json";
        }
        params.put("cookbookId", String.valueOf(cookbook.getId()));
        // Key is the prefix TodayEat followed by today's date as yyyy-MM-dd in the device's
        // default zone, so each day reads its own stored value; the key and the value read are
        // handed to CollectCallback.
        String currentDate = "TodayEat"
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String ignoreIds = AppPrefs.getPrefString(this, currentDate);
        HttpManager.getDefault().post(url, params,
                new CollectCallback(this, isCollect, ignoreIds, currentDate));
    }

    final void loadRecommend() {
        RequestParams params = new RequestParams();
        params.put("cityName", cityName);
        String currentDate = "TodayEat"
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String ignoreIds = AppPrefs.getPrefString(this, currentDate);
        // Stored ids are sent only when the value is non-null and non-empty; otherwise the request
        // carries just cityName.
        if (ignoreIds != null && !ignoreIds.equals("")) {
            params.put("ignoreIds", ignoreIds);
        }
        HttpManager.getDefault().post("kitchen/qryRecommend.json", params,
                new RecommendCallback(this, ignoreIds, currentDate));
    }

    final void loadMixCookbooks() {
        RequestParams params = new RequestParams();
        // Needs cookbook to be assigned, since its id is read here.
        params.put("cookbookId", String.valueOf(cookbook.getId()));
        params.put("cityName", cityName);
        HttpManager.getDefault()
                .post("kitchen/qryMixCookbookListByCookbookId.json", params,
                        new MixCookbookCallback(this));
    }

    private void toggleLike(boolean isSupport) {
        RequestParams params = new RequestParams();
        // isSupport goes out as the string "true" or "false"; goalType and goalId name the target,
        // and SupportCallback receives the requested state.
        if (isSupport) {
            params.put("isSupport", "true");
        } else {
            params.put("isSupport", "false");
        }
        params.put("goalType", "21");
        params.put("goalId", String.valueOf(cookbook.getId()));
        HttpManager.getDefault().post("support/doSupport.json", params,
                new SupportCallback(this, isSupport));
    }

    @Override
    public void onItemViewClick(int typeId, int position, View container) {
        switch (typeId) {
            case 1:
                Intent intent = new Intent(this, CookBookDetailAct.class);
                // position indexes mixCookbooks directly, with no row offset.
                intent.putExtra("cookbook", mixCookbooks.get(position));
                intent.putExtra("fromPage", "今天吃什么-搭配菜");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so RESULT_OK from any activity started for a result closes
        // this screen, including the detail screen opened with request code 2.
        switch (resultCode) {
            case RESULT_OK:
                finish();
                break;
        }
    }

    public void onEventMainThread(CookbookCollectNumEvent event) {
        // The icon follows the event cookbook's like state without comparing its id to the
        // displayed cookbook, and the cookbook field itself is left unchanged.
        if (event.getCookbook().getIsLikeEat()) {
            likeImage.setImageResource(R.drawable.menu_like);
        } else {
            likeImage.setImageResource(R.drawable.menu_nolike);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /*******************
     * 二次请求底部，重新请求数据
     *******************/
    @Override
    protected void initData() {
        // Retry path: hide the error view and request a new recommendation.
        errorView.setVisibility(View.GONE);
        loadRecommend();
    }
}
