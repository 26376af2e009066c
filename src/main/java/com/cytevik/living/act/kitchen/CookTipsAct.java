/*
 * Shows cooking tips as swipeable pages over a photo-style window background, taking the list from
 * the launching Intent under "tipsList". onCreate inflates one page per tip and gives the pages to
 * a ViewPagerAdapter on the pager. It then either hides the circle indicator or binds it to the
 * pager. The pager and indicator fields are filled by initViews, so they are usable only after
 * super.onCreate has run.
 */
package com.cytevik.living.act.kitchen;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.adapter.ViewPagerAdapter;
import com.cytevik.living.entity.kitchen.CookTips;
import com.cytevik.living.widget.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:烹调小贴士
 */
public class CookTipsAct extends BasePhotoAct {

	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	private ViewPagerAdapter adapter;
	private ArrayList<View> views;
	private List<CookTips> tipsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because the views used later in this method come
		// from initViews, which looks them up in this layout.
		setContentView(R.layout.act_cook_tips);
		super.onCreate(savedInstanceState);
		// 给窗口设置背景
		Window window = getWindow();
		window.setBackgroundDrawableResource(R.drawable.bg_photo);
		tipsList = (List<CookTips>) getIntent().getSerializableExtra("tipsList");
		views = new ArrayList<>();
		// 图片显示配置
		new DisplayImageOptions.Builder()
                .cacheInMemory(true)             //内存缓存
                .cacheOnDisk(true)              //硬盘缓存
                .showImageOnLoading(R.drawable.default_image_add)     //显示默认图片
                .build();
		for (int i = 0; i < tipsList.size(); i++) {
			CookTips tip = tipsList.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.page_cook_tips, null);
			TextView title = (TextView) view.findViewById(R.id.tv_tips_title);
			String text = tip.getTitle();
			// A null or empty title falls back to the fixed label "小贴士". The content text is
			// always set as given.
			if (text != null && !text.equals("")) {
				title.setText(tip.getTitle());
			} else {
				title.setText("小贴士");
			}
			TextView content = (TextView) view.findViewById(R.id.tv_tips_content);
			content.setText(tip.getContent());
			views.add(view);
		}
		adapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(adapter);
		// A single page needs no dots, so the indicator is hidden. With zero pages, or two or
		// more, it is attached to the pager instead.
		if (views.size() == 1) {
			indicator.setVisibility(View.GONE);
		} else {
			indicator.setViewPager(viewPager);
		}
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.photo_viewpager);
		indicator = (CirclePageIndicator) findViewById(R.id.photo_viewpager_indicator);

	}

}
