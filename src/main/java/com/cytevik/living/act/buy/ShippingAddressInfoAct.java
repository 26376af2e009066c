/*
 * Shows a form for adding a new delivery address or editing an existing one, chosen by the integer
 * "form" extra, where 0 means new. In edit mode the passed "info" address fills the fields and
 * supplies the id, target type and target id that are sent back on save. Tapping the address opens
 * ChoseCity with request code 1, and a result code of 2 rebuilds the address text from the
 * returned parts. Saving checks the fields, then posts to either the add or the update endpoint
 * with a ShippingAddressSaveCallback.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

/**
 * 新增/编辑收货地址界面
 */
public class ShippingAddressInfoAct extends BaseAct implements View.OnClickListener {
	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView addressText;
	private ShippingAdress shippingAddress;
	/**
	 * 0 for a new address and anything else for editing; it is read once in onCreate.
	 */
	private int formMode;
	/**
	 * Stays null in new mode, so every read of it is guarded by a formMode test first.
	 */
	private String targetType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_shipping_address_info);
		// nameEdit, phoneEdit and addressText are assigned only in initViews, so they must already
		// be set when super.onCreate returns, because the edit branch below reads them.
		super.onCreate(savedInstanceState);

		formMode = getIntent().getIntExtra("form", 0);
		if (formMode == 0) {// 新增的地址
			titleView.setText("新增地址");
		} else {// 编辑地址
			titleView.setText("编辑地址");
			shippingAddress = (ShippingAdress) getIntent().getSerializableExtra("info");
			nameEdit.setText(shippingAddress.getUserName());
			phoneEdit.setText(shippingAddress.getUserPhone());
			// Area and detail are joined into one text, and a later save sends that whole text as
			// addressDetail with an empty addressArea.
			addressText.setText(shippingAddress.getAddressArea() + shippingAddress.getAddressDetail());
		addressText.setTextColor(getResources().getColor(R.color.light_gray2));

		targetType = shippingAddress.getTargetType();
		Logger.log(targetType);
        // Type "1" turns the address blue, and such an address also cannot be picked again, since
        // the address click is ignored for it.
        if(targetType.equals("1")){
		addressText.setTextColor(getResources().getColor(R.color.title_blue));

        }

		}

		setActionText("保存");
		AppUtils.showKeyboard(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		nameEdit = (EditText) findViewById(R.id.name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		addressText = (TextView) findViewById(R.id.address_text);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		actionButton.setOnClickListener(this);
		addressText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:// 保存
			String userName = nameEdit.getText().toString();
			String userPhone = phoneEdit.getText().toString();
			String address = addressText.getText().toString();
			if (TextUtils.isEmpty(userName)) {
				ToastUtils.showToast(this, "收货人不能为空");
				break;
			}
			if (TextUtils.isEmpty(userPhone)) {
				ToastUtils.showToast(this, "手机号码不能为空");
				break;
			}
			// A phone must start with 1 and have exactly 11 characters; e.g. "13812345678" passes,
			// while "2381234567" fails both tests. Other characters are not checked.
			if (!userPhone.startsWith("1") || !(userPhone.length() == 11)) {
				ToastUtils.showToast(this, "手机号码格式有误");
				break;
			}
			// The text "收货地址" counts as no address at all.
			if (TextUtils.isEmpty(address) || "收货地址".equals(address)) {
				ToastUtils.showToast(this, "收货地址不能为空");
				break;
			}
			RequestParams params = new RequestParams();
			// A new address is always sent as type "2" and as the default; an edit keeps the
			// loaded type and id, and adds targetId only for type "1".
			if (formMode == 0) {
				params.put("targetType", "2");  // 1：小区地址；2：新增地址
				params.put("isDefault", "1");// 默认地址
				params.put("userName", userName);
				params.put("userPhone", userPhone);
				params.put("addressArea", "");
				params.put("addressDetail", address);
				request("ebuy/addDeliveryAddress.json", params);
			} else {
				params.put("targetType", targetType);// 1：小区地址；2：新增地址
				if(targetType.equals("1")){

				params.put("targetId", shippingAddress.getTargetId());// 目标Id
				}
				params.put("id", shippingAddress.getId());
				params.put("isDefault", "1");// 默认地址
				params.put("userName", userName);
				params.put("userPhone", userPhone);
				params.put("addressArea", "");
				params.put("addressDetail", address);
				request("ebuy/updDeliveryAddress.json", params);
			}
			break;
		case R.id.address_text:  // 收货地址
			// Opens the picker for a new address and for an edit whose type is not "1". In new
			// mode the first test short-circuits, so the null targetType is never read.
			if (formMode == 0 || (formMode != 0 && !targetType.equals("1"))) {
				Intent intent = new Intent(this, ChoseCity.class);
				intent.putExtra("from", 3);
				startActivityForResult(intent, 1);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Switches on the result code, not the request code, so only a result of 2 changes the
		// address.
		switch (resultCode) {
		case 2:// 选择小区
			String city = intent.getStringExtra("city");
			String bloclName = intent.getStringExtra("bloclName");
			String gbName = intent.getStringExtra("gbName");
			String buildStr = intent.getStringExtra("buildStr");
			String unitName = intent.getStringExtra("unitName");
			String roomStr = intent.getStringExtra("roomStr");
			// Parts are joined with no separator except dashes before the room and, when present,
			// before the unit. E.g. building "3", unit "2" and room "501" end in "3-2-501";
			// without a unit they end in "3-501".
			if(AppUtils.isEmptyOrNullText(unitName))
				addressText.setText(city + bloclName + gbName + buildStr + "-" + roomStr);	

			else
				addressText.setText(city + bloclName + gbName + buildStr + "-" + unitName + "-" + roomStr);	
			addressText.setTextColor(getResources().getColor(R.color.light_gray2));

			break;
		}
	}

	private void request(String url, RequestParams params) {
		HttpManager.getDefault().post(url, params, new ShippingAddressSaveCallback(this));
	}

	@Override
	protected void initData() {

	}
}
