/*
 * Collects up to three photos and a phone number to claim a shop, then posts them with the
 * groupBuildSupplyRelaId taken from the launching intent. BaseMultiPhotoAct supplies the photo
 * grid and picture list, and this class configures it through getMaxPhotoCount and getGridId.
 * updateSubmitButton keeps the submit button's look and enabled state in step with the inputs.
 * onClick checks the inputs again before submitClaim sends the request with the photo files, and
 * ClaimMyShopSubmitCallback receives the reply.
 */
package com.cytevik.living.act.services;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;

import java.io.File;
import java.util.List;

public class ClaimMyShopAct extends BaseMultiPhotoAct implements View.OnClickListener {
    private EditText phoneEdit;
    TextView claimPhotoButton;
    ImageView claimPhotoImage;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is installed before super.onCreate so that any view lookups made during that
        // call find this screen's views.
        setContentView(R.layout.claim_my_shop);
        super.onCreate(savedInstanceState);
        titleView.setText("认领我的店铺");
    }

    @Override
    protected void initViews() {
        super.initViews();
        claimPhotoButton = (TextView) findViewById(R.id.claim_photo_button);
        claimPhotoImage = (ImageView) findViewById(R.id.claim_photo_image);
        claimPhotoImage.setVisibility(View.GONE);
        phoneEdit = (EditText) findViewById(R.id.phone_number_edit_text);
        submitButton = (Button) findViewById(R.id.submit_button);
        // Starts disabled: there is no text and no photo yet, which matches the gray state that
        // updateSubmitButton would pick.
        submitButton.setEnabled(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        submitButton.setOnClickListener(this);
        setCountListener(new ClaimMyShopPhotoCountListener(this));
        phoneEdit.addTextChangedListener(new ClaimMyShopTextWatcher(this));
    }

    /**
     * Red, white-text and enabled only when the phone field is non-empty and at least one picture
     * is chosen. Any other mix, such as a typed number with zero photos, gives the gray disabled
     * state. Only the length is checked here, so the phone format is left to onClick.
     */
    final void updateSubmitButton() {
        if (phoneEdit.getText().toString().length() > 0 && getPicPaths().size() > 0) {
            submitButton.setBackgroundResource(R.drawable.red_submit_btn_selector);
            submitButton.setTextColor(Color.parseColor("#ffffff"));
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.gray_submit_btn_selector);
            submitButton.setTextColor(getResources().getColor(R.color.bottom_title_color));
            submitButton.setEnabled(false);
        }
    }

    @Override
    protected int getMaxPhotoCount() {
        // Upper limit on the number of photos the base photo picker accepts for this screen.
        return 3;
    }

    @Override
    protected int getGridId() {
        return R.id.claim_photo_grid;
    }

    private void submitClaim() {
        RequestParams params = new RequestParams();
        params.put("groupBuildSupplyRelaId",
                getIntent().getStringExtra("ext_groupBuildSupplyRelaId"));
        params.put("merchantPhone", phoneEdit.getText().toString());

        // Each entry is parsed as a URI and only its path part is sent as a File. A string with a
        // scheme such as file: is reduced to the file location, and a plain path stays as it is.
        List<String> picPaths = getPicPaths();
        if (!picPaths.isEmpty()) {
            int i = 1;
            for (String path : picPaths) {
                Uri uri = Uri.parse(path);
                i++;
                params.put("merchantLicensePic" + i, new File(uri.getPath()));
            }
        }
        HttpManager.getDefault().post("merchantClaim/doClaimMerchant.json", params,
                new ClaimMyShopSubmitCallback(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                // Checks run in a fixed order: photos, then an empty phone, then the phone format.
                // The first failure shows a toast and returns without sending.
                if (getPicPaths() == null || getPicPaths().size() == 0) {
                    ToastUtils.showToast(this, "请上传营业执照");
                    return;
                }

                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    return;
                }

                if (!FormValidator.isPhoneNumber(phoneEdit.getText().toString())) {
                    ToastUtils.showToast(this, "手机号格式有误");
                    return;
                }

                submitClaim();
                break;
        }
    }
}
