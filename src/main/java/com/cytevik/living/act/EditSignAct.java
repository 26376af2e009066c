/*
 * Uses the same editor as EditInfoAct, but saving returns the trimmed text even when it is empty,
 * with no toast.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cytevik.living.util.Logger;

public class EditSignAct extends EditInfoAct {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString().trim();
		// The brackets show where the trimmed text starts and ends, including when it is empty.
		Logger.log("[" + content + "]");
		Intent intent = new Intent();
		intent.putExtra("content", content);
		setResult(RESULT_OK, intent);
		finish();
	}

}
