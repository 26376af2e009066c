/*
 * Lets the user submit an SMS verification code for one of three phone flows, chosen by the "form"
 * intent extra: binding a new number, checking the old number's code, or verifying a password
 * reset. A text watcher enables the send-code button only while the phone field holds a valid
 * number. That button requests a code, and the action button posts the typed code to the endpoint
 * for the current flow; for binding it also sends the new number and any old number and code. The
 * layout is set before super.onCreate, and the views are read only after it returns.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.SmsCodeTimer;
import com.cytevik.living.util.ToastUtils;

public class ModifyPhoneAct extends BaseSmsAct implements TextWatcher, View.OnClickListener {
	
	private Intent intent ;
	private String mobile ;
	private LinearLayout container ;
	EditText phoneEdit ;
	private EditText codeEdit ;
	Button getCodeButton ;
	SmsCodeTimer smsTimer; 
	/**
	 * Checked before any submission; while it is false, the action button only shows a toast.
	 */
	boolean agreed = false ;
	private HttpManager httpManager = HttpManager.getDefault();
	private String oldNum;
	private String oldCode;
	/**
	 * Selects the flow: 0 binds a new phone, 1 checks the old phone's code, 2 verifies a password
	 * reset. It is read from the "form" extra and defaults to 0.
	 */
	int form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903197);
		super.onCreate(savedInstanceState);
		
		intent=getIntent();
		form=intent.getIntExtra("form",0);
		mobile = intent.getStringExtra("mobile");
		
		// The old number and code only matter for binding, where each is forwarded only if
		// non-empty.
		if(form==0){
			oldNum = intent.getStringExtra("oldNum");
			oldCode = intent.getStringExtra("oldCode");
		}
		
		titleView.setText(getIntent().getStringExtra("title")) ;
		
		// A number passed in is shown and locked, so the code request and the submission use it
		// instead of typed input.
		if(!TextUtils.isEmpty(mobile)) {
			phoneEdit.setText(mobile) ;
			phoneEdit.setEnabled(false) ;
		}
		AppUtils.showKeyboard(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setActionText("提交") ;
		
		container = (LinearLayout) findViewById(R.id.container) ;
		
		phoneEdit = (EditText) container.findViewById(R.id.edit1);
		codeEdit = (EditText) container.findViewById(R.id.edit2);
		
		getCodeButton = (Button) container.findViewById(R.id.button);
		
		getCodeButton.setEnabled(false) ;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		actionButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this) ;
		
		phoneEdit.addTextChangedListener(this) ;
	}

	@Override
	protected void initData() {
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, so deleting one digit from a valid number disables the button again.
		getCodeButton.setEnabled(FormValidator.isPhoneNumber(s.toString())) ;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString() ;
		String code = codeEdit.getText().toString() ;
		switch (v.getId()) {
		case R.id.btn_action:
			// Checks run in order and each failure shows a toast and stops: agreement first, then
			// a non-empty code.
			if(!agreed) {
				ToastUtils.showToastById(this, 2131492925);
				break;
			}
			
			if(TextUtils.isEmpty(code)) {
				ToastUtils.showToast(this, getString(2131492904, getString(2131492923))) ;
				break;
			}
			
			RequestParams modifyParams = new RequestParams() ;
 			String apiPath = null;
 			
			switch (form) {
			case 0:
				apiPath="user/bindPhone.json";
				modifyParams.put("newPhone", phone) ;
				modifyParams.put("newValicode", code) ;
				if(!TextUtils.isEmpty(oldNum)){
					modifyParams.put("oldPhone", oldNum) ;
				}
				if(!TextUtils.isEmpty(oldCode)){
					modifyParams.put("oldValicode", oldCode) ;
				}
				break;
			case 1:
				apiPath="user/bindPhoneCheckOldVerify.json";
				modifyParams.put("oldValicode", code) ;
				break;
			case 2:
				apiPath="login/resetPwdCheckVerify.json";
				modifyParams.put("verifyCode", code) ;
				break;
			default:
				break;
			}
			 
			// The callback receives the phone and code together with the activity.
			httpManager.post(apiPath, modifyParams, new PhoneModifyCallback(this,phone,code)) ;
			
			break;
		case R.id.button:
			RequestParams verifyParams = new RequestParams() ;
			verifyParams.put("mobile", phone) ;
			// Flow 1 requests codes with type "4"; every other flow uses "3".
			if(form==1){
				verifyParams.put("type", "4") ;
			}else{
				verifyParams.put("type", "3") ;
			}
			
			httpManager.post("login/getValidateCode.json", verifyParams, new VerifyCodeCallback(this)) ;
			
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// smsTimer is null unless a countdown was started, so it is cancelled only when present,
		// which keeps it from running past the activity.
		if(smsTimer != null ) smsTimer.cancel() ;
	}
	
	@Override
	public EditText getCodeEdit() {
		// Exposes the code field to BaseSmsAct.
		return codeEdit;
	}

	@Override
	public Button getSendButton() {
		return null;
	}
}
