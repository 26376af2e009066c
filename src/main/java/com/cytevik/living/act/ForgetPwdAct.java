/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, then
 * submits the phone and code for checking. The send button is enabled only while the phone field
 * holds a valid number. The code request goes to ForgetPwdCodeCallback, and the check goes to
 * ForgetPwdVerifyCallback, which also receives the phone and code. The next step is refused until
 * codeSent is true, and countDownHelper, when set, is cancelled on destroy.
 */
package com.cytevik.living.act;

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

/**
 * 找回密码
 */
public class ForgetPwdAct extends BaseSmsAct implements View.OnClickListener, TextWatcher {
    // 发送验证码
    Button sendCodeButton;

    // 手机号码
    EditText phoneEdit;
    // 验证码
    private EditText codeEdit;

    // 表单布局
    private LinearLayout formLayout;

    /**
     * Countdown helper; it may stay null, so onDestroy checks it first.
     */
    SmsCodeTimer countDownHelper;

    private HttpManager requestClient = HttpManager.getDefault();

    // 是否已发送过验证码
    boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.forget_pwd);
        super.onCreate(savedInstanceState);

        // Opens the soft keyboard as the screen appears.
        AppUtils.showKeyboard(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setActionText("下一步");
        titleView.setText("找回密码");

        formLayout = (LinearLayout) findViewById(R.id.form_layout);
        phoneEdit = (EditText) formLayout.findViewById(R.id.edit_mobile);
        codeEdit = (EditText) formLayout.findViewById(R.id.edit_code);
        sendCodeButton = (Button) formLayout.findViewById(R.id.btn_send_code);
        // Stays disabled until a valid phone number is typed.
        sendCodeButton.setEnabled(false);
    }

    @Override
    protected void initListeners() {
        actionButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on every edit, so deleting a digit disables sending again.
        sendCodeButton.setEnabled(FormValidator.isPhoneNumber(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        switch (v.getId()) {
            case R.id.btn_action:
                // Checks run in order: a code must have been requested, then entered; only then is
                // the check request sent.
                if (!codeSent) {
                    ToastUtils.showToastById(this, R.string.code_not_sent);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this,
                        getString(R.string.input_hint, getString(R.string.code)));
                } else {
                    // 手机号、验证码设置
                    RequestParams params = new RequestParams();
                    params.put("number", phone);
                    params.put("verifyCode", code);
                    params.put("backType", "0");
                    // The callback gets the phone and code as they were at the moment of sending.
                    requestClient.post("login/doForgetPwd.json", params,
                        new ForgetPwdVerifyCallback(this, phone, code));
                }
                break;
            case R.id.btn_send_code:
                RequestParams params = new RequestParams();
                params.put("mobile", phone);
                params.put("type", "1");
                requestClient.post("login/getValidateCode.json", params,
                    new ForgetPwdCodeCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it no longer runs after the activity is destroyed.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public EditText getCodeEdit() {
        // Gives BaseSmsAct access to the code field.
        return codeEdit;
    }

    @Override
    public Button getSendButton() {
        return null;
    }
}
