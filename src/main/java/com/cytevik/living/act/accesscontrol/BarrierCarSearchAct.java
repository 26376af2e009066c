/*
 * Form screen that collects a name, plate number, phone number and an SMS code, asks the server to
 * send the code, and posts all four fields to access/bindCar.json. Text watchers react to edits in
 * the fields, and getCodeEdit gives SmsCodeReceiver the field to fill. A single loading popup is
 * created on first use and shown while the request runs. CarSearchCallback receives the reply to
 * the post, and SmsCodeCallback receives the reply to the code request.
 */
package com.cytevik.living.act.accesscontrol;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.RegisterType;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseSmsAct;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.SmsCodeTimer;
import com.cytevik.living.widget.AutoDismissPopup;
import com.cytevik.living.widget.ClearEditText;
import com.cytevik.living.widget.DialogUtils;

/**车辆信息（凭证信息）查询页面
 */

public class BarrierCarSearchAct extends BaseSmsAct implements View.OnClickListener {

	private final boolean enabled = true;
	/**
	 * 提交按钮
	 */
	Button submitButton;
	/**
	 * 车牌姓名输入框。
	 */
	private ClearEditText plateNameEdit;
	/**
	 * 车牌号输入框。
	 */
	private ClearEditText plateNumEdit;
	/**
	 * loading动画效果
	 */
	private AutoDismissPopup loadingDialog;

	/**
	 * 用于监听表单字段变化
	 */
	private final TextWatcher formWatcher = new FormTextWatcher(this);
	/**
	 * 用于监听手机号码输入框字段变化
	 */
	private final TextWatcher phoneWatcher = new PhoneTextWatcher(this);
	/**
	 * 手机号码输入区域
	 */
	View phoneLayout;
	/**
	 * Both fields sit inside the shared phone-entry layout and are looked up through phoneLayout
	 * rather than the activity root.
	 */
	EditText phoneEdit;
	EditText captchaEdit;
	
	/**
	 * 手机号码
	 */
	String phoneNum;
	
	/**
	 * 获取短信验证码倒计时器
	 */
	SmsCodeTimer countdownTimer;

	public BarrierCarSearchAct() {
	}

	/**
	 * 关闭提示“加载中”的浮动窗口
	 */
	public final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 判断表单是否合法（验证码、手机号等）
	 */
	final boolean isFormValid() {
		// All four checks must pass: a non-empty name and plate, a code accepted by
		// isFourDigitCode and a phone number accepted by isPhoneNumber, so a three-digit code
		// makes the form invalid.
		return !TextUtils.isEmpty(plateNameEdit.getText())
				&& !TextUtils.isEmpty(plateNumEdit.getText())
				&& FormValidator.isFourDigitCode(captchaEdit.getText().toString())
				&& FormValidator.isPhoneNumber(phoneEdit.getText().toString());
	}

	@Override
	public EditText getCodeEdit() {
		return captchaEdit;
	}

	@Override
	protected void initData() {
		// The loading popup is shown before the post, and dismissLoading closes it again.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("realname", plateNameEdit.getText().toString());
		params.put("platenum", plateNumEdit.getText().toString());
		params.put("cellphone", phoneEdit.getText().toString());
		params.put("captcha", captchaEdit.getText().toString());
		HttpManager.getDefault().post("access/bindCar.json", params,
				new CarSearchCallback(this));
	}

	@Override
	public Button getSendButton() {
		// Returning null tells SmsCodeReceiver that there is no button to reveal after a code
		// arrives.
		return null;
	}

	@Override
	protected void initListeners() {
		// The base setup runs first; then the phone field gets its own watcher, and the other
		// three fields share formWatcher.
		super.initListeners();
		phoneEdit.addTextChangedListener(phoneWatcher);
		captchaEdit.addTextChangedListener(formWatcher);
		plateNameEdit.addTextChangedListener(formWatcher);
		plateNumEdit.addTextChangedListener(formWatcher);
	}

	@Override
	protected void initViews() {
		super.initViews();

		phoneLayout = findViewById(R.id.car_search_phone_entrance);
		phoneEdit = (EditText) phoneLayout.findViewById(R.id.com_input_phone);
		captchaEdit = (EditText) phoneLayout.findViewById(R.id.com_input_captcha);
		((Button) phoneLayout.findViewById(R.id.com_btn_captcha))
				.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.barrier_car_search_submit);
		submitButton.setOnClickListener(this);

		plateNameEdit = (ClearEditText) findViewById(R.id.barrier_car_search_name);
		plateNumEdit = (ClearEditText) findViewById(R.id.barrier_car_search_num);

		((TextView) findViewById(R.id.com_tv_title_center))
				.setText(R.string.car_verify_page_title_carsearch);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.barrier_car_search_submit:// 点击查询

			String plateName = plateNameEdit.getText().toString();
			String plateNum = plateNumEdit.getText().toString();
			// Only the name and plate are checked here; the phone and code are sent to the server
			// as typed.
			if (TextUtils.isEmpty(plateName) || TextUtils.isEmpty(plateNum)) {
				Logger.log("请填写姓名、车牌号");
				showToast("请填写姓名、车牌号");
				break;
			}
			initData();
			break;
		
		case R.id.com_btn_captcha:// 发送短信验证码
			// An empty phone field stops the request with a toast; the number's format is not
			// checked here.
			if (TextUtils.isEmpty(phoneEdit.getEditableText().toString())) {
				showToast(getResources().getString(
						R.string.please_enter_phone_number));
				break;
			}

			final Button captchaButton = (Button) v;

			RequestParams params = new RequestParams();
			params.put("mobile", phoneEdit.getText().toString());
			// The type sends this code request as a BIND_CAR one.
			params.put("type", RegisterType.BIND_CAR.toString());
			HttpManager.getDefault().post("login/getValidateCode.json", params,
					new SmsCodeCallback(this, captchaButton));

			break;
		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.barrier_car_search_layout);
		super.onCreate(savedInstanceState);
		// 初始化数据
		Intent intent = getIntent();
		// Null when the starting intent carries no "phonenum" extra.
		phoneNum = intent.getStringExtra("phonenum");
		

	}

	/**
	 * Builds a new dialog on each call; its ok and cancel buttons get separate listeners, each
	 * given this activity and the dialog.
	 */
	final void showCaptchaDialog() {
		Dialog dialog = DialogUtils.createDialog(this, R.layout.dialog_carsearch_desc);
		dialog.show();
		View root = dialog.getWindow().getDecorView();
		root.findViewById(R.id.car_search_desc_ok).setOnClickListener(
				new DialogDismissListener(this, dialog));
		root.findViewById(R.id.car_search_desc_cancel).setOnClickListener(
				new CancelDialogListener(this, dialog));
	}

	/*
	 * 显示loading界面
	 */
	public void showLoading() {
		// The popup is built once and reused, so later calls only show it again. While it shows,
		// key presses go to SearchKeyListener, and touches outside it do not cancel it.
		if (loadingDialog == null) {
			View loadingView = LayoutInflater.from(this).inflate(
					R.layout.overlay_loading, null);
			loadingDialog = new AutoDismissPopup(this, loadingView);
			loadingDialog.setOnKeyListener(new SearchKeyListener(this));
			loadingDialog.setCanceledOnTouchOutside(false);

			TextView loadingText = (TextView) loadingView
					.findViewById(R.id.overlay_loading);
			ImageView loadingImage = (ImageView) loadingView
					.findViewById(R.id.overlay_loading_img);
			loadingText.setText(R.string.loading_hint);
			loadingImage.setBackgroundResource(R.drawable.ease_loading_data);
		}

		loadingDialog.show();
	}
	
}
