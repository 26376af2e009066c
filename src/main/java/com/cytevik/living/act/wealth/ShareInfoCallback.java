/*
 * Opens an activity's detail page from a share-info request. onStart shows the host's progress
 * dialog. On success the dialog is dismissed and, if the result parses into ShareInfo, a web view
 * activity starts with the ShareInfo content as its detailUrl. On failure the dialog is dismissed
 * and a network toast is shown.
 */
package com.cytevik.living.act.wealth;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.property.PropertyActiveWebViewAct;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.ShareInfo;

class ShareInfoCallback extends ResponseCallback<String> {
	final PropertyDiscountAct act;

	ShareInfoCallback(PropertyDiscountAct act) {
		this.act = act;
	}

	@Override
	public void onStart() {
		super.onStart();
		act.progressDialog.show();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The dialog is dismissed before parsing, so it also closes when parseResult returns null
		// and nothing opens.
		act.progressDialog.dismiss();
		String result = ResultParser.parseResult(response, act);
		if (result != null) {
			ShareInfo shareInfo = JSON.parseObject(result,
					ShareInfo.class);
			Intent i = new Intent(act,
					PropertyActiveWebViewAct.class);
			// The web view activity receives three extras: the fixed source "active", the URL
			// taken from ShareInfo.getContent, and a fixed title.
			i.putExtra("from", "active");
			i.putExtra("detailUrl", shareInfo.getContent());
			i.putExtra("title", "活动详情");
			act.startActivity(i);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(act, R.string.network_exception);
		act.progressDialog.dismiss();
	}
}
