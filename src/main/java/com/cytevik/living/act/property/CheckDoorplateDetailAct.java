/*
 * Shows the review details of a room's doorplate verification. The data comes from
 * roomValidate/qryCurrRoomValidateInfo.json for the "roomId" extra and is handled by
 * DoorplateVerifyCallback. When a child activity returns RESULT_OK, this activity passes RESULT_OK
 * on to its caller and closes.
 */
package com.cytevik.living.act.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;

/** 
 * @Description 门牌审核详情
 */
public class CheckDoorplateDetailAct extends BaseAct {

    private Button submitButton;
    TextView addressView;
    View loadingView;
    String roomId, roomTotalName;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_check_doorplate_detail);
        super.onCreate(savedInstanceState);
        titleView.setText("审核详情");
        intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        roomTotalName = intent.getStringExtra("roomTotalName");
        // The same request is sent again from initData.
        loadValidateInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        submitButton = (Button) findViewById(R.id.detail_submit);
        addressView = (TextView) findViewById(R.id.detail_address);
        loadingView = findViewById(R.id.loading);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        submitButton.setOnClickListener(new CheckDoorplateDetailClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so RESULT_OK from any request code closes this screen.
        switch (resultCode) {

            case Activity.RESULT_OK:
                // The incoming intent is returned as the result data, so the caller gets back the
                // roomId and roomTotalName it sent.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void loadValidateInfo() {
        RequestParams params = new RequestParams();
        // The roomId extra is sent as received. If the extra was missing, the value is null.
        params.put("roomId", roomId);
        HttpManager.getDefault().post("roomValidate/qryCurrRoomValidateInfo.json", params, new DoorplateVerifyCallback(this));
    }


    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        loadValidateInfo();
    }

}
