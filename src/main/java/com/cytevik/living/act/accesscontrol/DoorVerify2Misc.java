/*
 * Collects the name, ID card number and phone number for door-access verification. It passes them
 * on to DoorVerify3Photo in a DoorVerifyData. initViews fills the room line from the logged-in
 * user's default room and fills in the phone when it is valid. A FormTextWatcher, built with this
 * activity, watches the three inputs. On submit, the fields are checked before moving on, and this
 * screen stays on the back stack.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.widget.ClearEditText;

/**
 * 权限认证提交基本信息
 *
 */
public class DoorVerify2Misc extends BaseAct implements View.OnClickListener {

    private TextView roomView;
    /**
     * Package-visible, so FormTextWatcher, which is built with this activity and lies in the same
     * package, can reach the inputs.
     */
    ClearEditText nameInput;
    ClearEditText idInput;
    ClearEditText phoneInput;
    Button submitButton;

    private final TextWatcher textWatcher = new FormTextWatcher(this);

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        nameInput.addTextChangedListener(textWatcher);
        idInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        roomView = (TextView) findViewById(R.id.room_name_tv);
        nameInput = (ClearEditText) findViewById(R.id.user_name_input);
        idInput = (ClearEditText) findViewById(R.id.id_input);
        phoneInput = (ClearEditText) findViewById(R.id.phone_input);
        submitButton = (Button) findViewById(R.id.submit_btn);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.door_auth);

        // getLoginUser is used without a null check, so a logged-in user is a precondition of this
        // screen.
        UserData user = getLoginUser();
        RoomInfo roomInfo = user.getDefaultRoomInfo();
        if (roomInfo != null) {
            // Joins group building, a space, then building and room number with no separator.
            // Example: "G1", "B2" and "1203" give "G1 B21203".
            roomView.setText(new StringBuilder(String.valueOf(roomInfo.getGroupBuilding())).append(" ").append(roomInfo.getBuilding()).append(roomInfo.getRoomNum()).toString());
        }
        String phone = user.getMobile();
        // A valid stored phone is filled in. Otherwise the input is enabled for the user to type.
        if (FormValidator.isPhoneNumber(phone)) {
            phoneInput.setText(phone);
        } else {
            phoneInput.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                String labelName = nameInput.getText().toString();
                String idCard = idInput.getText().toString();
                String labelPhone = phoneInput.getText().toString();
                // The name and ID must be non-empty, and the phone must pass isPhoneNumber. The ID
                // format is not checked here.
                if (TextUtils.isEmpty(labelName)
                        || TextUtils.isEmpty(idCard)
                        || !FormValidator.isPhoneNumber(labelPhone)) {
                    showToast("请填写姓名、身份证号、手机号");
                    return;
                }
                Intent intent = new Intent(this, DoorVerify3Photo.class);
                DoorVerifyData data = new DoorVerifyData();
                data.setUserName(labelName);
                data.setPhoneNum(labelPhone);
                data.setUserNo(idCard);
                // The collected data goes to the photo step under the "DoorVerifyData" key. This
                // screen is not finished, so back returns to it.
                intent.putExtra("DoorVerifyData", data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.door_3_info);
        super.onCreate(savedInstanceState);
        initData();
    }

}
