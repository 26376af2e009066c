package com.cytevik.living.act.property;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.MailBoxAdapter;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.widget.pulltorefresh.library.a_2;

import java.util.List;

class AnnouncementListCallback extends com.cytevik.living.a.b.d<String> {
	final AnnouncementFragment fragment;
	
	AnnouncementListCallback(AnnouncementFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.cytevik.living.a.g<String> response) {
		// Called first on both paths so the pull-to-refresh view is reset whatever the outcome.
		fragment.refreshListView.d();
		fragment.loadingView.setVisibility(View.GONE);
		
		String result = ResultParser.parseResult(response, fragment.mailBoxAct);
		if (result != null) {
			JSONObject jsonObject = JSON.parseObject(result);
			
			/** 公告列表 **/
			List<MailBoxMsg> messageList = JSONArray.parseArray(jsonObject.getString("list"), MailBoxMsg.class);
			
			// Page 1 replaces the list and its adapter. Later pages append to the current adapter
			// and to messages.
			if (fragment.page == 1) {
				fragment.messages.clear();
				fragment.messages = messageList;
				fragment.adapter = new MailBoxAdapter(fragment.mailBoxAct, messageList, 1);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.addAll2(messageList);
				fragment.messages.addAll(messageList);
			}
			
			// With more pages, pulling up is enabled as well as down. Otherwise only pull-down
			// stays.
			if (jsonObject.getBooleanValue("hasNext")) {
				fragment.refreshListView.setMode(a_2.BOTH);
			} else {
				fragment.refreshListView.setMode(a_2.PULL_DOWN_TO_REFRESH);
			}
			// The JSON keys and field names are paired as written: signStatus into isLoading,
			// haveSummon into hasMore.
			fragment.isLoading = jsonObject.getBooleanValue("signStatus");
			fragment.hasMore = jsonObject.getBooleanValue("haveSummon");
			
			if (!fragment.messages.isEmpty()) {
				fragment.bottomBar.setVisibility(View.GONE);
			} else {
				// The bottom bar shows only for an empty list when isLoading is false. hasMore
				// then disables the button.
				if (!fragment.isLoading) {
					fragment.bottomBar.setVisibility(View.VISIBLE);
					if (fragment.hasMore) {
						fragment.supportButton.setEnabled(false);
						fragment.supportButton.setText(R.string.mail_have_support);
					} else {
						fragment.supportButton.setEnabled(true);
						fragment.supportButton.setText(R.string.mail_support_now);
					}
				}
			}
			
			
			// An empty connectInfo falls back to a fixed default in the support text.
			fragment.title = jsonObject.getString("connectInfo");
			fragment.supportCountView.setText(
					fragment.getString(R.string.mail_support_count, 
							(TextUtils.isEmpty(fragment.title) 
								? "http://www.community-app.example/oos/" 
										: fragment.title)));
		}
	}

	@Override
	public void a(com.cytevik.living.a.d.l error, String errorMsg) {
		fragment.refreshListView.d();
		// Only a first-page failure shows the retry layout. Later-page failures just end the
		// refresh.
		if (fragment.page == 1) {
			fragment.loadingView.setVisibility(View.VISIBLE);
			fragment.supportLayout.setVisibility(View.VISIBLE);
		}
		
	}

}
