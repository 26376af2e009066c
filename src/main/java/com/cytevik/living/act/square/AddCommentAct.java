/*
 * Lets a user write a comment on a target and post it. The target type comes from the "from"
 * extra. The target id comes from "wbId", or, when that is empty, from the id of the serialized
 * Weibo passed as "weibo". The right title button is enabled only while the text is non-empty, and
 * clicking it posts type, id and text to comments/postComment.json, with AddCommentCallback
 * handling the reply.
 */
package com.cytevik.living.act.square;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.square.Weibo;

public class AddCommentAct extends BaseAct implements TextWatcher,
		View.OnClickListener {
	private RelativeLayout titleBar;
	private TextView titleText;
	private Button rightButton;
	private EditText contentEdit;
	/**
	 * Sent as goalType, and the screen finishes when it is empty.
	 */
	String from;
	String wbId;
	Weibo weibo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903044);
		super.onCreate(savedInstanceState);
		from = getIntent().getStringExtra("from");
		if(TextUtils.isEmpty(from)) {
			finish();
		}
		wbId = getIntent().getStringExtra("wbId");
		if(TextUtils.isEmpty(wbId)) {
			weibo = (Weibo)getIntent().getSerializableExtra("weibo");
			wbId = weibo.getId();
		}

		String userJson = AppPrefs.getUserInfo(this);
		// The title shows the stored user's nickname, or the huaId when the nickname is empty.
		// With no stored user the title is left as it is.
		UserData userData = JSON.parseObject(userJson, UserData.class);
		if (userData != null) {
			titleText.setText(TextUtils.isEmpty(userData.getNickName()) ? userData.getHuaId() : userData.getNickName());
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar = (RelativeLayout) findViewById(R.id.layout_comment_title);
		titleText = (TextView) titleBar.findViewById(R.id.tv_comment_user);
		rightButton = (Button) titleBar
				.findViewById(R.id.btn_right);
		contentEdit = (EditText)findViewById(R.id.review_edittext);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		contentEdit.addTextChangedListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Only the right button is registered with this listener, so every click is a submit.
	 */
	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.put("goalType", from);
		params.put("goalId", wbId);
		params.put("txtContent", contentEdit.getText().toString());
		HttpManager.getDefault().post("comments/postComment.json", params, new AddCommentCallback(this));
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
		// Empty text, including text deleted back to nothing, disables the button again.
		rightButton.setEnabled(!TextUtils.isEmpty(s));
	}


}
