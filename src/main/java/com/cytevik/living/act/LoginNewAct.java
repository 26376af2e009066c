/*
 * Logs the user in through one of several routes. Each route ends in a request whose reply is
 * handled by its own callback class. A single form switches between password mode and code mode,
 * and in code mode passwordEdit holds the SMS code. WeChat sign-in leaves the app and comes back
 * through the static instance and onNewIntent. QQ runs tencentAuth.login, then fetchQqUserInfo,
 * then registerThirdParty. The callbacks share codeSent, helper and the loading cover with this
 * screen.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.RegisterType;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.SmsCodeTimer;
import com.cytevik.living.util.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

/**
 * The login screen every gate opens (also under the names LoginAct and LoginByIdAct of its
 * callbacks): phone and password (LoginByIdCallback), phone and SMS code (NewLoginCallback), or
 * WeChat/QQ sign-in, whose profile goes to login/regist.json (NewUserLoginCallback).
 * WXEntryActivity hands the WeChat code back through onNewIntent.
 */
public class LoginNewAct extends BaseAct implements View.OnClickListener {

	// the open login screen, so WXEntryActivity returns the WeChat code here
	public static LoginNewAct instance;

	EditText phoneEdit;
	// the password, or the SMS code in code mode
	EditText passwordEdit;
	Button codeButton;
	/**
	 * The countdown on codeButton. It is null until one is started, and onDestroy cancels it.
	 */
	SmsCodeTimer helper;
	// code login waits for it
	boolean codeSent;
	RequestParams params;
	View contentLayout;
	ScrollView scrollView;
	// the bottom of the form (KeyboardLayoutListener)
	int scrollTargetY;
	// true while logging in by SMS code
	private boolean codeLogin;
	private TextView switchText;

	/**
	 * tencentAuth runs the QQ login, and qqApi checks the session and supplies the token for the
	 * profile request.
	 */
	private Tencent tencentAuth;
	private QQAuth qqApi;
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate. BaseAct runs initViews only when a decor
		// view exists, and without it titleView would be null on the next lines.
		setContentView(R.layout.act_login_new);
		super.onCreate(savedInstanceState);
		// Replaces any earlier login screen as the target for WXEntryActivity.
		instance = this;
		titleView.setText("登录");
		qqApi = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// Registration must happen before the WeChat button's sendReq in onClick.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// Starts in password mode. This also sets the field's hint and input type, which the
		// layout does not decide.
		showPasswordLogin();
	}

	@Override
	protected void initViews() {
		super.initViews();
		scrollView = (ScrollView) findViewById(R.id.login_scroll);
		contentLayout = findViewById(R.id.login_content);
		phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.login_password_edit);
		codeButton = (Button) findViewById(R.id.login_code_btn);
		switchText = (TextView) findViewById(R.id.login_switch_tv);
	}

	@Override
	protected void initListeners() {
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		phoneEdit.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		switchText.setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_forget_tv).setOnClickListener(this);
		findViewById(R.id.login_wx_btn).setOnClickListener(this);
		findViewById(R.id.login_qq_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is trimmed but the password or code is not, so spaces in it are sent as typed.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		switch (v.getId()) {
		case R.id.login_phone_edit:
		case R.id.login_password_edit:
			// keep the form above the soft keyboard
			scrollView.postDelayed(new ScrollToBottomRunnable(this), 300);
			break;
		case R.id.login_switch_tv:
			if (codeLogin) {
				showPasswordLogin();
			} else {
				showCodeLogin();
			}
			break;
		case R.id.login_code_btn:
			// Only emptiness is checked here. The phone format is left to the server.
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(this, getString(R.string.please_input, "手机号"));
				return;
			}
			RequestParams codeParams = new RequestParams();
			codeParams.put("mobile", phone);
			codeParams.put("type", RegisterType.PHONE.toString());
			// NewSmsCodeCallback handles the reply to this request.
			HttpManager.getDefault().post("login/getValidateCode.json", codeParams, new NewSmsCodeCallback(this));
			break;
		case R.id.login_btn:
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(this, getString(R.string.please_input, "手机号"));
				return;
			}
			// The checks run in order: phone, then code requested (code mode only), then the field
			// filled. For example, in code mode with a phone and typed digits but no code
			// requested, the "get code first" toast shows.
			if (codeLogin && !codeSent) {
				ToastUtils.showToastById(this, R.string.please_get_valid_code_first);
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast(this, getString(R.string.please_input, codeLogin ? getString(R.string.validate_code) : "密码"));
				return;
			}
			RequestParams loginParams = new RequestParams();
			loginParams.put("mobile", phone);
			loginParams.put("deviceId", AppUtils.getDeviceInfo(this));
			if (codeLogin) {
				// a first code login registers the phone (NewLoginCallback)
				loginParams.put("verifyCode", password);
				// Both modes post to the same doLogin.json with mobile and deviceId. Only the key
				// of the second value (verifyCode or password) and the callback differ.
				HttpManager.getDefault().post("login/doLogin.json", loginParams, new NewLoginCallback(this));
			} else {
				loginParams.put("password", password);
				HttpManager.getDefault().post("login/doLogin.json", loginParams, new LoginByIdCallback(this));
			}
			break;
		case R.id.login_register_tv:
			startActivity(new Intent(this, RegisterAct.class));
			break;
		case R.id.login_forget_tv:
			startActivity(new Intent(this, ForgetPwdAct.class));
			break;
		case R.id.login_wx_btn:
			// WeChat returns this state with the result. The code then comes back through
			// WXEntryActivity to onNewIntent.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "cn_jfq_living";
			wxApi.sendReq(req);
			break;
		case R.id.login_qq_btn:
			// An existing QQ session is logged out first, so the login starts from no session.
			if (qqApi.isSessionValid()) {
				qqApi.logout(this);
			}
			// The cover stays up through the QQ steps. fetchQqUserInfo hides it itself when no
			// valid session exists.
			showLoading();
			tencentAuth.login(this, "all", new NewQqLoginListener(this));
			break;
		}
	}

	/**
	 * Phone and SMS code: the second field takes the code, the code button shows.
	 */
	public void showCodeLogin() {
		codeLogin = true;
		passwordEdit.setText("");
		passwordEdit.setHint(R.string.validate_code);
		passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeButton.setVisibility(View.VISIBLE);
		switchText.setText(R.string.login_by_password);
	}

	/**
	 * Phone and password.
	 */
	public void showPasswordLogin() {
		codeLogin = false;
		passwordEdit.setText("");
		passwordEdit.setHint(R.string.login_password_hint);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		codeButton.setVisibility(View.GONE);
		switchText.setText(R.string.login_by_code);
	}

	/**
	 * Asks QQ for the profile of the signed-in user; NewQqUserInfoListener then logs in.
	 */
	final void fetchQqUserInfo(RequestParams params) {
		// Without a valid session there is no token to request a profile with, so the flow stops
		// here and only the cover is hidden.
		if (qqApi != null && qqApi.isSessionValid()) {
			new UserInfo(this, qqApi.getQQToken()).getUserInfo(new NewQqUserInfoListener(this, params));
		} else {
			hideLoading();
		}
	}

	/**
	 * Logs in (and registers at the first time) with the WeChat or QQ account.
	 */
	final void registerThirdParty(RequestParams params) {
		HttpManager.getDefault().post("login/regist.json", params, new NewUserLoginCallback(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String code = intent.getStringExtra("code");
		// An intent with no code or an empty code is ignored.
		if (!TextUtils.isEmpty(code)) {
			String requestUrl = String.format(
					"https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
					"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
			// NewWxAuthCallback handles the token reply.
			HttpManager.getDefault().get(HttpMethod.GET, requestUrl, new NewWxAuthCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// helper is null when no countdown was ever started.
		if (helper != null) {
			helper.cancel();
		}
		// Cleared only if it still points here, so destroying an older login screen leaves a newer
		// one reachable.
		if (instance == this) {
			instance = null;
		}
	}
}
