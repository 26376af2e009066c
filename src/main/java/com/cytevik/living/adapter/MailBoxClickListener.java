/*
 * Opens the announcement details screen for one mailbox message. It passes the message id and the
 * adapter's from value as intent extras and starts the screen from the adapter's context.
 */
package com.cytevik.living.adapter;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.property.AnnouncementDetailsAct;
import com.cytevik.living.entity.MailBoxMsg;

class MailBoxClickListener implements View.OnClickListener {

	final MailBoxAdapter adapter;
	
	private final MailBoxMsg msg;
	
	MailBoxClickListener(MailBoxAdapter adapter, MailBoxMsg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AnnouncementDetailsAct.class);
		intent.putExtra("id", msg.getId());
		intent.putExtra("from", adapter.from);
		adapter.context.startActivity(intent);
	}

}
