/*
 * Changes the login password through one of two flows, picked by the "form_forget" extra. Value 1
 * posts the phone number, verification code, new password and a fixed back type to the
 * set-new-password endpoint. Any other value posts only the code and the new password to the reset
 * endpoint. The phone and code come from the intent and are stored before super.onCreate runs.
 * Input is validated locally before any request, and a checkbox toggles plain-text display for all
 * three fields at once.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;

/**
 * 修改登录密码Activity
 *
 */
public class ModifyPwdAct extends BaseAct implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private LinearLayout oldPwdLayout;
	private CheckBox showPwdCheck;
	int form;
	private String phone;//手机号
	private String code;//验证码


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903468);
		Intent intent = getIntent();
		form=intent.getIntExtra("form_forget", 0);
		// The phone is read only for flow 1, the only branch that sends it; the code from "no" is
		// sent in both flows.
		if(form==1){
			phone = intent.getStringExtra("phone");
		}
		code = intent.getStringExtra("no");
		super.onCreate(savedInstanceState);
	}

	@Override
    protected void initViews() {
        super.initViews();
        titleView.setText("修改登录密码");
        setActionText("确定");
        actionButton.setTextColor(Color.parseColor("#DA372A"));
        oldPwdEdit = (EditText) findViewById(R.id.oldPwdEdit);
        newPwdEdit = (EditText) findViewById(R.id.newPwdEdit);
        confirmPwdEdit = (EditText) findViewById(R.id.confirmPwdEdit);
        oldPwdLayout = (LinearLayout) findViewById(R.id.oldPwdLayout);
        showPwdCheck = (CheckBox) findViewById(R.id.showPwdCheck);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        actionButton.setOnClickListener(this);
        showPwdCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        int oldLen = oldPwd.length();
        int newLen = newPwd.length();
 
        // Checks run in order and only the first failing one shows a toast; the old password is
        // required only while its row is visible.
        if(oldPwdLayout.isShown() && TextUtils.isEmpty(oldPwd)) {
            // 原密码为空，提示
            ToastUtils.showToast(this, "请输入原密码");
        } else if(TextUtils.isEmpty(newPwd)) {
            // 新密码为空，提示
            ToastUtils.showToast(this, "请输入新密码") ;
        } else if(!newPwd.equals(confirmPwd)) {
            ToastUtils.showToast(this, "两次输入密码不一致") ;
        }else if(oldPwdLayout.isShown() && (oldLen < 6 || oldLen > 18) || (newLen < 6 || newLen > 18)) {
            // 大于18或小于6位
            ToastUtils.showToast(this, "密码长度为6~18位");
        } else {
        	String apiPath = null;
        	RequestParams params = new RequestParams();
        	if(form==1){
        		params.put("number", phone) ;
            	params.put("verifyCode", code) ;
            	params.put("backType", "0") ;
            	params.put("password", newPwd) ;
            	apiPath = "login/setNewPwd.json";
        	}else{
        		params.put("verifyCode", code) ;
            	params.put("password", newPwd) ;
            	apiPath = "login/resetPwd.json";
        	}
        	HttpManager.getDefault().post(apiPath, params, new ModifyPwdCallback(this));
        }
    }

    /**
     * 显示/隐藏密码
     * @param button
     * @param isChecked
     */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Switches all three fields together, so they always agree on visibility.
		if(isChecked) {
			oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Changing the transformation method moves the cursor, so each field's cursor is put back
		// at the end of its text.
		oldPwdEdit.setSelection(oldPwdEdit.getText().length());
		newPwdEdit.setSelection(newPwdEdit.getText().length());
		confirmPwdEdit.setSelection(confirmPwdEdit.getText().length());
	}

	
	
	
	
}
