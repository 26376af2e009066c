/*
 * Registration screen that first requests an SMS code and then submits the account. The get-code
 * button is enabled only while the phone field passes FormValidator; tapping it posts the number
 * with type 0, and RegisterCodeCallback handles the reply. The register button checks the
 * agreement box, the sent-code flag, the code and the password before posting the data to
 * login/regist.json with RegisterCallback. The terms link opens ServiceTermsAct without a from
 * extra, which that screen reads as 0.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.SmsCodeTimer;
import com.cytevik.living.util.ToastUtils;

public class RegisterAct extends BaseSmsAct implements TextWatcher,
        View.OnClickListener {

    Button getCodeButton;
    EditText phoneEdit;

    private EditText codeEdit;
    /**
     * Cancelled in onDestroy when non-null, so the countdown is stopped along with the screen.
     */
    SmsCodeTimer requestTask;
    /**
     * Registration is refused while this is false. This class only reads it, so it must be set to
     * true by other code in the package.
     */
    boolean codeSent = false;
    /**
     * Taken from the isFromDredge extra; it stays false when the extra is absent.
     */
    boolean fromDredge = false;
    private LinearLayout formLayout;
    private EditText inviteEdit;
    private LinearLayout protocolLayout;
    private CheckBox agreeCheck;
    private TextView termsText;
    private EditText passwordEdit;
    private Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readDredgeFlag();
        setContentView(R.layout.act_register);
        super.onCreate(savedInstanceState);
        AppUtils.hideKeyboard(this);
    }

    /**
     * Any exception while reading the intent is swallowed, leaving fromDredge at its default
     * false.
     */
    private void readDredgeFlag() {
        try {
            Intent intent = getIntent();
            fromDredge = intent.getBooleanExtra("isFromDredge", false);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.register);
        formLayout = (LinearLayout) findViewById(R.id.listview_layout);
        phoneEdit = (EditText) formLayout.findViewById(R.id.etPhoneNum);
        codeEdit = (EditText) formLayout.findViewById(R.id.etCode);
        inviteEdit = (EditText) findViewById(R.id.et_invite);
        getCodeButton = (Button) formLayout.findViewById(R.id.btnGetCode);
        protocolLayout=(LinearLayout) findViewById(R.id.protocol_layout);
        agreeCheck=(CheckBox) findViewById(R.id.cb_agree);
        termsText=(TextView) findViewById(R.id.tv_terms);
        protocolLayout.setVisibility(View.VISIBLE);
        passwordEdit=(EditText) findViewById(R.id.et_password);
        registerButton=(Button) findViewById(R.id.btn_register);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListeners() {
        actionButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(this);
        termsText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three fields are read on every click, including the terms link, though only the
        // register branch uses them.
        String code = codeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String password=passwordEdit.getText().toString();
        switch (v.getId()) {
            case R.id.tv_terms:
                Intent intent =new Intent(this,ServiceTermsAct.class);
                startActivity(intent);
                break;
            case R.id.btnGetCode:
                // No check happens here beyond the button being enabled by onTextChanged; the
                // mobile number is sent as typed.
                RequestParams params = new RequestParams();
                params.put("mobile", phone);
                params.put("type", "0");
                HttpManager.getDefault().post("login/getValidateCode.json",
                        params, new RegisterCodeCallback(this));
                break;
            case R.id.btn_register:
                // The checks run in this order and stop at the first failure, each with its own
                // toast. The phone number itself is not re-validated at this point.
                if (!agreeCheck.isChecked()) {
                    ToastUtils.showToast(this,"必须同意邻家汇服务协议,才能做下一步操作");
                    return;
                }
                if (!codeSent) {
                    ToastUtils.showToastById(this, R.string.please_get_valid_code_first);
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, getString(R.string.please_input, getString(R.string.validate_code)));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, getString(R.string.please_input, "密码"));
                    return;
                }
                // The bounds are inclusive: 6 and 14 characters pass, while 5 or 15 are rejected.
                if (password.length() < 6 || password.length() > 14) {
                    ToastUtils.showToast(this, "密码长度为6~14位");
                    return;
                }
                RequestParams registerParams = new RequestParams();
                registerParams.put("regType", "0");
                registerParams.put("mobile", phone);
                registerParams.put("verifyCode", code);
                // Every registration carries the device info from AppUtils.getDeviceInfo.
                registerParams.put("deviceId", AppUtils.getDeviceInfo(this));
                registerParams.put("password", password);
                // 邀请号
                if (!AppUtils.isEmptyOrNullText(inviteEdit.getText().toString())) {
                    registerParams.put("inviteNo",
                            inviteEdit.getText().toString());
                }
                HttpManager.getDefault().post("login/regist.json",
                        registerParams, new RegisterCallback(this));
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluated on every edit, so the button turns off as soon as the text stops matching
        // FormValidator.isPhoneNumber.
        getCodeButton.setEnabled(FormValidator.isPhoneNumber(s.toString()));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public EditText getCodeEdit() {
        return codeEdit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public Button getSendButton() {
        return null;
    }
}
