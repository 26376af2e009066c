/*
 * Builds MyRepairListAct's content from a repair info response. On success it hides the title bar,
 * parses a RepairInfo and inflates one of two layouts into activity.container. If getIsEnable is
 * true, it builds a tab strip over a pager of repair lists and a visible empty button. Otherwise
 * it builds a single card with the doorplate text, a support count, and a support button whose
 * state follows getIsSupport. Every view it finds is stored on the activity, and the activity is
 * the click listener in both branches. On failure it restores the title bar and refresh layout and
 * shows a toast.
 */
package com.cytevik.living.act.property;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.property.RepairInfo;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

class RepairInfoCallback extends ResponseCallback<String> {

	final MyRepairListAct activity;

	RepairInfoCallback(MyRepairListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);
		if(result != null){
			activity.titleBar.setVisibility(View.GONE);
			// If parsing yields null, no layout is inflated and the title bar stays hidden.
			activity.repairInfo = JSON.parseObject(result, RepairInfo.class);
			if(activity.repairInfo != null){
				if(activity.repairInfo.getIsEnable()){
					// The layout is inflated without a parent and is only attached to
					// activity.container after the branch, so each branch just has to assign
					// placeholderView.
					activity.placeholderView = LayoutInflater.from(activity).inflate(R.layout.view_tab_bar, null);
					activity.emptyText.setText("我的报修");
					activity.emptyButton.setText("预约报修");
					activity.emptyButton.setVisibility(View.VISIBLE);
					// The activity itself handles this click, and bottomLayout's click in the
					// other branch, so it must implement View.OnClickListener.
					activity.emptyButton.setOnClickListener(activity);
					activity.pagerAdapter = new RepairPagerAdapter(activity, activity.getSupportFragmentManager());
					activity.viewPager = (LockViewPager) activity.placeholderView.findViewById(R.id.viewpager);
					activity.viewPager.setAdapter(activity.pagerAdapter);
					// Gives a 2 dp gap between pages, converted to pixels for the device density.
					activity.viewPager.setPageMargin(AppUtils.dipToPx(activity, 2.0F));

					activity.tabStrip = (PagerSlidingTabStrip) activity.placeholderView.findViewById(R.id.tabstrip);
					activity.tabStrip.setTextColorResource(R.drawable.selector_text_orage_gray);
					// The strip is bound only after setAdapter, so the pager already has its
					// adapter when the strip reads it.
					activity.tabStrip.setViewPager(activity.viewPager);
				}else{
					activity.placeholderView = LayoutInflater.from(activity).inflate(R.layout.act_other_repair, null);
					activity.emptyText.setText("报修");
					activity.emptyButton.setVisibility(View.GONE);
					activity.repairTitleText = (TextView) activity.placeholderView.findViewById(R.id.tv_repair_title);
					activity.repairTimeText = (TextView) activity.placeholderView.findViewById(R.id.tv_repair_time);
					activity.repairStatusText = (TextView) activity.placeholderView.findViewById(R.id.tv_repair_status);
					activity.repairContentText = (TextView) activity.placeholderView.findViewById(R.id.tv_repair_content);
					activity.contentLayout = (LinearLayout) activity.placeholderView.findViewById(R.id.ll_content);
					activity.footerLayout = (LinearLayout) activity.placeholderView.findViewById(R.id.ll_footer_id);
					activity.bottomLayout = (LinearLayout) activity.placeholderView.findViewById(R.id.ll_bottom_id);
					activity.bottomLayout.setOnClickListener(activity);
					
					activity.repairTitleText.setText(activity.doorplateInfo);
					// A null total is formatted as 0 instead of passing null into the format
					// string.
					if(activity.repairInfo.getTotalSupportCount() == null){
						activity.repairContentText.setText(activity.getResources().getString(R.string.text_repair_upload_pic_format, 0));
					}else{
						activity.repairContentText.setText(activity.getResources().getString(R.string.text_repair_upload_pic_format, activity.repairInfo.getTotalSupportCount()));
					}
					// A room the user already supported gets a disabled bottom layout, so it
					// cannot be tapped again. The status text is hidden and the label reads "已支持"
					// in the support colour. An unsupported room stays enabled and shows "支持".
					if(activity.repairInfo.getIsSupport()){
						activity.bottomLayout.setEnabled(false);
						activity.repairStatusText.setVisibility(View.GONE);
						activity.repairTimeText.setTextColor(activity.getResources().getColor(R.color.text_support));
						activity.repairTimeText.setText("已支持");
					}else{
						activity.bottomLayout.setEnabled(true);
						activity.repairStatusText.setVisibility(View.VISIBLE);
						activity.repairTimeText.setTextColor(activity.getResources().getColor(R.color.text_not_support));
						activity.repairTimeText.setText("支持");
					}
				}
				activity.container.addView(activity.placeholderView);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		// No content view is added on failure; the refresh layout is what stays visible.
		activity.titleBar.setVisibility(View.VISIBLE);
		activity.refreshLayout.setVisibility(View.VISIBLE);
		activity.emptyText.setText("报修");
		ToastUtils.showToastById(activity, R.string.prompt_error_net_2);
	}
}
