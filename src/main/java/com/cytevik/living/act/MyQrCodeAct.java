/*
 * Displays an invitation QR code built from the "data" JSON and the "tip" text passed in the
 * intent. showQrCode turns the JSON fields into a two-line address, loads the image at picUrl and
 * shows the tip below.
 */
package com.cytevik.living.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;

public class MyQrCodeAct extends BasePhotoAct {

	private TextView addressText;
	private String picUrl;
	private TextView tipText;
	private ImageView qrImageView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.a_my_qr_code);
		super.onCreate(savedInstanceState);

		String data = getIntent().getStringExtra("data");
		String tip = getIntent().getStringExtra("tip");
		showQrCode(data, tip);
	}

	@Override
	protected void initViews() {
		super.initViews();
		addressText = (TextView) findViewById(R.id.qrcode_address_text);
		qrImageView = (ImageView) findViewById(R.id.qr_code_imageview);
		tipText = (TextView) findViewById(R.id.tip_text);
	}

	/**
	 * Empty and without a super call, so no listeners are set here or by the base version.
	 */
	@Override
	protected void initListeners() {
	}

	/**
	 * 显示我的邀请二维码
	 * 
	 * @param json
	 */
	private void showQrCode(String json, String tip) {
		// Empty or missing JSON leaves every view as laid out.
		if (!TextUtils.isEmpty(json)) {

			JSONObject j = JSON.parseObject(json);
			StringBuilder s = new StringBuilder();
			// Fields are joined with no separator. The block name ends the first line, and "***"
			// follows the building name. A missing field adds the text "null".
			s.append(j.getString("provinceName"));
			s.append(j.getString("cityName"));
			s.append(j.getString("blockName")).append("\n");
			s.append(j.getString("groupBuildingName"));
			s.append(j.getString("buildingName")).append("***");
			addressText.setText(s.toString());
			picUrl = j.getString("picUrl");
			DisplayImageOptions options;
			// Caching is off both in memory and on disk, so the image is fetched every time. One
			// resource id is used as the loading, empty and failure image.
			options = new DisplayImageOptions.Builder().cacheInMemory(false)
					.cacheOnDisk(false).showImageOnLoading(2131230758)
					.showImageForEmptyUri(2131230758)
					.showImageOnFail(2131230758).build();
			ImageLoader.getInstance().displayImage(picUrl, qrImageView,
					options);
			tipText.setText(tip);
		}
	}

}
