/*
 * Shows a saved image and lets the user send it to one of three targets. The path comes from the
 * "path" extra, ImageLoader displays the image, and a grid lists the targets. The grid rows are
 * built in onCreate in the order that onItemClick's positions expect: 0 posts the image to the
 * square editor, while 1 and 2 share it through WeChatShareUtils. Each choice finishes the
 * activity. The static instance field is set in onCreate and reset to null in onDestroy.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.square.AddWeiBoAct;
import com.cytevik.living.adapter.pin.WeiboTypeAdapter;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.util.WeChatShareUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PinShareAct extends BasePhotoAct implements AdapterView.OnItemClickListener {

	private RelativeLayout titleBar;
	private TextView headerTitle;
	private Button rightButton;

	private ImageView imageView;
	
	private LinearLayout animLayout;

	private GridView gridView;

	private IWXAPI wxApi;
	
	public static PinShareAct instance = null;
	

	private String imagePath;
	
	private Animation inAnim, outAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_share_new);
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		instance = this;

		// headerTitle is assigned in initViews, which must already have run during super.onCreate.
		headerTitle.setText("分享");

		// Row order matters, because onItemClick maps positions 0, 1 and 2 to these three entries
		// in the order they are added.
		List<WeiboType> list = new ArrayList<WeiboType>();

		WeiboType up = new WeiboType();

		up.setTypeName("邻里广场");
		up.setTypeRes(R.drawable.icon_share_side);

		list.add(up);

		WeiboType q = new WeiboType();

		q.setTypeName("微信好友");
		q.setTypeRes(R.drawable.icon_share_weixin);

		list.add(q);

		WeiboType wq = new WeiboType();

		wq.setTypeName("微信朋友圈");
		wq.setTypeRes(R.drawable.icon_share_friend);

		list.add(wq);

		gridView.setAdapter(new WeiboTypeAdapter(this, list));

		imagePath = getIntent().getStringExtra("path");
		
        BitmapFactory.Options options = new BitmapFactory.Options();
		
		// A sample size of 4 decodes at a quarter of the width and height. A 1080×1920 file
		// becomes 270×480 in memory, one sixteenth of the pixels.
		options.inSampleSize = 4;

		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.imageloader_default_item_bg)
				
				.showImageOnFail(R.drawable.imageloader_default_item_bg)
				.showImageForEmptyUri(R.drawable.imageloader_default_item_bg)
				
				.decodingOptions(options)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		
		ImageLoader.getInstance().displayImage("file://" + imagePath, imageView, imageOptions);
		
		outAnim = AnimationUtils.loadAnimation(this, R.anim.list_up_in);
		// setAnimation attaches the animation without starting it; it runs when the view is next
		// drawn, here as it becomes visible.
		animLayout.setAnimation(outAnim);
		animLayout.setVisibility(View.VISIBLE);
		
		inAnim = AnimationUtils.loadAnimation(this, R.anim.list_up_out);
		titleBar.setAnimation(inAnim);
		titleBar.setVisibility(View.VISIBLE);
		
		// 比较结果未被使用
		getIntent().getStringExtra("caller").equalsIgnoreCase(PinInfoDetailsAct.class.getName());
	}


	@Override
	protected void initViews() {
		super.initViews();
		titleBar = (RelativeLayout) findViewById(R.id.title_layout);
		headerTitle = (TextView) titleBar.findViewById(R.id.title_tv);
		rightButton = (Button) titleBar.findViewById(R.id.back_btn);
		rightButton.setVisibility(View.GONE);
		imageView = (ImageView) findViewById(R.id.share_image);
		animLayout = (LinearLayout) findViewById(R.id.share_view);
		gridView = (GridView) findViewById(R.id.share_grid_view);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {

		case 0:
			
			ArrayList<String> list = new ArrayList<String>();
			list.add("file://" + imagePath);
			Intent intent = new Intent(this, AddWeiBoAct.class);
			intent.putStringArrayListExtra("imgs", list);
			
			startActivity(intent);
			finish();
			break;
		case 1:	// 微信好友
			// The first argument picks the WeChat target: 1 for the friends entry and 2 for the
			// moments entry, matching the labels added in onCreate.
			WeChatShareUtils.shareImage(1, wxApi, imagePath);
			finish();
			break;
		case 2:	// 微信朋友圈
			WeChatShareUtils.shareImage(2, wxApi, imagePath);
			finish();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it no longer points at a destroyed activity.
		instance = null;
	}

}
