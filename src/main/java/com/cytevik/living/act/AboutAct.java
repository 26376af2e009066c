/*
 * Runs the about screen. On creation it hides the local version label and compares the app's
 * version name with the update info stored in preferences to decide whether to show an update
 * hint. Taps on its rows open other screens or send a version check to the server. goService and
 * onclick are not wired to any listener in this class.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.GuideAct;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

/**
 * 关于界面
 */
public class AboutAct extends BaseAct {

	TextView newVersionText;

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fields read below are assigned only in initViews, so this method relies on those
		// views being bound by the time super.onCreate returns.
		setContentView(R.layout.activity_about);
		super.onCreate(savedInstanceState);
		versionText.setVisibility(View.GONE);
		String localVersion = AppUtils.getVersionName(this);
		// Equal strings mean no newer version is recorded, and INVISIBLE hides the hint while
		// keeping its space. Otherwise the label shows the stored value after the prefix.
		if (AppPrefs.getUpdateInfo(this).equals(localVersion)) {
			newVersionText.setVisibility(View.INVISIBLE);
		} else {
			newVersionText.setVisibility(View.VISIBLE);
			newVersionText.setText("更新至" + AppPrefs.getUpdateInfo(this));
		}
	}

	@Override
	protected void initData() {
		
	}


	@Override
	protected void initViews() {
		super.initViews();
		versionText =(TextView) findViewById(R.id.tx_version);
		newVersionText = (TextView) findViewById(R.id.tx_new_version);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	/**
	 * Opens the same terms screen as the rl_service_terms row in onclick.
	 */
	public void goService(View v) {
		Intent serviceActivity = new Intent(this, ServiceTermsAct.class);
		startActivity(serviceActivity);
	}

	public void onclick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_intro:
			// goMain is set to false for the guide screen opened from here.
			intent = new Intent(this, GuideAct.class);
			intent.putExtra("goMain", false);
			startActivity(intent);
			break;
		case R.id.rl_update:
			// The check sends a fixed app id and the local version name; AboutVersionCallback,
			// which is given this activity, handles the reply.
			RequestParams params = new RequestParams();
			params.put("appId", "101");
			params.put("version", AppUtils.getVersionName(this));
			HttpManager.getDefault().post("version/checkUpd.json", params, new AboutVersionCallback(this));
			break;
		case R.id.rl_share_friend:
			intent = new Intent(this, ShareToFriendAct.class);
			startActivity(intent);
			break;
		case R.id.rl_connect_us:
			intent = new Intent(this, LinkUsAct.class);
			startActivity(intent);
			break;
		case R.id.rl_feedback:
			intent = new Intent(this, FeedbackAct.class);
			startActivity(intent);
			break;
		case R.id.rl_service_terms:
			intent = new Intent(this, ServiceTermsAct.class);
			startActivity(intent);
			break;
		default:

		}
	}

}
