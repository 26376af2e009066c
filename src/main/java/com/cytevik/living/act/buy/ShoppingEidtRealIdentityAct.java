/*
 * Form for entering or editing a real-name identity, a name plus an ID card number, used in
 * shopping. The operateType extra selects which of two input layouts is shown and read, and an
 * identity_bean extra pre-fills it. Saving validates the input and returns a new identity bean to
 * the caller with result code 100; the delete button posts the stored identity to the server and
 * leaves the outcome to IdentityDeleteCallback.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.entity.buy.OperateType;
import com.cytevik.living.entity.buy.ShoppingRealIdentityBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ClearEditText;

public class ShoppingEidtRealIdentityAct extends BaseAct implements View.OnClickListener {

    private RelativeLayout newIdentityLayout;

    private LinearLayout editIdentityLayout;

    private ClearEditText newNameEdit;

    private ClearEditText newIdentifyEdit;

    private ClearEditText editNameEdit;

    private ClearEditText editIdentifyEdit;

    /**
     * NEW or EDIT; with null or any other value neither layout is switched and Save shows the
     * invalid-input toast, because both strings stay null.
     */
    private OperateType operateType;

    /**
     * Identity passed in by the caller; when null the inputs start empty.
     */
    private ShoppingRealIdentityBean identityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first, so operateType and identityBean are set before the base class's
        // onCreate runs.
        readIntentExtras();
        setContentView(R.layout.activity_shopping_edit_real_identity);
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.shopping_delivery_address_person_identify_title);
        setActionText(getResources().getString(R.string.shopping_delivery_address_person_identify_identify_save));
    }

    /**
     * Any exception while reading, such as a ClassCastException from an extra of another type, is
     * swallowed and leaves the unread fields null.
     */
    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            operateType = (OperateType) intent.getSerializableExtra("operateType");
            identityBean = (ShoppingRealIdentityBean) intent.getSerializableExtra("identity_bean");
        } catch (Exception e) {
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        newIdentityLayout = (RelativeLayout) findViewById(R.id.shopping_edit_real_identity_new_container);
        editIdentityLayout = (LinearLayout) findViewById(R.id.shopping_edit_real_identity_edit_container);
        newNameEdit = (ClearEditText) findViewById(R.id.shopping_edit_real_identity_new_name);
        newIdentifyEdit = (ClearEditText) findViewById(R.id.shopping_edit_real_identity_new_identify);
        editNameEdit = (ClearEditText) findViewById(R.id.shopping_edit_real_identity_edit_name);
        editIdentifyEdit = (ClearEditText) findViewById(R.id.shopping_edit_real_identity_edit_identify);

        if (OperateType.NEW.equals(operateType)) {
            newIdentityLayout.setVisibility(View.VISIBLE);
            editIdentityLayout.setVisibility(View.GONE);
            // Each text is set and the cursor moved to its end; a null name or number leaves that
            // field untouched.
            if (identityBean != null) {
                if (identityBean.getIdName() != null) {
                    newNameEdit.setText(identityBean.getIdName());
                    newNameEdit.setSelection(identityBean.getIdName().length());
                }
                if (identityBean.getIdentify() != null) {
                    newIdentifyEdit.setText(identityBean.getIdentify());
                    newIdentifyEdit.setSelection(identityBean.getIdentify().length());
                }
            }

        } else if (OperateType.EDIT.equals(operateType)) {
            editIdentityLayout.setVisibility(View.VISIBLE);
            newIdentityLayout.setVisibility(View.GONE);
            if (identityBean != null) {
                if (identityBean.getIdName() != null) {
                    editNameEdit.setText(identityBean.getIdName());
                    editNameEdit.setSelection(identityBean.getIdName().length());
                }
                if (identityBean.getIdentify() != null) {
                    editIdentifyEdit.setText(identityBean.getIdentify());
                    editIdentifyEdit.setSelection(identityBean.getIdentify().length());
                }
            }
        }
        // The delete button is wired in both modes.
        TextView delBtn = (TextView) findViewById(R.id.shopping_edit_real_identity_del_btn);
        delBtn.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // actionButton is the Save button labeled in onCreate; its id btn_action is matched in
        // onClick.
        actionButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads the inputs of the current mode; example: an empty name, or a number
            // FormValidator rejects, shows the toast and keeps the screen open.
            case R.id.btn_action:
                String name = null;
                String identify = null;
                if (OperateType.NEW.equals(operateType)) {
                    name = newNameEdit.getEditableText().toString();
                    identify = newIdentifyEdit.getEditableText().toString();
                } else if (OperateType.EDIT.equals(operateType)) {
                    name = editNameEdit.getEditableText().toString();
                    identify = editIdentifyEdit.getEditableText().toString();
                }
                if (isValidInput(name, identify)) {
                    returnResult(name, identify);
                    finish();
                } else {
                    ToastUtils.showToast(this, "请输入正确的身份信息");
                }
                break;
            case R.id.shopping_edit_real_identity_del_btn:
                deleteIdentity();
                break;
        }
    }

    /**
     * Sends the name and number held in identityBean, not the edited text, to the delete endpoint.
     */
    private void deleteIdentity() {
        RequestParams params = new RequestParams();
        params.put("idName", identityBean.getIdName());
        params.put("identify", identityBean.getIdentify());
        HttpManager.getDefault().post("ebuyNew/delIdentifyInfo.json", params, new IdentityDeleteCallback(this));
    }

    /**
     * Empties the two inputs of the current mode; does nothing for other operateType values.
     */
    final void clearInputs() {
        if (OperateType.NEW.equals(operateType)) {
            newNameEdit.setText("");
            newIdentifyEdit.setText("");
        } else if (OperateType.EDIT.equals(operateType)) {
            editNameEdit.setText("");
            editIdentifyEdit.setText("");
        }
    }

    /**
     * Result code 100, not RESULT_OK, marks a saved identity; the caller reads the new bean from
     * the identity_bean extra.
     */
    private void returnResult(String name, String identify) {
        Intent intent = new Intent();
        ShoppingRealIdentityBean bean = new ShoppingRealIdentityBean();
        bean.setIdentify(identify);
        bean.setIdName(name);
        intent.putExtra("identity_bean", bean);
        setResult(100, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Valid only when both strings are non-empty and FormValidator.isIdCardNumber accepts the
     * number; TextUtils.isEmpty treats null as empty.
     */
    private boolean isValidInput(String name, String identify) {
        boolean result = false;
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(identify)
                || !FormValidator.isIdCardNumber(identify)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

}
