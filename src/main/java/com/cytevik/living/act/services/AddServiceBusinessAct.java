/*
 * First step of adding a shop: it collects the shop type (preset from the Intent), name, area,
 * address and phone. Tapping the area text opens ChoseProvinceAct, and its result fills areaId and
 * the area label. Submit checks the fields in a fixed order and shows a toast for the first empty
 * one. Otherwise it passes all values to AddServiceBusinessNextAct, and when that page returns
 * result code 2, this one closes too. Back always asks for confirmation.
 */
package com.cytevik.living.act.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseProvinceAct;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;

/**
 * 添加业务
 * <p>Description: 添加商家页面</p>
 * 
 * @ClassName: AddServiceBusinessAct
 */
public class AddServiceBusinessAct extends BaseAct implements View.OnClickListener {
	private TextView typeNameView;
	private EditText nameEdit;
	private TextView areaView;
	private EditText addressEdit;
	private EditText phoneEdit;
	private LinearLayout submitLayout;
	
	private String defaultTypeName;
	/**
	 * "-1" marks that no shop type was chosen, and submit refuses it.
	 */
	private String defaultTypeId;
	/**
	 * Set only from ChoseProvinceAct's result; while null or empty, submit is blocked.
	 */
	private String areaId;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.act_add_service_business);
		super.onCreate(arg0);
		Intent intent = getIntent();
		defaultTypeName = intent.getStringExtra("defaultTypeName");
		defaultTypeId = intent.getStringExtra("defaultTypeId");
		// typeNameView is assigned only in initViews, so this line relies on super.onCreate having
		// run initViews already.
		typeNameView.setText(defaultTypeName);
	}

	@Override
	protected void initViews() {
		super.initViews();
		typeNameView = (TextView) findViewById(R.id.tv_type_name);
		nameEdit = (EditText) findViewById(R.id.et_name);
		areaView = (TextView) findViewById(R.id.chose_cateory_txt);
		addressEdit = (EditText) findViewById(R.id.et_shop_address);
		phoneEdit = (EditText) findViewById(R.id.shop_phone_edt);
		submitLayout = (LinearLayout) findViewById(R.id.llyt_next);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		areaView.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.chose_cateory_txt:
			it = new Intent(this, ChoseProvinceAct.class);			
			// The result comes back in onActivityResult, which matches it by result code 1.
			startActivityForResult(it, 1);
			break;
			
		case R.id.llyt_next:
			// Only the first failing check is reported, in this order: type, name, area, address,
			// phone.
			if (defaultTypeId.equals("-1")) {
				ToastUtils.showToast(this, "店铺类型不能为空");
			} else if (TextUtils.isEmpty(nameEdit.getText().toString())) {
				ToastUtils.showToast(this, "店铺名称不能为空");
			} else if (TextUtils.isEmpty(areaId)) {
				ToastUtils.showToast(this, "所在地区不能为空");
			} else if (TextUtils.isEmpty(addressEdit.getText().toString())) {
				ToastUtils.showToast(this, "详细地址不能为空");
			} else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				ToastUtils.showToast(this, "店铺电话不能为空");
			} else {
				// These extra keys, including the spelling supplyContectInfo, are the ones
				// AddServiceBusinessNextAct reads in its onCreate.
				it = new Intent(this, AddServiceBusinessNextAct.class);
				it.putExtra("supplyTypeId", defaultTypeId);
				it.putExtra("supplyName", nameEdit.getText().toString());
				it.putExtra("addressBlockId", areaId);
				it.putExtra("addressDetail", addressEdit.getText().toString());
				it.putExtra("supplyContectInfo", phoneEdit.getText().toString());
				startActivityForResult(it, 2);
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch uses resultCode, not requestCode: 1 carries a picked area, and 2 means the
		// next step has finished.
		switch (resultCode) {
		case 1:
			areaId = data.getStringExtra("areaId");
			// Province, city and area names are joined with no separator.
			areaView.setText(data.getStringExtra("provinceName")
							+ data.getStringExtra("cityName")
							+ data.getStringExtra("areaName"));
			break;
			
		case 2:
			// Closing here means that finishing the second step also leaves this form.
			finish();
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void goBack(View view) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// Shown on every back press, even when the form is untouched; the dialog's listeners
		// decide whether to leave.
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.loading_dialog, true);
		dialog.setMessage(getString(R.string.edit_no_complete));
		dialog.setConfirmButton(getString(R.string.yes), new AddServiceBusinessExitListener(this, dialog));
		dialog.setCancelButton(getString(R.string.no), new AddServiceBusinessDismissListener(this, dialog));
		dialog.show();
	}
	
}
