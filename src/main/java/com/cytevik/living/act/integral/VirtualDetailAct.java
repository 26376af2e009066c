/*
 * Detail page of a phone top-up gift. It loads the product by the id extra, turns its specs into
 * distinct amount and agent-type choices on two radio groups, and keeps selectedSpec matched to
 * the checked pair. Submitting checks for two matching valid phone numbers, then opens a confirm
 * dialog whose confirm listener carries the phone number. A sign-in event reloads the product, and
 * the EventBus registration made in onCreate is removed in onDestroy.
 */
package com.cytevik.living.act.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.buy.ProductSpec;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.integral.IntegralSignEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 话费充值礼品详情页面
 */
public class VirtualDetailAct extends BaseAct implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    String productId;
    Shop shop;
    /**
     * The spec whose points and amount are shown and which the submit dialog describes;
     * updateSpecs sets it to the first spec and onCheckedChanged replaces it.
     */
    ProductSpec selectedSpec;
    List<ProductSpec> specs;

    TextView nameText;
    TextView pointText;
    TextView marketPriceText;

    private RadioGroup agentTypeGroup;
    private RadioGroup amountGroup;

    private EditText phoneInput;
    private EditText repeatPhoneInput;

    Button submitButton;

    /**
     * Distinct amounts and agent types in first-seen order; for the first three values, a radio
     * button's position in its group equals its index here.
     */
    private List<String> amounts = new ArrayList<String>();
    private List<String> agentTypes = new ArrayList<String>();
    /**
     * Maps type + "_" + amount to that spec's index in the list given to updateSpecs, so a spec at
     * index 2 with type T and amount 50 is stored under "T_50" -> 2.
     */
    private HashMap<String, Integer> specIndexByKey = new HashMap<String, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.virtual_phone_detail);
        super.onCreate(savedInstanceState);

        titleView.setText("礼品详情");
        productId = getIntent().getStringExtra("id");
        loadProductDetail();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        nameText = (TextView) findViewById(R.id.name_text);
        pointText = (TextView) findViewById(R.id.point_text);
        marketPriceText = (TextView) findViewById(R.id.market_price_text);
        agentTypeGroup = (RadioGroup) findViewById(R.id.agent_type_group);
        amountGroup = (RadioGroup) findViewById(R.id.amount_group);

        phoneInput = (EditText) findViewById(R.id.phone_input);
        repeatPhoneInput = (EditText) findViewById(R.id.repeat_phone_input);

        submitButton = (Button) findViewById(R.id.submit_button);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        submitButton.setOnClickListener(this);
        amountGroup.setOnCheckedChangeListener(this);
        agentTypeGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        loadProductDetail();
    }

    private void loadProductDetail() {
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        HttpManager.getDefault().post("pointProduct/qryProductDetail.json", params, new ShopDetailCallback(this));
    }

    void updateSpecs(List<ProductSpec> specs) {
        // A null or empty list returns early and keeps the previous selection, lists and button
        // labels.
        if (specs == null || specs.isEmpty()) {
            return;
        }
        int len;
        String type, amount;
        // The first spec becomes the default before any radio button is checked.
        selectedSpec = specs.get(0);
        pointText.setText(selectedSpec.getPriceDiscountPoint() + "积分");
        marketPriceText.setText("市场价：" + selectedSpec.getPhoneAmount());
        List<String> amountList = new ArrayList<String>();
        List<String> typeList = new ArrayList<String>();
        // Cleared so that a reload rebuilds the choices instead of adding to them.
        amounts.clear();
        agentTypes.clear();
        specIndexByKey.clear();
        len = specs.size();
        ProductSpec spec;

        for (int i = 0; i < len; i++) {
            spec = specs.get(i);
            amount = spec.getPhoneAmount();
            amountList.add(amount);
            type = spec.getPhoneAgentType();
            typeList.add(type);
            // Two specs with the same type and amount share a key, and the later index wins.
            specIndexByKey.put(type + "_" + amount, i);
        }

        for (String amt : amountList) {
            // A frequency below 1 means the value is not yet in amounts, so each amount is added
            // once, in first-seen order.
            if (Collections.frequency(amounts, amt) < 1) {
                amounts.add(amt);
                len = amounts.size();
                // Only the first three distinct values label a button, child len - 1. For example,
                // amounts 10, 30, 10, 50, 100 give the list 10, 30, 50, 100 and the labels 10, 30,
                // 50, while 100 gets no button.
                if (len < 4) {
                    ((RadioButton) amountGroup.getChildAt(len - 1)).setText(amt);
                }
            }
        }

        for (String agentType : typeList) {
            if (Collections.frequency(agentTypes, agentType) < 1) {
                agentTypes.add(agentType);
                len = agentTypes.size();
                // Same rule for agent types: the fourth and later distinct types stay in
                // agentTypes but get no button.
                if (len < 4) {
                    ((RadioButton) agentTypeGroup.getChildAt(len - 1)).setText(agentType);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is given this listener; a guest is sent to login and nothing is
        // checked.
        if (!AppPrefs.isLogin(this)) {
            startActivity(new Intent(this, LoginNewAct.class));
        } else {
            String phone = phoneInput.getText().toString();
            String repeatPhone = repeatPhoneInput.getText().toString();

            // The checks run in order and stop at the first failure: both fields filled, then both
            // valid phone numbers per FormValidator, then both equal.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "手机号不能为空");
                return;
            }
            if (TextUtils.isEmpty(repeatPhone)) {
                ToastUtils.showToast(this, "重复手机号不能为空");
                return;
            }
            if (!FormValidator.isPhoneNumber(phone)) {
                ToastUtils.showToast(this, "请输入有效的手机号");
                return;
            }
            if (!FormValidator.isPhoneNumber(repeatPhone)) {
                ToastUtils.showToast(this, "请输入有效的重复手机号");
                return;
            }
            if (!phone.equals(repeatPhone)) {
                ToastUtils.showToast(this, "两次输入的手机号不一致");
                return;
            }

            ConfirmDialog dialog = new ConfirmDialog(this, R.style.CustomDialog, true);
            StringBuilder sb = new StringBuilder();
            // The dialog names the selected spec by its amount, agent type and the gift name run
            // together, with its discount points as the price.
            sb.append(selectedSpec.getPhoneAmount()).append(selectedSpec.getPhoneAgentType()).append(shop.getName());
            dialog.setMessage(getString(R.string.dialog_exchange_confirm, selectedSpec.getPriceDiscountPoint() + "", sb.toString()));
            // The confirm listener receives the checked phone number; the cancel listener only
            // dismisses the dialog.
            dialog.setConfirmButton(getString(R.string.dialog_ok), new PhoneChargeClickListener(this, dialog, phone));
            dialog.setCancelButton(getString(R.string.dialog_cancel), new DismissClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 按选中的运营商和面额查找对应规格
        int at = agentTypeGroup.getCheckedRadioButtonId() - R.id.agent_type_button_1;
        // Each index is the checked id minus the first button's id, which matches list positions
        // only if the group's button ids are consecutive; with nothing checked the id is -1, which
        // gives a negative index.
        int an = amountGroup.getCheckedRadioButtonId() - R.id.amount_button_1;
        // Nothing changes until both groups have a checked button that falls within the known
        // distinct values, so a button with no value does nothing.
        if (at < 0 || at >= agentTypes.size() || an < 0 || an >= amounts.size()) {
            return;
        }
        // An absent pair returns null and keeps the current spec.
        Integer index = specIndexByKey.get(agentTypes.get(at) + "_" + amounts.get(an));
        if (index == null) {
            return;
        }
        // The found spec replaces the selection, and its points and amount are shown the same way
        // as on load.
        selectedSpec = specs.get(index);
        pointText.setText(selectedSpec.getPriceDiscountPoint() + "积分");
        marketPriceText.setText("市场价：" + selectedSpec.getPhoneAmount());
    }

    /**
     * 签到结果事件
     *
     * @param event IntegralSignEvent
     */
    public void onEventMainThread(IntegralSignEvent event) {
        // Reloads the product with a progress indicator after a sign-in event.
        showProgress();
        loadProductDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
