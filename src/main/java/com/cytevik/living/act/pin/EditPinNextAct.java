/*
 * Second step of editing a pin. It prefills price, unit, goal count, send type, pickup address,
 * contact and both dates from PinShopInfo into the parent's fields. The dates are stored as millis
 * and split calendar fields. On submit, after the parent's validateInput passes, it merges the
 * first step's extras with these values into one update request. That request is posted to
 * pinyipin/updLaunchConent.json with EditPinNextCallback. Any other click goes to the parent.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EditPinNextAct extends AddNewPinNextAct {

	private PinShopInfo shopInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("修改拼单");
		headerText.setText("修改拼单信息");
		shopInfo = (PinShopInfo) getIntent().getSerializableExtra("shopInfo");
		fillForm(shopInfo);
	}

	private void fillForm(PinShopInfo shopInfo) {
		if (shopInfo != null) {
			// The market price is optional, so a null value shows as an empty field.
			marketPriceEdit.setText(shopInfo.getMarketPrice() != null ? shopInfo.getMarketPrice().toString() : "");
			priceEdit.setText(shopInfo.getRealPrice().toString());
			unitEdit.setText(shopInfo.getPriceUnit());
			goalCountEdit.setText(shopInfo.getGoalCount().toString());
			// sendType is 1-based while selectedSendType is a 0-based index into SEND_TYPE_ITEMS.
			// Submit adds the 1 back.
			selectedSendType = shopInfo.getSendType() - 1;
			sendTypeText.setText(SEND_TYPE_ITEMS[shopInfo.getSendType() - 1]);
			// Only send type 1 shows the pickup address fields. Their visibility later decides
			// whether selfAddress is sent.
			if (shopInfo.getSendType() == 1) {
				selfAddressLayout.setVisibility(View.VISIBLE);
				selfAddressEdit.setVisibility(View.VISIBLE);
				selfAddressEdit.setText(shopInfo.getSelfAddress());
			} else {
				selfAddressLayout.setVisibility(View.GONE);
				selfAddressEdit.setVisibility(View.GONE);
			}
			contactEdit.setText(shopInfo.getContectInfo());
			endDateMillis = shopInfo.getEndDateLong();
			try {
				// If parsing fails, the error is only logged and sendDateMillis keeps whatever
				// value it held before.
				sendDateMillis = DATE_TIME_FORMAT.parse(shopInfo.getSendDate()).getTime();
			} catch (ParseException e) {
				Logger.log(e.toString());
			}
			endTimeText.setText(CHINESE_DATE_FORMAT.format(new Date(endDateMillis)));
			// Splits the end date into fields for the parent. Calendar.MONTH is zero-based, so
			// March is stored as 2.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(endDateMillis);
			endYear = cal.get(Calendar.YEAR);
			endMonth = cal.get(Calendar.MONTH);
			endDay = cal.get(Calendar.DAY_OF_MONTH);
			endHour = cal.get(Calendar.HOUR_OF_DAY);
			startTimeText.setText(CHINESE_DATE_FORMAT.format(new Date(sendDateMillis)));
			// The start fields are filled from the send date, not from any separate start time.
			cal = Calendar.getInstance();
			cal.setTimeInMillis(sendDateMillis);
			startYear = cal.get(Calendar.YEAR);
			startMonth = cal.get(Calendar.MONTH);
			startDay = cal.get(Calendar.DAY_OF_MONTH);
			startHour = cal.get(Calendar.HOUR_OF_DAY);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.pin_next_submit_button) {
			if (validateInput()) {
				Intent intent = getIntent();
				String title = intent.getStringExtra("title");
				String desc = intent.getStringExtra("desc");
				ArrayList<String> pics = intent.getStringArrayListExtra("pics");
				ArrayList<String> delPicIds = intent.getStringArrayListExtra("delIds");
				RequestParams params = new RequestParams();
				params.put("contentId", String.valueOf(shopInfo.getId()));
				// Entered prices are multiplied by 100 and printed with no decimals, so "12.5"
				// becomes "1250". %.0f rounds to the nearest value, so a float product such as
				// 1998.9999 becomes "1999".
				params.put("realPrice", String.format("%1$.0f", Float.parseFloat(priceEdit.getText().toString()) * 100));
				if(!TextUtils.isEmpty(marketPriceEdit.getText())) {
					params.put("marketPrice", String.format("%1$.0f", Float.parseFloat(marketPriceEdit.getText().toString()) * 100));
				}
				params.put("goalCount", goalCountEdit.getText().toString());
				params.put("priceUnit", unitEdit.getText().toString());
				params.put("sendType", String.valueOf(selectedSendType + 1));
				// isShown() is false when the field or any ancestor is hidden, so the address is
				// sent only for the send type that shows it.
				if(selfAddressEdit.isShown()) {
					params.put("selfAddress", selfAddressEdit.getText().toString());
				}
				params.put("endDate", DATE_TIME_FORMAT.format(new Date(endDateMillis)));
				params.put("sendDate", DATE_TIME_FORMAT.format(new Date(sendDateMillis)));
				params.put("contectInfo", contactEdit.getText().toString());
				params.put("title", title);
				params.put("desc", desc);
				// Because the index is pre-incremented, the first uploaded file goes under
				// picInfo2, the next under picInfo3, and so on.
				int index = 1;
				// only pictures picked locally are uploaded; remote ones are already on the server
				for(String pic : pics) {
					if(!pic.startsWith("http://")) {
						Uri uri = Uri.parse(pic);
						Logger.log(uri.getPath());
						// The picture string is parsed as a Uri, and its path is opened as the
						// File to upload.
						params.put("picInfo" + ++index, new File(uri.getPath()));
					}
				}
				// The deleted ids are sent as a JSON array string, for example ["12","15"], or []
				// when nothing was removed.
				params.put("delPicIds", JSON.toJSONString(delPicIds.toArray()));
				HttpManager.getDefault().post("pinyipin/updLaunchConent.json", params, new EditPinNextCallback(this));
			}
		} else {
			super.onClick(v);
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void goBack(View view) {
		finish();
	}
}
