/*
 * Sign animation screen. On creation it prepares a sound with completion and error listeners and
 * loads the frame and fade animations. It then starts two scheduled tasks: SignImageRotator runs
 * every 200 ms from the start, and SignTextAnimator runs every 50 ms after 750 ms. Leaving by back
 * or goBack reports RESULT_OK, and finish drops the transition animation.
 */
package com.cytevik.living.act.integral;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 签到动画页面
 *
 */
public class IntegralRegistrationAct extends BasePhotoAct {

    /** 帧图片 */
    ImageView frameImage;

    /** 圆球 */
    ImageView ballImage;

    /** 帧动画的资源id */
    int[] frameIds = { 2130838046, 2130838047, 2130838048, 2130838049, 2130838050 };

    /** 帧动画的索引值 */
    int frameIndex = 0;

    /** 摇铃图片的资源id */
    int[] ringIds = new int[] { 2130838034, 2130838035 };

    /** 摇铃图片索引 */
    int ringIndex = 0;

    /** 帧动画的声音 */
    MediaPlayer player;

    Handler frameHandler = new RegistrationHandler(this);
    
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    
    
    TextView hintText;
    TextView countText;

    ScheduledExecutorService ballService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903122);
        super.onCreate(savedInstanceState);
        this.player = MediaPlayer.create(this,2131034113);
        if (player.isPlaying()) {
            player.reset();
        }
        // Listener setup is wrapped so an exception there is only printed and the screen still
        // builds.
        try {
        player.setOnCompletionListener(new SoundCompletionListener(this));
        player.setOnErrorListener(new SoundErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Animation frameAnimation = AnimationUtils.loadAnimation(this,2130968582);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this,2130968581);
        hintText= (TextView) findViewById(R.id.tv_hint);
        hintText.setVisibility(View.GONE);
        ballImage = (ImageView) findViewById(R.id.ball);
        this.frameImage = (ImageView) findViewById(R.id.iv_act_loading);
        // frameImage gets its animation attached here; fadeInAnimation and fadeOutAnimation are
        // only loaded and kept in fields.
        this.frameImage.setAnimation(frameAnimation);
        
        countText =(TextView) findViewById(R.id.tv_count);
        
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this,2130968583);
        // ballService is kept in a field so onDestroy can stop it. The text task's executor stays
        // local and is passed into SignTextAnimator itself.
        ballService = Executors.newSingleThreadScheduledExecutor();
        ballService.scheduleAtFixedRate(new SignImageRotator(this), 0, 200, TimeUnit.MILLISECONDS);
        ScheduledExecutorService textService = Executors.newSingleThreadScheduledExecutor();
        textService.scheduleAtFixedRate(new SignTextAnimator(this,textService), 750, 50, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops the repeating 200 ms task and drops any pending run before the
        // activity is torn down.
        if (ballService != null) {
            ballService.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        //去掉默认页面切换的动画
        overridePendingTransition(0, 0);
    }
    
    /**
     * RESULT_OK is what IndexAct.onActivityResult checks before animating the points and disabling
     * signed days; goBack sets the same result.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
    

    @Override
    public void goBack(View view) {
        setResult(RESULT_OK);
        super.goBack(view);
    }

}
