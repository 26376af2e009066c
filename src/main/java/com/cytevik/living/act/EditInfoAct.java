/*
 * Edits one text value passed in with the title and content extras and returns it. The action
 * button sends back the trimmed text as the content extra with RESULT_OK; blank input shows a
 * toast and keeps the screen open. Fields are protected so that EditSignAct can reuse the screen
 * with its own click handling.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cytevik.living.R;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ToastUtils;

public class EditInfoAct extends BaseAct implements android.view.View.OnClickListener {
	
	protected String title;
	protected String content;
	protected EditText contentEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_edit_info);
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		titleView.setText(title);
		contentEdit.setText(content);
		//根据页面来源设置页面输入框类型
		String fromSrc = intent.getStringExtra("from");
		// Only a from extra equal to the edit_mobile string switches to a number keyboard; any
		// other or missing value keeps the layout's input type.
		if(getString(R.string.edit_mobile).equals(fromSrc)){
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		//设置选择区间、键盘弹出
		if (content != null) {
			// Puts the cursor after the existing text, e.g. at 5 for "hello".
			contentEdit.setSelection(content.length());
		} else {
			// With no content, the title stands in as the hint.
			contentEdit.setHint(title);
		}
		
		setActionText("保存");
		AppUtils.showKeyboard(this);
		
	}

	@Override
	protected void initViews() {
		super.initViews();
		contentEdit = (EditText) findViewById(R.id.edt_content);
	}

	@Override
	protected void initListeners() {
		actionButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			ToastUtils.showToast(this, "请输入内容");
		}else{
			Intent intent = new Intent();
			intent.putExtra("content", content);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
