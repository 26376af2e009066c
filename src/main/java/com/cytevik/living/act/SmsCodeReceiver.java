/*
 * Listens for incoming SMS broadcasts for a BaseSmsAct, rebuilds each message from its PDUs, and
 * copies a verification code found in a message body into the activity's code field. When the
 * activity also supplies a send button, that button is made visible once a code is filled in.
 */
package com.cytevik.living.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.View;

import com.cytevik.living.util.Logger;

class SmsCodeReceiver extends BroadcastReceiver {
	final BaseSmsAct activity;
	
	SmsCodeReceiver(BaseSmsAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Without a code field there is nowhere to put the code, so the broadcast is ignored.
		if (activity.getCodeEdit() == null) {
	        return;
	    }
	    if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
	        Bundle bundle = intent.getExtras();
	        if (bundle != null) {
	            Object[] pdus = (Object[]) bundle.get("pdus");
	            final SmsMessage[] message = new SmsMessage[pdus.length];
	            for (int i = 0; i < pdus.length; i++) {
	                message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
	            }
	            String addr;
	            String body;
	            // Each message part is checked on its own, so a later matching part overwrites a
	            // code set by an earlier one.
	            for (SmsMessage currentMessage : message) {
	                body = currentMessage.getMessageBody();
	                addr = currentMessage.getOriginatingAddress();
	                Logger.log(addr);
	                // the code is the text between "验证码（" and "）"
	                if (body.contains("验证码（")) {
						// The +4 skips the four-character marker. The first "）" after the marker
						// ends the code. E.g.
						// "验证码（1234）" gives "1234".
						int codeStart = body.indexOf("验证码（") + 4;
						String sCode = body.substring(codeStart,body.indexOf("）", codeStart));
						activity.getCodeEdit().setText(sCode);

						if (activity.getSendButton() != null) {
							activity.getSendButton().setVisibility(View.VISIBLE);
						}
					}
	            }
	        }
	    }
	}
}
