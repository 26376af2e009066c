/*
 * Shows another user's profile for the "userId" intent extra. If that id matches the signed-in
 * user, the screen redirects to MyInfoAct and closes itself. Otherwise it posts a profile query
 * and hands this activity to OtherUserInfoCallback. The scroll view drives
 * OtherUserInfoAlphaListener with the header set in initViews. Tapping the avatar opens
 * PreviewAct, but only once avatarUrl holds a non-empty URL.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.hobby.HobbyIconAdapter;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.NewScrollView;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.rounde.RoundedImageView;

public class OtherUserInfoAct extends BaseAct implements View.OnClickListener {
	/**
	 * Caches images in memory and on disk, and shows the default image both while loading and for
	 * an empty URI.
	 */
	DisplayImageOptions options;
	RelativeLayout headerLayout;
	RoundedImageView avatarView;
	ImageView genderIcon;
	TextView nicknameView;
	TextView ageView;
	TextView signatureView;
	TextView cityView;
	TextView jobView;
	LinearListView hobbyList;
	HobbyIconAdapter hobbyAdapter;
	LinearListView tagList;
	View loadingView;
	private NewScrollView scrollView;
	/**
	 * Read only on an avatar tap; while it is null or empty, the tap does nothing.
	 */
	String avatarUrl;
	private String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_other_user_info);
		super.onCreate(savedInstanceState);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
				.build();
		userId = getIntent().getStringExtra("userId");
		// Without a userId, no request is sent from onCreate.
		if(!TextUtils.isEmpty(userId)) {
			loadUserInfo();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		loadingView = findViewById(R.id.loading_container);
		scrollView = (NewScrollView) findViewById(R.id.other_user_info_container);
		// Registers the title layout as the scroll view's header, so the alpha listener can act on
		// it while scrolling.
		scrollView.setmHeader(findViewById(R.id.photo_title_layout));
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		avatarView = (RoundedImageView) findViewById(R.id.avatar_view);
		genderIcon = (ImageView) findViewById(R.id.gender_icon);
		nicknameView = (TextView) findViewById(R.id.user_name_text);
		ageView = (TextView) findViewById(R.id.user_age_text);
		signatureView = (TextView) findViewById(R.id.signature_text);
		cityView = (TextView) findViewById(R.id.address_text);
		jobView = (TextView) findViewById(R.id.job_text);
		hobbyList = (LinearListView) findViewById(R.id.hobby_list);
		tagList = (LinearListView) findViewById(R.id.tag_list);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		avatarView.setOnClickListener(this);
		scrollView.setCallBack(new OtherUserInfoAlphaListener(this));
	}

	private void loadUserInfo() {
		// Viewing one's own profile goes to the editable screen instead; the "from" extra 1 is
		// passed along with the id.
		if(userId.equals(AppUtils.getUserId(this))) {
			Intent intent = new Intent(this, MyInfoAct.class);
			intent.putExtra("Id", userId);
			intent.putExtra("from", 1);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so Back does not return to an
			// empty profile.
			finish();
		}else{
			RequestParams params = new RequestParams();
			params.put("userId", userId);
			HttpManager.getDefault().post("user/qryPersonInfoByUserId.json", params, new OtherUserInfoCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar_view:
			if(!TextUtils.isEmpty(avatarUrl)) {
				Intent intent = new Intent(this, PreviewAct.class);
				intent.putExtra("url", avatarUrl);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void initData() {
		errorView.setVisibility(View.GONE);
		loadUserInfo();
	}
}
