/*
 * Countdown for an SMS code button: each tick shows the seconds left in the label, and the end
 * restores the label and re-enables both the button and the code input.
 */
package com.cytevik.living.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

public class SmsCodeTimer extends CountDownTimer{
	private Button button;
	private EditText codeInput;
	public SmsCodeTimer(long millisInFuture, long countDownInterval,EditText codeInput,Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.codeInput =codeInput;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division, so 59500 ms left shows 59.
		button.setText("获取验证码("+millisUntilFinished/1000+")");
		
	}

	@Override
	public void onFinish() {
		button.setText("获取验证码");
		button.setEnabled(true);
		codeInput.setEnabled(true);
	}
	
	public void cancelAndReset(){
		// cancel stops further ticks and onFinish; the enabled states of button and codeInput are
		// left as they are.
		this.cancel();
		button.setText("获取验证码");
	}
}
