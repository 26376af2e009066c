/*
 * Order confirmation screen for a physical points gift: it takes the Shop passed in the intent,
 * requests the user's default shipping address, and lets the user pick or edit an address before
 * confirming. The address state lives in hasAddress and shippingAddress, which change after the
 * address request and through a local broadcast receiver that is registered in onCreate and
 * unregistered in onDestroy. The confirm button opens a confirmation dialog only once hasAddress
 * is true; the exchange itself runs from that dialog's confirm listener.
 */
package com.cytevik.living.act.integral;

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
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.buy.ShippingAddressInfoAct;
import com.cytevik.living.act.buy.ShippingAddressListAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.widget.ConfirmDialog;

/**
 * 积分商城礼品确认订单页面
 */
public class PhysicalConfirmAct extends BaseAct implements View.OnClickListener {

    /**
     * Created along with the activity, so it exists before onCreate registers it for the
     * default-address update broadcast.
     */
    private ShippingAddressReceiver addressReceiver = new ShippingAddressReceiver(
            this);

    /**
     * Package-private, so classes in this package can read and set the address state.
     */
    boolean hasAddress;
    Shop shop;
    ShippingAdress shippingAddress;

    private RelativeLayout addressLayout;
    TextView productNameText;
    TextView pointText;
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    ImageView productImage;
    TextView priceText;
    TextView countText;
    TextView totalText;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.physical_confirm);
        super.onCreate(savedInstanceState);
        titleView.setText("确认订单");

        // Listens for the default-shipping update action so that changes made in the address
        // screens reach this page; the action string must match the sender's exactly.
        LocalBroadcastManager.getInstance(this).registerReceiver(addressReceiver,
                new IntentFilter("cn.fantasia.broad.updata.default.shipping"));

        // The gift being confirmed; the dialog message reads its points price and name, so it must
        // be present in the info extra.
        shop = (Shop) getIntent().getSerializableExtra("info");
        loadDefaultAddress();
    }

    @Override
    protected void initViews() {

        super.initViews();

        addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
        productNameText = (TextView) findViewById(R.id.confirm_product_name_text);
        pointText = (TextView) findViewById(R.id.confirm_point_text);
        nameText = (TextView) findViewById(R.id.confirm_name_text);
        phoneText = (TextView) findViewById(R.id.confirm_phone_text);
        addressText = (TextView) findViewById(R.id.confirm_address_text);

        productImage = (ImageView) findViewById(R.id.product_image);
        priceText = (TextView) findViewById(R.id.product_name_text);
        countText = (TextView) findViewById(R.id.product_point_text);
        totalText = (TextView) findViewById(R.id.product_count_text);

        confirmButton = (Button) findViewById(R.id.confirm_button);
    }

    @Override
    protected void initListeners() {

        super.initListeners();

        addressLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Sends no parameters, and the response goes to ShippingAddressCallback with this activity;
     * onCreate and initData both call this, so one start can issue two requests.
     */
    private void loadDefaultAddress() {
        RequestParams params = new RequestParams();
        HttpManager.getDefault().post("ebuy/qryDeliveryAddressDetailDefault.json", params, new ShippingAddressCallback(this));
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
        bottomLayout.setVisibility(View.GONE);
        loadDefaultAddress();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.address_layout:
                // With no address object yet, the form opens empty so the user can create one.
                if (shippingAddress == null) {
                    intent.setClass(this, ShippingAddressInfoAct.class);
                } else {
                    // When hasAddress is set, the user picks from the address list; otherwise the
                    // known address is passed to the form in the info extra, with form set to 1.
                    if (hasAddress) {
                        intent.setClass(this, ShippingAddressListAct.class);
                    } else {
                        intent.setClass(this, ShippingAddressInfoAct.class);
                        intent.putExtra("form", 1);
                        intent.putExtra("info", shippingAddress);
                    }
                }
                startActivity(intent);
                break;

            case R.id.confirm_button:
                // Exchange is blocked until hasAddress is true: the toast asks for an address and
                // no dialog opens.
                if (!hasAddress) {
                    ToastUtils.showToastById(this, R.string.toast_physical_confirm);
                    break;
                }
                ConfirmDialog dialog = new ConfirmDialog(this, R.style.CustomDialog, true);
                // The points price is turned into a String before formatting, so 500 becomes
                // "500", and it is placed with the gift name into the dialog_exchange_confirm
                // template.
                dialog.setMessage(getString(R.string.dialog_exchange_confirm, shop.getPricePoint() + "", shop.getName()));
                dialog.setConfirmButton(getString(R.string.dialog_ok), new PhysicalConfirmListener(this, dialog));
                dialog.setCancelButton(getString(R.string.dialog_cancel), new PhysicalDialogDismissListener(this, dialog));
                dialog.show();
                break;

            default:
                break;
        }
    }
}
