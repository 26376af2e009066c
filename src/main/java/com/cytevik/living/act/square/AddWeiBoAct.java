/*
 * Composes a new post with text and up to three pictures and uploads it. onCreate needs stored
 * user info. Without it, the login screen opens and this one finishes. With it, the title shows
 * the nickname or huaId, and any picture paths passed as "imgs" are added to the grid. The right
 * title button and the submit button start the same upload, and both are enabled only while the
 * text is non-empty. The type radio group is watched by AddWeiBoCheckedListener.
 */
package com.cytevik.living.act.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.UserData;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 添加微博
 * 
 */
public class AddWeiBoAct extends BaseMultiPhotoAct implements
		TextWatcher, View.OnClickListener {

	private RelativeLayout titleBar;
	private TextView titleText;
	private Button rightButton;
	private EditText contentEdit;
	private Button submitButton;
	private RadioGroup typeGroup;
	private InputMethodManager inputMethodManager;
	String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903051);
		super.onCreate(savedInstanceState);
		String userJson = AppPrefs.getUserInfo(this);
		if (!TextUtils.isEmpty(userJson)) {
			UserData userData = JSON.parseObject(userJson, UserData.class);
			titleText.setText(TextUtils.isEmpty(userData.getNickName()) ? userData
					.getHuaId() : userData.getNickName());
			// Only set on the signed-in path.
			inputMethodManager = (InputMethodManager) getSystemService(AddWeiBoAct.INPUT_METHOD_SERVICE);
			if (getIntent().getStringArrayListExtra("imgs") != null) {
				addPics(getIntent().getStringArrayListExtra("imgs"));
			}
		} else {
			startActivity(new Intent(this, LoginNewAct.class) );
			finish();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar = (RelativeLayout) findViewById(R.id.layout_weibo_title);
		titleText = (TextView) titleBar.findViewById(R.id.tv_weibo_user);
		rightButton = (Button) titleBar
				.findViewById(R.id.btn_right);
		contentEdit = (EditText)findViewById(R.id.weibo_edittext);
		typeGroup = (RadioGroup)findViewById(R.id.addWeiBoTypeRadioGroup);
		submitButton = (Button)findViewById(R.id.submitBtn);
		// Starts disabled. afterTextChanged enables it together with rightButton once text is
		// entered.
		submitButton.setEnabled(false);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		contentEdit.addTextChangedListener(this);
		rightButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(new AddWeiBoCheckedListener(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		rightButton.setEnabled(!TextUtils.isEmpty(s));
		submitButton.setEnabled(!TextUtils.isEmpty(s));
	}

	@Override
	public void onClick(View v) {
		// Both buttons lead to the same submit.
		switch (v.getId()) {
		case R.id.btn_right:
			submitWeibo();
			break;
		case R.id.submitBtn:
			submitWeibo();
			break;
		}
	}
	
	private void submitWeibo() {
		RequestParams params = new RequestParams();
		List<String> pics = getPicPaths();
		// Each picture path is parsed as a URI and sent as the file at its path part. Because
		// index starts at 1 and is increased before use, three pictures go under picInfo2,
		// picInfo3 and picInfo4.
		if(!pics.isEmpty()) {
			int index = 1;
			for(String uriString: pics) {
				Uri uri = Uri.parse(uriString);
				params.put("picInfo" + ++index, new File(uri.getPath()));
			}
		}
		// The text goes under messageTxt after the pictures, and AddWeiBoCallback handles the
		// reply.
		params.put("messageTxt", contentEdit.getText().toString());
		HttpManager.getDefault().post(
				"microblog/postMicroblog.json", params, new AddWeiBoCallback(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected int getGridId() {
		return R.id.addWeiBoNoScrollGridGridView;
	}

	@Override
	protected int getMaxPhotoCount() {
		// Caps the base class's picture grid at three.
		return 3;
	}
	
	/**
	 * Package-visible list of the type codes "3", "5" and "4", readable by other classes in this
	 * package.
	 */
	static final List<String> allowedTypes = Arrays.asList(new String[]{"3", "5", "4"});

}
