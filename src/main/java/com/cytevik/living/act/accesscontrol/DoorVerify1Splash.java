/*
 * Opening screen of door-access verification. It shows the user's verification status and offers
 * the next step. onCreate reads a DoorVerifyType and an audit reason from the Intent before
 * setupViews. setupViews fills the prompt, description and action button from that type. finish is
 * overridden to open MainActGroup first, so back, the action button once verified, and any other
 * finish call all return to the main screen. The right button asks DoorService to ring for
 * authentication.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.service.DoorService;
import com.cytevik.living.util.DoorVerifyType;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;

/**
 * 权限认证启动页
 *
 */
public class DoorVerify1Splash extends SwipeBackActivity implements View.OnClickListener {

    private DoorVerifyType verifyStatus;

    private String auditReason;

    @Override
    public void finish() {
        // MainActGroup is started before this screen closes, so leaving always goes on to the main
        // screen.
        startActivity(new Intent(getApplicationContext(), MainActGroup.class));
        super.finish();
    }

    private void setupViews() {
        TextView rightView = (TextView) findViewById(R.id.right_btn);
        rightView.setText(R.string.call_service);
        rightView.setTextColor(getResources().getColor(R.color.common_red));
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(this);

        TextView promptView = (TextView) findViewById(R.id.prompt_tv);
        TextView packageDescView = (TextView) findViewById(
                R.id.packge_desc_tv);
        Button actionButton = (Button) findViewById(R.id.action_bt);
        actionButton.setOnClickListener(this);

        // With no status extra, the prompt, description and button keep their layout text.
        if (verifyStatus != null) {
            // Masking with 0xffffff drops the alpha byte and keeps the RGB part, e.g. 0xFFE53935
            // becomes 0xE53935. The message resource formats that number together with the audit
            // reason.
            int color = getResources().getColor(R.color.common_red) & 0xffffff;
            String message = getString(verifyStatus.getMessageResId(),
                    Integer.valueOf(color), auditReason != null ? auditReason
                            : getString(R.string.get_reason_fail));
            // The formatted message is read as HTML, so its tags are rendered, not shown as text.
            promptView.setText(Html.fromHtml(message));
            packageDescView.setText(verifyStatus.getDescription());
            actionButton.setText(verifyStatus.getButtonText());
            actionButton.setEnabled(verifyStatus.isButtonEnabled());
        }
        findViewById(R.id.title_layout).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.lineView).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the overridden finish, which returns to the main screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // DoorService is started with the ring_auth action and an explicit class.
                startService(new Intent("action.doorservice.ring_auth", null,
                        getApplicationContext(), DoorService.class));
                break;
            case R.id.action_bt:
                // Any status other than VERIFY_ED, including null, leads to the info form. A
                // verified user simply leaves, returning to the main screen.
                if (DoorVerifyType.VERIFY_ED != verifyStatus) {
                    startActivity(new Intent(getApplicationContext(),
                            DoorVerify2Misc.class));
                } else
                    finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.door_2_status);
        Intent intent = getIntent();
        verifyStatus = (DoorVerifyType) intent
                .getSerializableExtra("EnumDoorVerify");
        auditReason = intent.getStringExtra("audit_reason");
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
