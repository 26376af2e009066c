/*
 * Shows the user's diet-analysis grade as an animated icon with a line of text, and offers a share
 * dialog and a link to the nutrition tips screen. onCreate sets the layout, runs the base setup
 * and then calls initData, which posts to the diet-analysis endpoint with DietAnalysisCallback.
 * showLevel draws whatever grade is held in level, so level has to be set before showLevel is
 * called.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.ImageViewAnim;

import java.util.Random;

/**
 * 类描述：饮食分析界面
 */
public class DietAnalysisAct extends BaseAct implements View.OnClickListener {

	ImageViewAnim animImage;
	Button submitButton;

	/**
	 * There are five icons but only three texts. level selects the icon directly, while the text
	 * index is clamped to the last text.
	 */
	private final int[] levelIcons = new int[] { R.drawable.diet_level_img5, R.drawable.diet_level_img1,
			R.drawable.diet_level_img2, R.drawable.diet_level_img3, R.drawable.diet_level_img4 };
	private final int[] levelTexts = new int[] { R.string.result_level_hei, R.string.result_level_sanban,
			R.string.result_level_ban };

	/**
	 * Package-visible and starts at 0. For null or any value outside 0 to 4, showLevel changes no
	 * icon or text but still plays the animation.
	 */
	Integer level = 0;
	private TextView levelIconView, levelTextView;

	/**
	 * 初始化所有view
	 */
	@Override
	protected void initViews() {
		super.initViews();
		animImage = (ImageViewAnim) findViewById(R.id.act_img_diet);
		TextView titlebarNameTxt = (TextView) findViewById(R.id.titlebar_name_txt);
		titlebarNameTxt.setText(R.string.diet_analysis);
		submitButton = (Button) findViewById(R.id.titlebar_right_btn);
		submitButton.setText(R.string.share_share);
		submitButton.setEnabled(false);
		submitButton.setVisibility(View.VISIBLE);
		levelIconView = (TextView) findViewById(R.id.act_tv_levelicon);
		levelTextView = (TextView) findViewById(R.id.act_tv_leveltext);

	}

	/**
	 * 初始化监听
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		findViewById(R.id.act_tv_infolink).setOnClickListener(this);
		findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
			HttpManager.getDefault().post("kitchen/qryDietAnalysis.json", null, new DietAnalysisCallback(this));
	}

	/** 加载饮食分析等级 */
	final void showLevel() {
		if (level != null && level >= 0 && level < levelIcons.length) {
			levelIconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, levelIcons[level]);
			// Example: level 4 shows the fifth icon and uses text index 2, with a random number
			// from 90 up to 100 formatted in. Level 0 shows the first icon and text, with a number
			// from 50 up to 60.
			int idx = Math.min(level, levelTexts.length - 1);
			String text = String.format(getString(levelTexts[idx]), new Random().nextFloat() * 10 + (level + 5) * 10);
			levelTextView.setText(text);
		}
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.levelicon_anim);
		levelIconView.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_tv_infolink:
			Intent intent = new Intent(this, DietInfoAct.class);
			startActivity(intent);
			break;
		case R.id.titlebar_right_btn:
			// names and icons are matched by index, with one entry for each share target.
			Integer[] names = { R.string.share_to_albom, R.string.share_to_friend, R.string.share_to_weixin };
			Integer[] icons = { R.drawable.ic_share_abom, R.drawable.ic_share_friend, R.drawable.ic_share_wechat };
			DialogUtils.showIconGridDialog(this, R.string.share_dialog_title, names, icons, new ShareOptionListener(this), null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_diet_analysis);
		super.onCreate(savedInstanceState);
		initData();
	}
}
