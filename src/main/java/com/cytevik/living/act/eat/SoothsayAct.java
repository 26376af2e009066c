/*
 * Lets the user pick a date through a popup tied to a non-typing input field. Once that field
 * holds text, submit opens SoothsayResultAct; otherwise a toast asks for a birthday.
 */
package com.cytevik.living.act.eat;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.DatePickerPopup;

import java.util.Calendar;

public class SoothsayAct extends BaseAct implements View.OnClickListener{
	
	private int year, month, day;

	private EditText dateInput;
	
	private DatePickerPopup datePopup;
	
	private Button submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ast_soothsay);
		super.onCreate(savedInstanceState);
		// Logs year, month and day as initViews set them, or zeros if it has not run yet.
		Logger.log(year+":"+month+":"+day);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText("算一算吃撒");
		dateInput = (EditText) findViewById(R.id.date_input);
		// TYPE_NULL stops keyboard input, so the text comes from the popup that receives
		// dateInput.
		dateInput.setInputType(InputType.TYPE_NULL);
		submitButton = (Button) findViewById(R.id.submit_button);
		
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so January is passed to the popup as 0.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		datePopup = new DatePickerPopup(this, year, month, day, dateInput);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		dateInput.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// 生日
			case R.id.date_input:
				// The popup is shown at the bottom of the screen, anchored to the tapped field.
				if (datePopup != null)
					datePopup.showAtLocation(v,
							Gravity.BOTTOM, 0, 0);
				break;
			// Submit only checks that the field is non-empty; the intent carries no extras, so the
			// date does not reach SoothsayResultAct.
			case R.id.submit_button:
				// 数据验证
				if(!TextUtils.isEmpty(dateInput.getText().toString()))
					startActivity(new Intent(this, SoothsayResultAct.class));
				else
					ToastUtils.showToast(this, "请输入您的生日");
				break;
		}
	}

}
