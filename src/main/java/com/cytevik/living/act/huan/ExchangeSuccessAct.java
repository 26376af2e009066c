/*
 * Shows the result of a completed exchange: the two participants' avatars and the first picture of
 * each one's goods. Both Exchange objects arrive in the intent. Image views are looked up in
 * initViews and filled in showImages. Clicks route through one onClick: back, saving a screenshot
 * of the scroll view, previewing a goods picture, or opening a participant's profile (or the login
 * screen when logged out). The SaHuaView animation runs from onResume until onStop.
 */
package com.cytevik.living.act.huan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.huan.ExchangePic;
import com.cytevik.living.widget.SaHuaView;

public class ExchangeSuccessAct extends BaseAct implements View.OnClickListener {

    /**
     * The exchange of the person who launched the swap; joinExchange below is the other side's.
     * Both come from intent extras and are read by showImages and onClick.
     */
    private Exchange launchExchange;
    private Exchange joinExchange;
    private ImageView launchAvatar;
    private ImageView joinAvatar;
    private ImageView launchPic;
    private ImageView joinPic;
    private Button backButton;
    private TextView commentButton;

    private SaHuaView saHuaView;

    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before super.onCreate. showImages runs after it and uses image
        // views that only initViews assigns.
        setContentView(2130903107);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(getResources().getDrawable(2130838303));

        Intent intent = getIntent();
        // Both extras must hold Exchange objects. A missing one is null, and showImages
        // dereferences it straight away.
        launchExchange = (Exchange) intent.getSerializableExtra("launchContent");
        joinExchange = (Exchange) intent.getSerializableExtra("joinContent");

        showImages();
    }

    /**
     * Avatars are requested at 74 by 74 through buildSizedImageUrl. They use options that cache in
     * memory and on disk and show the same placeholder while loading or for an empty URL. Goods
     * pictures use the loader's default options. Each exchange's picture list must hold at least
     * one entry, because only element 0 is shown.
     */
    private void showImages() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(2130837714)
                .showImageOnLoading(2130837714).build();
        ImageLoader.getInstance().displayImage(
                AppUtils.buildSizedImageUrl(launchExchange.getExt_contentOwner().getImgProfile(), 74, 74), launchAvatar,
                options);
        ImageLoader.getInstance().displayImage(
                AppUtils.buildSizedImageUrl(joinExchange.getExt_contentOwner().getImgProfile(), 74, 74), joinAvatar,
                options);

        ImageLoader.getInstance().displayImage(launchExchange.getExt_picList().get(0).getPicUrl(),
                launchPic);
        ImageLoader.getInstance().displayImage(joinExchange.getExt_picList().get(0).getPicUrl(),
                joinPic);
    }

    @Override
    protected void initViews() {
        // The base class's view setup runs first. The fields below are what showImages and
        // initListeners rely on.
        super.initViews();
        launchAvatar = (ImageView) findViewById(R.id.launch_avatar);
        joinAvatar = (ImageView) findViewById(R.id.join_avatar);
        launchPic = (ImageView) findViewById(R.id.launch_goods);
        joinPic = (ImageView) findViewById(R.id.join_goods);
        backButton = (Button) findViewById(R.id.btn_back);
        commentButton = (TextView) findViewById(R.id.comment_button);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        saHuaView = (SaHuaView) findViewById(R.id.sahua_layout);
    }

    @Override
    protected void initListeners() {
        launchAvatar.setOnClickListener(this);
        joinAvatar.setOnClickListener(this);
        launchPic.setOnClickListener(this);
        joinPic.setOnClickListener(this);
        backButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.comment_button:
                // Captures the scroll view's content through ScreenshotSaveTask, even though the
                // button is named for comments.
                new ScreenshotSaveTask(this, scrollView).execute();
                break;
            case R.id.launch_goods:
            case R.id.join_goods:
                // Both goods pictures open PreviewAct with the URL of the same first picture that
                // showImages displayed for that side.
                Intent i = new Intent(this, PreviewAct.class);
                if (v.getId() == R.id.launch_goods) {
                    i.putExtra("url", launchExchange.getExt_picList().get(0).getPicUrl());
                } else if (v.getId() == R.id.join_goods) {

                    i.putExtra("url", joinExchange.getExt_picList().get(0).getPicUrl());
                }
                startActivity(i);
                break;
            case R.id.launch_avatar:
            case R.id.join_avatar:
                // This empty intent is replaced with one for OtherUserInfoAct when the user is
                // logged in. Otherwise it is pointed at LoginNewAct, so a logged-out tap on either
                // avatar goes to login.
                Intent intent = new Intent();
                if (AppPrefs.isLogin(this)) {
                    intent = new Intent(this, OtherUserInfoAct.class);
                    String userId = null;
                    if (v.getId() == R.id.launch_avatar) {
                        // Each avatar opens the profile of the owner of its own exchange, passed
                        // as the userId extra.
                        userId = launchExchange.getExt_contentOwner().getUserId();
                    } else if (v.getId() == R.id.join_avatar) {
                        userId = joinExchange.getExt_contentOwner().getUserId();
                    }
                    intent.putExtra("userId", userId);
                } else {
                    intent.setClass(this, LoginNewAct.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SaHuaView animation runs only while the screen is resumed, and it is switched off
        // again in onStop.
        saHuaView.setRunning(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        saHuaView.setRunning(false);
    }
}
