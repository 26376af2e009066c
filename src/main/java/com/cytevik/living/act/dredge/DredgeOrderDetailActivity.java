/*
 * Shows one dredge order. onCreate takes the order id from the intent and fetches it from
 * "dredge/qryDredgeBillDetail.json". onDetailLoaded parses the response into bean, and showDetail
 * renders it. The status string, "1" to "5", decides which progress icons, lines and step texts
 * are highlighted, which status label and icon appear, and whether the action button is visible.
 * The action button uses the same status to cancel, pay or open an evaluation, and an evaluation
 * finishing with result code 1 reloads the detail. Tapping a picture opens a preview of all the
 * order's pictures.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.adapter.dredge.ImageListAdapter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DredgeOrderDetailActivity extends BaseAct implements View.OnClickListener,OnItemClickListener {
	
	private ImageView statusIcon1,statusIcon2,statusIcon3,statusIcon4,statusIcon5;
	private TextView typeDetailText,submitDateDetailText,billNoText,stepText1,stepText2,stepText3,stepText4;
	private TextView stepLine1,stepLine2,stepLine3,stepLine4,stepLine5,stepLine6,contentTitleText;
	private ImageView repairIcon;
	private TextView typeText,submitDateText,statusText,addressText,expectDateText,contentText,repairNameText,payAmountText;
	private RelativeLayout payLayout,amountLayout;
    private LinearListView picList;
    private Button orderActionButton;
    private String orderId;
    MyDredgeReserveBean bean;
    private View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup during the base class's
		// creation already finds this layout.
		setContentView(R.layout.act_dredge_order_detail);
		super.onCreate(savedInstanceState);
		// orderId must be read before loadOrShowDetail, which needs it to decide whether to fetch.
		initIntentData();
		loadOrShowDetail();
	}

	private void initIntentData() {
		orderId = getIntent().getStringExtra("id");
	}

	/**
	 * Fetches only while no bean is held and an id exists, and renders the held bean again when
	 * there is one. With neither, it does nothing. Both onCreate and initData call it.
	 */
	private void loadOrShowDetail(){
		if(bean == null && !TextUtils.isEmpty(orderId)){
			loadDetail(orderId);
		}else if(bean != null){
			showDetail(bean);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		View titleLayout = findViewById(R.id.title_bar);
		ImageButton backButton = (ImageButton) titleLayout.findViewById(R.id.header_left_first_btn);
		TextView titleText = (TextView) titleLayout.findViewById(R.id.header_title);
		backButton.setOnClickListener(this);
		titleText.setText(R.string.act_dredge_order_detail_title);

		// The four step icons, six step lines and four step texts sit inside the progress bar
		// view, so they are looked up under it. statusIcon5 and the rest come from the whole
		// layout.
		headerView = findViewById(R.id.progressed_bar);
		statusIcon1 = (ImageView) headerView.findViewById(R.id.iv_status_icon1);
		statusIcon2 = (ImageView) headerView.findViewById(R.id.iv_status_icon2);
		statusIcon3 = (ImageView) headerView.findViewById(R.id.iv_status_icon3);
		statusIcon4 = (ImageView) headerView.findViewById(R.id.iv_status_icon4);
		stepLine2 = (TextView) headerView.findViewById(R.id.text_step_line2);
		stepLine4 = (TextView) headerView.findViewById(R.id.text_step_line4);
		stepLine1 = (TextView) headerView.findViewById(R.id.text_step_line1);
		stepLine3 = (TextView) headerView.findViewById(R.id.text_step_line3);
		stepLine5 = (TextView) headerView.findViewById(R.id.text_step_line5);
		stepLine6 = (TextView) headerView.findViewById(R.id.text_step_line6);
		stepText1 = (TextView) headerView.findViewById(R.id.text_step1);
		stepText2 = (TextView) headerView.findViewById(R.id.text_step2);
		stepText3 = (TextView) headerView.findViewById(R.id.text_step3);
		stepText4 = (TextView) headerView.findViewById(R.id.text_step4);

		statusIcon5 = (ImageView) findViewById(R.id.iv_status_icon5);
		repairIcon = (ImageView) findViewById(R.id.iv_repair_header);
		typeText = (TextView) findViewById(R.id.tv_order_type);
		submitDateText = (TextView) findViewById(R.id.tv_order_submit_date);
		statusText = (TextView) findViewById(R.id.tv_order_status);
		addressText = (TextView) findViewById(R.id.tv_order_address);
		expectDateText = (TextView) findViewById(R.id.tv_expect_date);
		contentText = (TextView) findViewById(R.id.tv_order_content);
		repairNameText = (TextView) findViewById(R.id.tv_repair_name);
		payAmountText = (TextView) findViewById(R.id.tv_pay_amount);

		typeDetailText = (TextView) findViewById(R.id.tv_order_type_detail);
		submitDateDetailText = (TextView) findViewById(R.id.tv_order_submit_date_detail);
		billNoText = (TextView) findViewById(R.id.tv_order_num);
		contentTitleText = (TextView) findViewById(R.id.tv_order_content_title);
		payLayout = (RelativeLayout) findViewById(R.id.pay_rl);
		amountLayout = (RelativeLayout) findViewById(R.id.pay_amount_rl);
		picList = (LinearListView) findViewById(R.id.lv_picList);
		orderActionButton = (Button) findViewById(R.id.header_second_btn);
}

	@Override
	protected void initListeners() {
		super.initListeners();
		picList.setOnItemClickListener(this);
		orderActionButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(LinearListView parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ShopPreViewAct.class);
		// Passes the order's full picture list with the tapped position as "num", so the preview
		// starts at the tapped picture and allows download.
		intent.putStringArrayListExtra("pics", (ArrayList<String>)bean.getPicInfo());
		intent.putExtra("num", position);
		intent.putExtra("showDownload", true);
		startActivity(intent);
	}

	/**
	 * Requests the order detail by id; DredgeOrderDetailCallback receives the response along with
	 * this activity.
	 */
	private void loadDetail(String id){
		RequestParams param = new RequestParams();
		param.put("id", id);
		HttpManager.getDefault().request(HttpMethod.GET, "dredge/qryDredgeBillDetail.json", param,
				new DredgeOrderDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_first_btn:
			goBack(v);
			break;
		case R.id.header_second_btn:
			// Status "1" cancels. Status "2" opens DredgePayActvity with the bean's id when a pay
			// amount exists, and cancels otherwise. Status "3" opens the evaluation screen with
			// the whole bean under request code 1. Any other status does nothing. showDetail hides
			// this button for statuses "1", "3", "4", "5" and for "2" without an amount.
			if(bean!=null){
				String status = bean.getStatus();
				if(status.equals("1")){
					cancelDredge();
				}else if(status.equals("2")){
					if(!TextUtils.isEmpty(bean.getPayAmount())){
						orderActionButton.setText(R.string.act_dredge_pay);
                        Intent intent = new Intent();
                        intent.setClass(this, DredgePayActvity.class);
                        intent.putExtra("dredge_id", bean.getId());
                        startActivity(intent);
					}else{
						orderActionButton.setText(R.string.act_dredge_cancel);
						cancelDredge();
					}
				}else if(status.equals("3")){
                    Intent intent = new Intent();
                    intent.setClass(this, DredgeEvaluateActvity.class);
                    intent.putExtra("dredge_bean", bean);
                    startActivityForResult(intent, 1);
                }
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // The switch is on resultCode, not requestCode, so any returning screen that reports
	    // result 1 triggers a fresh load of orderId.
	    switch (resultCode) {
	        case 1:
	        	loadDetail(orderId);
	            break;
	        default:
	            break;
	    }
	}

	@Override
	protected void initData() {
		loadOrShowDetail();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Parses the raw response text into bean and renders it. If parsing fails, the error is
	 * logged, bean is not replaced, and the screen keeps its previous state.
	 */
	final void onDetailLoaded(String data) {
		try{
			bean = JSON.parseObject(JSON.parseObject(data).toString(), MyDredgeReserveBean.class);
			showDetail(bean);
		}catch(Exception ex){
			Logger.log("parse json data error");
		}
	}

	/**
	 * Each status branch sets only the views it needs and never resets the others, so a render
	 * relies on the layout defaults for anything the branch does not touch. Status "1" lights
	 * steps 1-2, "2" steps 1-3, and "3" and "5" all four; "4" greys every step text and recolours
	 * the bar; an unknown status lights only the first icon. For example, status "2" with
	 * payAmount "12.5" shows the amount row as "¥12.50" and a visible red pay button.
	 */
	void showDetail(MyDredgeReserveBean bean){
		try{
			String status = bean.getStatus();
			// The button colour is reset to sky blue on every render, so only the status "2" pay
			// case ends up red.
			orderActionButton.setTextColor(getResources().getColor(R.color.skyblue));
			if(status.equals("1")){
				payLayout.setVisibility(View.GONE);
				amountLayout.setVisibility(View.GONE);
				statusIcon1.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine2.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine1.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon2.setImageResource(R.drawable.icon_dredge_step_enable);
				statusIcon5.setBackgroundResource(R.color.dredge_step_bar_enable);
				stepText1.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText2.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				Drawable drawable= getResources().getDrawable(R.drawable.icon_dredge_status_submit);
				// setCompoundDrawables draws a drawable using its own bounds, so each status icon
				// gets a 30 by 30 pixel box before it is attached.
				drawable.setBounds(0, 0, 30, 30);
				statusText.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
				statusText.setCompoundDrawables(drawable, null, null, null);
				statusText.setText(R.string.dredge_reserve_submited);
				orderActionButton.setText(R.string.act_dredge_cancel);
				orderActionButton.setVisibility(View.GONE);
			}else if(status.equals("2")){
				statusIcon1.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine1.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon2.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine2.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine4.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine3.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon3.setImageResource(R.drawable.icon_dredge_step_enable);
				statusIcon5.setBackgroundResource(R.color.dredge_step_bar_enable);
				stepText1.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText2.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText3.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				Drawable drawable= getResources().getDrawable(R.drawable.icon_dredge_orange_medal);
				drawable.setBounds(0, 0, 30, 30);
				statusText.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				statusText.setCompoundDrawables(drawable, null, null, null);
				statusText.setText(R.string.dredge_reserve_accept);
				if(!TextUtils.isEmpty(bean.getPayAmount())){
					amountLayout.setVisibility(View.VISIBLE);
					orderActionButton.setText(R.string.act_dredge_pay);
					orderActionButton.setTextColor(getResources().getColor(R.color.store_text_red));
					orderActionButton.setVisibility(View.VISIBLE);
				}else{
					amountLayout.setVisibility(View.GONE);
					orderActionButton.setText(R.string.act_dredge_cancel);
					orderActionButton.setVisibility(View.GONE);
				}
			}else if(status.equals("3")){
				statusIcon1.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine1.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon2.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine2.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine4.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine3.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon3.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine5.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine6.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon4.setImageResource(R.drawable.icon_dredge_step_enable);
				statusIcon5.setBackgroundResource(R.color.dredge_step_bar_enable);
				stepText1.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText2.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText3.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText4.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				Drawable drawable= getResources().getDrawable(R.drawable.icon_dredge_status_step);
				drawable.setBounds(0, 0, 30, 30);
				statusText.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
				statusText.setCompoundDrawables(drawable, null, null, null);
				statusText.setText(R.string.dredge_reserve_complete);
				orderActionButton.setVisibility(View.GONE);//隐藏按钮
				orderActionButton.setText(R.string.act_dredge_clean);
				orderActionButton.setVisibility(View.GONE);
			}else if(status.equals("4")){
				payLayout.setVisibility(View.GONE);
				amountLayout.setVisibility(View.GONE);
				statusIcon5.setBackgroundResource(R.color.main_first_text);
				Drawable drawable= getResources().getDrawable(R.drawable.icon_dredge_order_cancel);
				drawable.setBounds(0, 0, 30, 30);
				statusText.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
				statusText.setCompoundDrawables(drawable, null, null, null);
				statusText.setText(R.string.dredge_reserve_cancel);
				orderActionButton.setVisibility(View.GONE);
				stepText1.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
				stepText2.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
				stepText3.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
				stepText4.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
			}else if(status.equals("5")){
				statusIcon1.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine1.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon2.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine2.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine4.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine3.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon3.setImageResource(R.drawable.icon_dredge_step_enable);
				stepLine5.setBackgroundResource(R.color.dredge_step_unenable);
				stepLine6.setBackgroundResource(R.color.dredge_step_unenable);
				statusIcon4.setImageResource(R.drawable.icon_dredge_step_enable);
				statusIcon5.setBackgroundResource(R.color.dredge_step_bar_enable);
				stepText1.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText2.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText3.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				stepText4.setTextColor(getResources().getColor(R.color.dredge_step_text_enable));
				Drawable drawable= getResources().getDrawable(R.drawable.icon_dredge_status_step);
				drawable.setBounds(0, 0, 30, 30);
				statusText.setTextColor(getResources().getColor(R.color.dredge_step_text_unenable));
				statusText.setCompoundDrawables(drawable, null, null, null);
				statusText.setText(R.string.dredge_reserve_complete);
				orderActionButton.setVisibility(View.GONE);
			}else{
				statusIcon1.setImageResource(R.drawable.icon_dredge_step_enable);
			}
			typeText.setText(bean.getType());
			submitDateText.setText(bean.getSubmitDate());
			addressText.setText(bean.getAddress());
			expectDateText.setText(bean.getExpectDate());
			repairNameText.setText(bean.getRepairName());
			ImageLoader.getInstance().displayImage(bean.getRepairUrl(), repairIcon);
			// formatAmount throws on a non-numeric amount; the catch below then skips every field
			// set after this line.
			payAmountText.setText("¥"+formatAmount(bean.getPayAmount()));
			typeDetailText.setText(bean.getType());
			submitDateDetailText.setText(bean.getSubmitDate());
			billNoText.setText(bean.getBillNo());
			String content = bean.getContent();
			// An empty content hides only its text; the content title is hidden further down only
			// when the pictures are also missing.
			if(TextUtils.isEmpty(content)){
				contentText.setVisibility(View.GONE);
			}else{
				contentText.setText(bean.getContent());
			}
			List<String> picInfo = bean.getPicInfo();
			if(picInfo!=null && picInfo.size()>0){
				picList.setVisibility(View.VISIBLE);
				picList.setAdapter(new ImageListAdapter(this, bean.getPicInfo()));
			}else{
				picList.setVisibility(View.GONE);
			}
			
			if(TextUtils.isEmpty(content) && (picInfo ==null || picInfo.size() ==0) ){
				contentTitleText.setVisibility(View.GONE);
			}
		}catch(Exception ex){
			Logger.log("show dredge bean error");
		}
		
	}
	
	 /**
	  * Formats an amount with at least one integer digit, exactly two decimals and no grouping:
	  * "12.5" gives "12.50", "3.14159" gives "3.14", and null or empty gives "0.00".
	  */
	 private String formatAmount(String s){
			if(TextUtils.isEmpty(s)){
				return "0.00";
			}
	        DecimalFormat df = new DecimalFormat("########0.00");   
	        return df.format(Double.parseDouble(s));   
	 }

	 /**
	  * Posts a cancel for the intent's orderId, not bean's id, with an empty "CancelDesc";
	  * OrderStatusCallback receives the result along with this activity.
	  */
	 private void cancelDredge(){
		 RequestParams param = new RequestParams();
		 param.put("id", orderId);
		 param.put("CancelDesc", "");
		 HttpManager.getDefault().post("dredge/cancelDredge.json", param,
				 new OrderStatusCallback(this));
	 }
	
}
