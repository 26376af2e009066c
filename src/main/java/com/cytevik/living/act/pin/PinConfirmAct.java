/*
 * Confirmation screen for joining a pin. It takes the PinShopInfo "info" and quantity "num" extras
 * and requests the default shipping address, with the reply going to PinConfirmAddressCallback. A
 * local broadcast receiver, registered in onCreate and unregistered in onDestroy, handles address
 * updates. Tapping the address area opens creating, listing or editing an address, depending on
 * address and hasDefaultAddress. Submit needs hasDefaultAddress, then posts the content id, count
 * and address id, with the reply going to PinConfirmSubmitCallback.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.buy.ShippingAddressInfoAct;
import com.cytevik.living.act.buy.ShippingAddressListAct;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;

public class PinConfirmAct extends BaseAct implements View.OnClickListener {

	View emptyView;

	private RelativeLayout addressLayout;
	TextView receiverText;
	TextView defaultTagText;
	TextView nameText;
	TextView phoneText;
	TextView addressText;

	ImageView productImage;
	TextView shopNameText;
	TextView priceText;
	TextView quantityText;
	TextView totalText;
	TextView deliveryText;
	TextView freightText;
	TextView discountText;
	TextView remarkText;

	private Button submitButton;

	PinShopInfo shopInfo;

	String count;

	ShippingAdress address;

	boolean hasDefaultAddress;

	/**
	 * Created with this activity at construction, so it exists before onCreate registers it.
	 */
	private ShippingAddressReceiver addressReceiver = new ShippingAddressReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_confirm_pin);
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.confirm_order);

		// LocalBroadcastManager delivers only broadcasts sent within this app's process.
		LocalBroadcastManager.getInstance(this).registerReceiver(addressReceiver,
				new IntentFilter("cn.fantasia.broad.updata.default.shipping"));

		shopInfo = (PinShopInfo) getIntent().getSerializableExtra("info");
		count = getIntent().getStringExtra("num");
		loadDefaultAddress();
	}

	@Override
	protected void initViews() {
		super.initViews();
		emptyView = findViewById(R.id.content_layout);
		addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
		receiverText = (TextView) findViewById(R.id.receiver_name);
		defaultTagText = (TextView) findViewById(R.id.default_tag);
		nameText = (TextView) findViewById(R.id.name);
		phoneText = (TextView) findViewById(R.id.phone);
		addressText = (TextView) findViewById(R.id.address);
		productImage = (ImageView) findViewById(R.id.product_image);
		shopNameText = (TextView) findViewById(R.id.product_name);
		priceText = (TextView) findViewById(R.id.price);
		quantityText = (TextView) findViewById(R.id.quantity);
		totalText = (TextView) findViewById(R.id.amount);
		deliveryText = (TextView) findViewById(R.id.delivery_type);
		freightText = (TextView) findViewById(R.id.freight_amount);
		discountText = (TextView) findViewById(R.id.discount_amount);
		remarkText = (TextView) findViewById(R.id.memo);
		submitButton = (Button) findViewById(R.id.submit);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		addressLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	// loads the user's default shipping address
	private void loadDefaultAddress() {
		RequestParams params = new RequestParams();
		// Sends no parameters. The response goes to PinConfirmAddressCallback.
		HttpManager.getDefault().post("ebuy/qryDeliveryAddressDetailDefault.json", params,
				new PinConfirmAddressCallback(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.address_layout:
				// With no address, a blank address form opens. With a default address, the address
				// list opens. With a non-default address, that address opens for editing with form
				// set to 1.
				if(address == null) {
					intent.setClass(this, ShippingAddressInfoAct.class);
				} else {
					if (hasDefaultAddress) {
						intent.setClass(this, ShippingAddressListAct.class);
					} else {
						intent.setClass(this, ShippingAddressInfoAct.class);
						intent.putExtra("form", 1);
						intent.putExtra("info", address);
					}
				}
				startActivity(intent);
				break;
			case R.id.submit:
				// Without a default address, the order is not sent and only a toast is shown.
				if(!hasDefaultAddress) {
					ToastUtils.showToastById(this, R.string.no_address_alert);
					return;
				}
				RequestParams params = new RequestParams();
				params.put("contentId", String.valueOf(shopInfo.getId()));
				params.put("count", count);
				// Uses the address currently held, which may have been replaced since the first
				// load.
				params.put("deliveryAddressId", address.getId());
				HttpManager.getDefault().post("pinyipin/confirmJoinContent.json", params,
					new PinConfirmSubmitCallback(this));
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (addressReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(addressReceiver);
		}
	}

	@Override
	protected void initData() {
		// Hides the base bottom bar and requests the default address again.
		bottomLayout.setVisibility(View.GONE);
		loadDefaultAddress();
	}
}
