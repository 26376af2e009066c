/*
 * Lets the user pick a door-access fee, choose a payment way and pay. It then opens
 * DoorPayResultDetailAct and closes. initData loads the fee list into a FeeAdapter. Picking a fee
 * stores it in selectedFee and shows a formatted total. The pay button opens a pay-way dialog, and
 * DoorFeeClickListener leads on to requestDoorKey. That request's callback moves on to the chosen
 * payment. Two paths bring back success. Alipay reports through onPaySuccess, registered with
 * setListener. WeChat Pay reports through the shared PayEvent, delivered by EventBus on the main
 * thread. The EventBus registration made in onCreate is dropped in onDestroy.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.alipay.AliPayBaseAct;
import com.cytevik.living.alipay.PayResultListener;
import com.cytevik.living.entity.FromValue;
import com.cytevik.living.entity.PayEvent;
import com.cytevik.living.entity.accesscontrol.DoorFee;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.DialogUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 门禁缴费
 *
 */
public class DoorFeeAct extends AliPayBaseAct implements View.OnClickListener, AdapterView.OnItemClickListener, OnFeeSelectedListener, PayResultListener {

    private ListView listView;
    private final String removeFailTag = "EbuyService.removeProdFromBuyCar.forEbuyOrder.failed";
    private FeeAdapter adapter = null;
    private TextView totalView = null;
    private TextView payButton = null;
    /**
     * The fee last reported by onSelected. It stays null until the user picks one, and the pay
     * button ignores clicks until then.
     */
    DoorFee selectedFee;
    IWXAPI wxApi;
    /**
     * The ordinal of FromValue.FOUR, written into the shared PayEvent as a string.
     * onEventMainThread parses it back and compares, to react only to payments this screen
     * started.
     */
    final int fromValue = FromValue.FOUR.ordinal();

    @Override
    protected void initData() {
        super.initData();
        // bottomLayout is inherited. It is hidden here, and the screen's own total and pay button
        // are used instead.
        bottomLayout.setVisibility(View.GONE);
        // No parameters are sent. The server decides which fees to list.
        HttpManager.getDefault().post("access/qryDoorFee.json", null, new DoorFeeCallback(this));
    }

    void showFees(ListData<DoorFee> data) {
        // A null reply leaves the list without an adapter, so nothing can be picked.
        if (data != null) {
            List<DoorFee> list = data.getList();
            adapter = new FeeAdapter(this, list);
            adapter.setOnSelectListener(this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.listView);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.door_fee);
        totalView = (TextView) findViewById(R.id.total_tv);
        payButton = (TextView) findViewById(R.id.pay_btn);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:

                if (selectedFee != null) {
                    showPayWayDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.water_fee_act);
        super.onCreate(savedInstanceState);
        initData();
        // The WeChat API object is created and registered with the app id before any prepay
        // request can need it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");// 注册到微信
        // Makes this activity the receiver of Alipay results, which arrive in onPaySuccess,
        // onPayPending and onPayFailed.
        setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onSelected(Object object, int position, boolean ischecked) {
        // The newest pick replaces the old one. position and ischecked are not used, so unchecking
        // does not clear selectedFee.
        selectedFee = (DoorFee) object;
        String string = getString(R.string.total_fees, formatFee(String.valueOf(selectedFee.getFee())));
        SpannableString spanText = new SpannableString(string);
        // The red span runs from the "¥" sign to the end, so the total_fees resource must contain
        // that sign. Example: fee 12.5 gives a text ending in "¥12.50", where only "¥12.50" turns
        // red.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), string.indexOf("¥"), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalView.setText(spanText);
    }

    private String formatFee(String string) {
        // Empty text gives "0.00". Otherwise the value is parsed and shown with exactly two
        // decimals, e.g. "8" becomes "8.00" and "3.456" becomes "3.46".
        return TextUtils.isEmpty(string) ? "0.00" : new DecimalFormat("########0.00").format(Double.parseDouble(string));
    }

    private void showPayWayDialog() {
        DialogUtils.showSingleChoiceDialog(this, null, payWayNames, null, new DoorFeeClickListener(this));
    }

    /**
     * Only the fee's payId is sent. The pay type and order id are passed through to
     * DoorFeeOrderCallback for the next step.
     */
    void requestDoorKey(PayType mPayType, String mOrderId, DoorFee fee) {
        RequestParams params = new RequestParams();
        params.put("payId", fee.getPayId());
        HttpManager.getDefault().post("access/getDoorKeyOrderId.json", params, new DoorFeeOrderCallback(this, mPayType, mOrderId));
    }

    final void requestWeixinPrepay(String orderId) {
        // PayEvent is a single shared instance. It is cleared and stamped with this screen's
        // fromValue and the order id before the prepay call, so the later success event can be
        // matched to this screen.
        PayEvent event = PayEvent.getInstance();
        event.clearData();
        event.setFrom(fromValue + "");
        event.setOrderId(orderId);
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        HttpManager.getDefault().post("weixinPayCyteVik/prePayRequest.json", params, new DoorFeePayCallback(this));
    }

    @Override
    public void onPaySuccess(int requestCode, String orderId) {
        // An Alipay success opens the result screen as ALIPAY, and this screen closes.
        startPayResult(orderId, PayType.ALIPAY);
        finish();
    }

    @Override
    public void onPayPending(int requestCode, String error) {
    }

    @Override
    public void onPayFailed(int requestCode, String error) {
    }

    //============================Event=======================================
    public void onEventMainThread(PayEvent event) {
        Logger.log("DevLog : 支付消息");
        // Only a SUCCESS event that carries this screen's fromValue opens the result and closes. A
        // success tagged for another screen is left untouched. Any non-success event is cleared.
        if ((event != null) && event.getmPayStatus().equals(PayEvent.PayStatus.SUCCESS)) {
            Logger.log("DevLog : 支付成功");
            if (Integer.parseInt(event.getFrom()) == fromValue) {
                startPayResult(event.getOrderId(), event.getmPayType());
                event.clearData();
                finish();
            }
        } else {
            event.clearData();
            Logger.log("DevLog : 支付失败");
        }
    }

    private void startPayResult(String oderId, PayType mPayType) {
        Intent intent = new Intent(this, DoorPayResultDetailAct.class);
        // DoorPayResultDetailAct reads "id" and "payType". "mIsFromPay" is added as well.
        intent.putExtra("id", oderId);
        intent.putExtra("mIsFromPay", true);
        intent.putExtra("payType", mPayType);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
