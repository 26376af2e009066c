/*
 * Screen offering two ways to reach help when no master is available. One row opens the phone
 * dialer with the number from the guanjia_phone_number string, and the other opens a download web
 * page in a browser. The title bar shows the dredge_reserve title and a back button, and hides its
 * right button.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;

public class DredgeReserveNoMasterActvity extends BaseAct implements
		OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a_repair_no_master_act);
		initViews();
		initListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		View titleBar = findViewById(R.id.include_title_bar);
		ImageButton imgBtnLeft = (ImageButton) titleBar
				.findViewById(R.id.title_bar_imb_left);
		TextView centerTxv = (TextView) titleBar
				.findViewById(R.id.title_bar_txv_center);
		Button btnRight = (Button) titleBar
				.findViewById(R.id.title_bar_btn_right);
		btnRight.setVisibility(View.GONE);
		centerTxv.setText(R.string.dredge_reserve);
		imgBtnLeft.setOnClickListener(this);

		// Both rows sit inside the included include_common_ll layout, so they are looked up from
		// it.
		View commonLayout = findViewById(R.id.include_common_ll);
		LinearLayout callLinearLayout = (LinearLayout) commonLayout
				.findViewById(R.id.invite_by_phone);
		callLinearLayout.setOnClickListener(this);
		LinearLayout codeLinearLayout = (LinearLayout) commonLayout
				.findViewById(R.id.invite_by_code);
		codeLinearLayout.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_imb_left:
			goBack(v);
			break;
		case R.id.invite_by_code:
			// ACTION_DIAL only fills in the dialer; the user still places the call.
			Uri uri0 = Uri.parse("tel:" + getResources().getString(R.string.guanjia_phone_number));
			Intent intent0 = new Intent(Intent.ACTION_DIAL, uri0);
			startActivity(intent0);
			break;
		case R.id.invite_by_phone:
			// ACTION_VIEW hands the page to whatever app handles web links.
			Uri uri1 = Uri.parse("http://app.example/download/qrCode/baseDownMaster.html");
			Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
			startActivity(intent1);
			break;
		}
	}
}
