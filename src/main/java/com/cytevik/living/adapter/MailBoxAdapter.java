/*
 * Binds mailbox messages to rows: the title, the full time, a date-only time, an optional picture,
 * optional content text and a clickable view that opens the message details. The from value given
 * at construction reaches that details screen through MailBoxClickListener, which reads this
 * adapter's context and from fields.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MailBoxAdapter extends ListDataAdapter<MailBoxMsg> {
	
	/**
	 * Parses the item time so that dateFormat can reprint it with only its year-month-day part.
	 */
	SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	Context context;
	
	/**
	 * Stays 0 when the constructor that takes a layout id is used.
	 */
	int from;
    
	public MailBoxAdapter(Context context, int itemLayoutId, List<MailBoxMsg> objects) {
		super(context, itemLayoutId, objects);
		this.context = context;
	}

	public MailBoxAdapter(Context context, List<MailBoxMsg> objects, int from) {
		this(context, R.layout.item_mailbox, objects);
		this.from = from;
	}

	@Override
	protected void convert(ViewHolder holder, MailBoxMsg item, int position) {
		try {
			// The chained calls run in order, so the title and full time are already set if the
			// parse fails. The failure is logged and only the date-only text is skipped.
			holder.setText(R.id.item_mailbox_title_tv, item.getTitle())
				.setText(R.id.item_mailbox_time_tv2, item.getTime())
				.setText(R.id.item_mailbox_time_tv1, dateFormat.format(dateTimeFormat.parse(item.getTime())));
		} catch (ParseException e) {
			Logger.log(e.toString());
		}
		// Both branches set visibility, so each row's picture and content fields depend only on
		// its own message.
		if (TextUtils.isEmpty(item.getPicUrlAll())) {
			holder.setVisible(R.id.item_mailbox_img_iv, false);
		} else {
			holder.setVisible(R.id.item_mailbox_img_iv, true)
				.loadImage(R.id.item_mailbox_img_iv, item.getPicUrlAll());
		}
		if (TextUtils.isEmpty(item.getContent())) {
			holder.setVisible(R.id.item_mailbox_content_tv, false);
		} else {
			holder.setVisible(R.id.item_mailbox_content_tv, true)
				.setText(R.id.item_mailbox_content_tv, item.getContent());
		}
		holder.setOnClickListener(R.id.item_mailbox_clk_tv, new MailBoxClickListener(this, item));
	}

}
