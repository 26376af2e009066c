/*
 * Lists the reservations for one listing and lets the user confirm delivery. The id and the
 * "isShow" flag come from the intent. loadReservations posts the id, and
 * ReservationDetailsCallback fills in the count, the total and the list. The confirm tap posts the
 * id to confirmDeliveryOrder.json with ReservationCallback.
 */
package com.cytevik.living.act.pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.pin.ReservationDetailAdapter;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.linearlistview.LinearListView;

/**
 * 拼单预订列表
 */
public class ReservationDetailsAct extends BaseAct implements View.OnClickListener {

	View rootView;
	
	int pinId;
	
	private boolean isShow;
	
	TextView countView, totalView;
	LinearListView listView; 
	ReservationDetailAdapter adapter;
	
	private LinearLayout confirmLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pin_reservation_details);
		super.onCreate(savedInstanceState);
		pinId = getIntent().getIntExtra("id", 0);
		// isShow comes from getExt_deliverAble in PinInfoDetailsAct; when it is false the confirm
		// button is greyed and unclickable. A later setOnClickListener on this view would make it
		// clickable again, because on Android that call sets the view clickable.
		isShow =  getIntent().getBooleanExtra("isShow", false);
		if(isShow){
			confirmLayout.setClickable(true);
			confirmLayout.setBackgroundResource(R.drawable.btn_all_yellow_normal);
		}else{
			confirmLayout.setClickable(false);
			confirmLayout.setBackgroundResource(R.drawable.bg_btn_edit_gray_normal);
		}
        // Called with false, so the callback neither shows nor hides the progress indicator.
        loadReservations(false);
		titleView.setText("预定详情");
	}
	
	
	@Override
	protected void initViews() {
		super.initViews();
		// The callback hides this bottom_layout view on success and shows it, together with
		// bottomLayout, on failure.
		rootView = findViewById(R.id.bottom_layout);
		countView = (TextView) findViewById(R.id.reservation_details_count_text);
		totalView = (TextView) findViewById(R.id.reservation_details_total_text);
		listView = (LinearListView) findViewById(R.id.reservation_detail_list_view);
		listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.list_empty_view, null));
		confirmLayout = (LinearLayout) findViewById(R.id.reservation_details_confirm_btn);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		confirmLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reservation_details_confirm_btn: {
				
				RequestParams params = new RequestParams();
				params.put("contentId", String.valueOf(pinId));
				HttpManager.getDefault().post("pinyipin/confirmDeliveryOrder.json", params, new ReservationCallback(this));
				
				break;
			}
		}
	}

	public void loadReservations(final boolean show) {
		RequestParams params = new RequestParams();
		params.put("contentId", String.valueOf(pinId));
		HttpManager.getDefault().post("pinyipin/qryLaunchPinyipinReserveList.json", params, new ReservationDetailsCallback(this, show));
	}
	
	@Override
	protected void initData() {
		// Hides bottomLayout, which the callback shows on failure, and loads the list again.
		bottomLayout.setVisibility(View.GONE);
        loadReservations(false);
	}

}
