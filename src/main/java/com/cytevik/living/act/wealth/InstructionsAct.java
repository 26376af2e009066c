/*
 * Shows usage instructions for either red packets or consumption coupons, chosen by the integer
 * from extra: 1 and 2 each set their own title and request path, and the reply goes to
 * InstructionsCallback. onclick dials the shown phone number or copies the shown code unless the
 * text is the placeholder 暂无.
 */
package com.cytevik.living.act.wealth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

public class InstructionsAct extends BaseAct {

	private int fromType;
	TextView tipText, copyText, phoneText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_my_instructions);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Defaults to -1 when the extra is absent; any value other than 1 or 2 leaves the title
		// unchanged and makes loadInstructions post with a null path.
		fromType = intent.getIntExtra("from", -1);
		if (fromType == 1) {
			titleView.setText("红包使用说明");
		} else if (fromType == 2) {
			titleView.setText("消费券使用说明");
		}
		loadInstructions();
	}

	@Override
	protected void initViews() {
		super.initViews();
		tipText = (TextView) findViewById(R.id.instructions_sub_title_tv);
		copyText = (TextView) findViewById(R.id.instructions_code_copy_tv);
		phoneText = (TextView) findViewById(R.id.instructions_phone_tv);
	}

	private void loadInstructions() {
		String url = null;
		if (fromType == 1) {
			url = "familyWealth/qryHbUseDesc.json";
		} else if (fromType == 2) {
			url = "familyWealth/qryConsumeDictUseDesc.json";
		}
		HttpManager.getDefault().post(url, null, new InstructionsCallback(this));
	}

	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.instructions_phone_copy_btn :
				String phone = phoneText.getText().toString();
				if (!phone.equals("暂无")) {
					Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(("tel:" + phone)));
					// ACTION_DIAL only opens the dialer with the number filled in; NEW_TASK lets
					// it start as its own task.
					dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.startActivity(dialIntent);
				}
				break;
			case R.id.instructions_code_copy_btn :
				if (!"暂无".equals(copyText.getText().toString())) {
					AppUtils.copyToClipboard(this, copyText.getText().toString());
				}
				break;
			default :
				break;
		}
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		loadInstructions();
	}
}
