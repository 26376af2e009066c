/*
 * Shows a two-tab notice screen. An announcement fragment and a mailbox fragment sit in a
 * LockViewPager, with a PagerSlidingTabStrip as the tab bar. The two overrides show and hide the
 * progress dialog created in onCreate, and each is guarded against repeated calls.
 */
package com.cytevik.living.act;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.property.AnnouncementFragment;
import com.cytevik.living.fragment.MailBoxFragMent;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

public class MyMailBoxAct extends SwipeBackActivity {

	LockViewPager viewPager;
	/**
	 * These arrays are static, so all instances share them and each onCreate replaces both
	 * fragments. Titles match the fragments by index: 0 is announcements and 1 is system messages.
	 */
	static final Fragment[] fragments = new Fragment[2];
	static final String[] titles = new String[]{"物业公告","系统消息"};
	private MailBoxPagerAdapter adapter;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.a_my_mail_box);
		super.onCreate(savedInstanceState);

		View titleLayout=findViewById(R.id.title_layout);
		titleView=(TextView)titleLayout.findViewById(R.id.title_text);
		titleView.setText("看公告");
		viewPager = (LockViewPager) findViewById(R.id.view_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.page_indicator);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("召唤ing...");
		
		fragments[0] = AnnouncementFragment.newInstance();
		fragments[1] = MailBoxFragMent.newInstance(3);
		adapter = new MailBoxPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// Tab text colours come from a selector drawable, so selected and unselected tabs look
		// different.
		tabStrip.setTextColorResource(R.drawable.sl_tab_text);
		tabStrip.setViewPager(viewPager);
	}

	private ProgressDialog progressDialog;
	PagerSlidingTabStrip tabStrip;

	@Override
	public void showLoadingDialog() {
		// Skips showing the dialog when it is already visible or the activity is finishing,
		// because showing a dialog on a finishing activity can fail with a bad window token.
		if (progressDialog != null && !progressDialog.isShowing()
				&& !this.isFinishing()) {
			progressDialog.show();
		}
	}

	@Override
	public void dismissLoadingDialog() {
		// Dismisses only a visible dialog, so extra calls do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
