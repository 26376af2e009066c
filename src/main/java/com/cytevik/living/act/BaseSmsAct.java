package com.cytevik.living.act;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * Base of the screens that send an SMS verification code. While the screen lives, an incoming
 * code SMS is written into its code field (SmsCodeReceiver); the screens run the countdown on
 * the send button themselves with SmsCodeTimer.
 */
public abstract class BaseSmsAct extends BaseAct {

	private SmsCodeReceiver smsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		smsReceiver = new SmsCodeReceiver(this);
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	/**
	 * The code field the receiver fills, or null while the screen has none.
	 */
	public abstract EditText getCodeEdit();

	/**
	 * The button the receiver shows once the code is filled in, or null.
	 */
	public abstract Button getSendButton();

}
