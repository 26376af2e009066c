/*
 * Shows one recommended recipe with its cover, name, portion, cooking time, taste and like count.
 * Buttons preview the image, open full details, like or unlike, and share. The recipe arrives as
 * the cookbook extra and is kept in cookbook, which VestaLikeCallback updates together with
 * isLiked and likeCountView. Liking and sharing need a logged-in user and otherwise open the login
 * screen. Liking posts to support/doSupport.json and leaves every view update to the callback.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.rounde.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 灶神算算页面
 * 
 */
public class VestaAct extends BasePhotoAct implements View.OnClickListener {

    /**
     * Both sizes go to AppUtils.buildSizedImageUrl to request a 590 by 590 cover.
     */
    private final int imageWidth = 590;
    private final int imageHeight = 590;

    private ImageView backButton;
    private TextView nameView;
    private TextView amountView;
    private TextView cookTimeView;
    private TextView tasteView;
    private RoundedImageView coverImageView;
    private Button detailButton;
    private TextView shareView;
    /**
     * Package-visible so VestaLikeCallback can update the icon and text after a like request.
     */
    TextView likeCountView;

    Cookbook cookbook;
    /**
     * Current like state. onClick sends its inverse, and the callback flips it after a successful
     * reply.
     */
    boolean isLiked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookups made during base-class
        // creation find these views.
        setContentView(R.layout.act_vesta);
        super.onCreate(savedInstanceState);
        // bindData dereferences cookbook at once, so this extra must be present.
        cookbook = (Cookbook) getIntent().getSerializableExtra("cookbook");
        bindData();
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        coverImageView = (RoundedImageView) findViewById(R.id.img_cover);
        likeCountView = (TextView) findViewById(R.id.tv_like_count);
        nameView = (TextView) findViewById(R.id.tv_name);
        amountView = (TextView) findViewById(R.id.tv_amount);
        cookTimeView = (TextView) findViewById(R.id.tv_cook_time);
        tasteView = (TextView) findViewById(R.id.tv_taste);
        detailButton = (Button) findViewById(R.id.btn_detail);
        shareView = (TextView) findViewById(R.id.tv_share);
    }

    @Override
    protected void initListeners() {
        coverImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        
    }

    private void bindData() {
        // The default image shows while loading and when the url is empty, and loaded images are
        // cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.image_default).showImageOnLoading(R.drawable.image_default).build();
        ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(cookbook.getPicUrl(), imageWidth, imageHeight),
                coverImageView, options);

        // Zero likes shows the plain label; otherwise the count is prefixed, e.g. 12 becomes
        // 12人喜欢. VestaLikeCallback applies the same rule.
        if (cookbook.getTotalLikeEatCount() == 0) {
            likeCountView.setText("喜欢");
        } else {
            likeCountView.setText(cookbook.getTotalLikeEatCount() + "人喜欢");
        }

        // isLiked and the liked or unliked icon both come from getIsLikeEat.
        isLiked = cookbook.getIsLikeEat();
        if (isLiked) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_liked, 0, 0, 0);
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_like, 0, 0, 0);
        }

        nameView.setText(cookbook.getName());
        amountView.setText("份量：" + cookbook.getEatWeight());
        cookTimeView.setText("用时：" + cookbook.getCookTime());
        tasteView.setText("口味：" + cookbook.getTaste());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;

        case R.id.img_cover:
            Intent intent = new Intent(this, PreviewAct.class);
            intent.putExtra("url", cookbook.getPicUrl());
            startActivity(intent);
            break;

        // Opens the full detail screen with the same cookbook and a fromPage marker, and this
        // screen is finished.
        case R.id.btn_detail:
            finish();
            Intent intent2 = new Intent(this, CookBookDetailAct.class);
            intent2.putExtra("cookbook", cookbook);
            intent2.putExtra("fromPage", "灶神算算");
            startActivity(intent2);
            finish();
            break;

        case R.id.tv_like_count:
            // Without login this opens the login screen and returns before any request is sent.
            if (!AppPrefs.isLogin(this)) {
                startActivity(new Intent(this, LoginNewAct.class));
                return;
            }

            // Sends the opposite of the current state. isLiked changes only in the callback, once
            // the server has accepted the request.
            requestSupport(!isLiked);
            break;

        case R.id.tv_share:
            if (AppPrefs.isLogin(this)){
                Intent shareIntent = new Intent(this, EditFamilyMessageAct.class);
                // extDataType 4 is passed together with the recipe and a one-element list holding
                // its id.
                shareIntent.putExtra("extDataType", 4);
                shareIntent.putExtra("cookbook", cookbook);
                List<String> extDataIdList = new ArrayList<String>();
                extDataIdList.add(String.valueOf(cookbook.getId()));
                // The cast selects the Serializable overload of putExtra for the list.
                shareIntent.putExtra("extDataIdList", (Serializable)extDataIdList);
            
                startActivity(shareIntent);
            } else {
                startActivity(new Intent(this, LoginNewAct.class));
            }
            break;
        }
    }

    private void requestSupport(boolean isLike) {
        RequestParams params = new RequestParams();
        // isSupport is sent as the text true or false.
        if (isLike) {
            params.put("isSupport", "true");
        } else {
            params.put("isSupport", "false");
        }

        // goalType 21 is sent unchanged, with the recipe id as goalId.
        params.put("goalType", "21");
        params.put("goalId", String.valueOf(cookbook.getId()));

        String url = "support/doSupport.json";
        // The callback receives isLike so it knows which way to move the count and icon.
        HttpManager.getDefault().post(url, params, new VestaLikeCallback(this, isLike));
    }
}
