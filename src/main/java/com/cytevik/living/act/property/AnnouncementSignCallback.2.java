package com.cytevik.living.act.property;

import com.cytevik.living.R;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class AnnouncementSignCallback extends com.cytevik.living.a.b.d<String> {
	final AnnouncementFragment fragment;
	
	AnnouncementSignCallback(AnnouncementFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		fragment.mailBoxAct.showLoadingDialog();
	}

	@Override
	public void a(com.cytevik.living.a.g<String> response) {
		fragment.mailBoxAct.dismissLoadingDialog();
		String result = ResultParser.parseResult(response, fragment.mailBoxAct);
		if (result != null) {
			// Success leaves the button in the same disabled "have support" state the list
			// callback uses when hasMore is true.
			fragment.supportButton.setEnabled(false);
			fragment.supportButton.setText(R.string.mail_have_support);
		}
	}

	@Override
	public void a(com.cytevik.living.a.d.l error, String errorMsg) {
		fragment.mailBoxAct.dismissLoadingDialog();
		ToastUtils.showToastById(fragment.mailBoxAct, R.string.requst_foul);
	}

}
