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

/**
 * Second edit step. It fills in prices, delivery type and dates from the PinShopInfo, then posts
 * one update with the title, description, pictures and deleted ids from the first step.
 */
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
			marketPriceEdit.setText(shopInfo.getMarketPrice() != null ? shopInfo.getMarketPrice().toString() : "");
			realPriceEdit.setText(shopInfo.getRealPrice().toString());
			priceUnitEdit.setText(shopInfo.getPriceUnit());
			goalCountEdit.setText(shopInfo.getGoalCount().toString());
			sendTypeIndex = shopInfo.getSendType() - 1;
			sendTypeText.setText(sendTypeNames[shopInfo.getSendType() - 1]);
			if (shopInfo.getSendType() == 1) {
				selfAddressRow.setVisibility(View.VISIBLE);
				selfAddressGroup.setVisibility(View.VISIBLE);
				selfAddressText.setText(shopInfo.getSelfAddress());
			} else {
				selfAddressRow.setVisibility(View.GONE);
				selfAddressGroup.setVisibility(View.GONE);
			}
			contactText.setText(shopInfo.getContectInfo());
			endDateLong = shopInfo.getEndDateLong();
			try {
				// If sendDate does not parse, sendDateLong keeps its previous value and the error
				// is only logged.
				sendDateLong = dateFormat.parse(shopInfo.getSendDate()).getTime();
			} catch (ParseException e) {
				Logger.log(e.toString());
			}
			endDateText.setText(displayFormat.format(new Date(endDateLong)));
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(endDateLong);
			endYear = cal.get(Calendar.YEAR);
			// Calendar.MONTH starts at zero, so January is 0.
			endMonth = cal.get(Calendar.MONTH);
			endDay = cal.get(Calendar.DAY_OF_MONTH);
			endHour = cal.get(Calendar.HOUR_OF_DAY);
			sendDateText.setText(displayFormat.format(new Date(sendDateLong)));
			cal = Calendar.getInstance();
			cal.setTimeInMillis(sendDateLong);
			sendYear = cal.get(Calendar.YEAR);
			sendMonth = cal.get(Calendar.MONTH);
			sendDay = cal.get(Calendar.DAY_OF_MONTH);
			sendHour = cal.get(Calendar.HOUR_OF_DAY);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.next) {
			if (validateInput()) {
				Intent intent = getIntent();
				String title = intent.getStringExtra("title");
				String desc = intent.getStringExtra("desc");
				ArrayList<String> pics = intent.getStringArrayListExtra("pics");
				ArrayList<String> delPicIds = intent.getStringArrayListExtra("delIds");
				RequestParams params = new RequestParams();
				params.put("contentId", String.valueOf(shopInfo.getId()));
				// Prices are typed with decimals and sent as whole hundredths. For example, 12.5
				// becomes "1250". Because of float rounding, 19.99 * 100 is 1998.9999, and %.0f
				// rounds it to "1999".
				params.put("realPrice", String.format("%1$.0f", Float.parseFloat(realPriceEdit.getText().toString()) * 100));
				if(!TextUtils.isEmpty(marketPriceEdit.getText())) {
					params.put("marketPrice", String.format("%1$.0f", Float.parseFloat(marketPriceEdit.getText().toString()) * 100));
				}
				params.put("goalCount", goalCountEdit.getText().toString());
				params.put("priceUnit", priceUnitEdit.getText().toString());
				params.put("sendType", String.valueOf(sendTypeIndex + 1));
				// isShown() is true only when the group and all its ancestors are visible. So
				// selfAddress is sent only for sendType 1.
				if(selfAddressGroup.isShown()) {
					params.put("selfAddress", selfAddressText.getText().toString());
				}
				params.put("endDate", dateFormat.format(new Date(endDateLong)));
				params.put("sendDate", dateFormat.format(new Date(sendDateLong)));
				params.put("contectInfo", contactText.getText().toString());
				params.put("title", title);
				params.put("desc", desc);
				// index starts at 1 and is incremented before use, so the first new picture is
				// sent as "picInfo2", the next as "picInfo3", and so on.
				int index = 1;
				// only pictures picked locally are uploaded; remote ones are already on the server
				for(String pic : pics) {
					if(!pic.startsWith("http://")) {
						Uri uri = Uri.parse(pic);
						Logger.log(uri.getPath());
						params.put("picInfo" + ++index, new File(uri.getPath()));
					}
				}
				// Ids are sent as one JSON array string, such as ["12","15"]. An empty list gives
				// "[]".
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
