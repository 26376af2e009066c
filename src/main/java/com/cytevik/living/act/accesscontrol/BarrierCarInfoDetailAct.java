/*
 * Shows one car's details from the serialized CarInfo in the "carinfo" extra. The monthcard flag
 * chooses which detail fragment fills the container and the color of the two dividers. The same
 * CarInfo is passed on to the payment and parking record screens when their buttons are clicked.
 * If the extra is missing or is not a CarInfo, no fragment, text or click handler is set up.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.nineoldandroids.view.ViewHelper;

import java.io.Serializable;

/**车辆信息（凭证信息）详情页面
 */
public class BarrierCarInfoDetailAct extends SwipeBackActivity implements
		View.OnClickListener {
	/**
	 * Starts as an empty CarInfo and is replaced by the intent's value in onCreate.
	 */
	private CarInfo carInfo = new CarInfo();

	protected void bindClickListeners() {
		findViewById(R.id.barrier_car_detail_bill).setOnClickListener(this);
		findViewById(R.id.barrier_car_detail_driving).setOnClickListener(this);
	}
	
	protected void showCarInfo() {
		TextView textView;
		
		textView = (TextView) findViewById(R.id.barrier_car_detail_num);
		textView.setText(carInfo.getPlatenumber());
		
		textView = (TextView) findViewById(R.id.barrier_car_detail_address);
		textView.setText(carInfo.getGroupbuildingName());
		ViewHelper.setAlpha(textView, 0.75f);
		
		// A null monthcard counts as false, so both this color and the fragment choice in onCreate
		// fall back to the non-monthcard case.
		int statusColorId = carInfo.getMonthcard() != null && carInfo.getMonthcard() ? 2130838300 : R.color.gray_999999;
		int statusColor   = getResources().getColor(statusColorId);
		findViewById(R.id.barrier_car_info_divider0).setBackgroundColor(statusColor);
		findViewById(R.id.barrier_car_info_divider1).setBackgroundColor(statusColor);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.barrier_car_info_detail_layout);
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Serializable data = intent.getSerializableExtra("carinfo");
		// instanceof also rejects a null extra, which leaves the page without content.
		if (data instanceof CarInfo) {
			carInfo = (CarInfo) data;
			
			if (carInfo.getMonthcard() != null && carInfo.getMonthcard() == true) {
				FragmentManager manager = getSupportFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				FragmentCarDetailRegular fragmentCarDetailRegular = new FragmentCarDetailRegular(carInfo);
				transaction.replace(R.id.barrier_car_info_fragment, fragmentCarDetailRegular);
				transaction.commit();
			}else {
				FragmentManager manager = getSupportFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				FragmentCarDetailTemp fragmentCarDetailTemp = new FragmentCarDetailTemp(carInfo);
				transaction.replace(R.id.barrier_car_info_fragment, fragmentCarDetailTemp);
				transaction.commit();
			}
		
			showCarInfo();
			
			// Buttons are wired only after a valid CarInfo has been loaded, so their clicks
			// forward that object.
			bindClickListeners();
		}
		
	}

	@Override
	public void onClick(View v) {
		Class<?> clazz = null;
		switch (v.getId()) {
		case R.id.barrier_car_detail_bill:// 缴费记录		
			clazz = BarrierPaymentRecordAct.class;			
			break;
		case R.id.barrier_car_detail_driving:// 行驶记录			
			clazz = BarrierParkingRecordAct.class;
			break;
		default:
		}
		// clazz stays null for any other view id, so nothing is started.
		if (clazz != null) {
			Intent searchIntent = new Intent(getApplicationContext(),clazz);
			searchIntent.putExtra("carinfo", carInfo);
			startActivity(searchIntent);
		}
	}

}
