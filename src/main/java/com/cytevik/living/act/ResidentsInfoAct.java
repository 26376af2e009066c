/*
 * Shows one resident's profile, passed in as a Residents extra named rd: name, HuaId, sex,
 * birthday, mobile and avatar. onCreate fills the views that initViews looked up. Missing name,
 * birthday and mobile are replaced by placeholder strings.
 */
package com.cytevik.living.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.Residents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ResidentsInfoAct extends BaseAct {

	/**
	 * Parses the birthday in its full date-time form. dateFormat then prints only the date, e.g.
	 * "1990-05-20 08:00:00" becomes "1990-05-20".
	 */
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private ImageView avatarView;
	private TextView huaIdView;
	private TextView realNameView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView mobileView;
	private Residents residents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_residents_info);
		super.onCreate(savedInstanceState);
		// The extra is used without a null check, so callers must always supply rd.
		residents = (Residents) getIntent().getSerializableExtra("rd");
		// The same name, or the not-set text, goes into both the title and the name row.
		titleView
				.setText(TextUtils.isEmpty(residents.getRealName()) ? getString(R.string.name_notset)
						: residents.getRealName());
		realNameView
				.setText(TextUtils.isEmpty(residents.getRealName()) ? getString(R.string.name_notset)
						: residents.getRealName());
		try {
			String birthdayStr = residents.getBirthday();
			if (TextUtils.isEmpty(birthdayStr)) {
				birthdayView.setText(R.string.name_notset);
			} else {
				Date birthday = dateTimeFormat.parse(birthdayStr);
				Calendar cal = Calendar.getInstance();
				cal.setTime(birthday);
				String birthdayStrings = dateFormat.format(birthday);
				birthdayView.setText(birthdayStrings);
			}
		} catch (ParseException e) {
			birthdayView.setText(R.string.name_notset);
			e.printStackTrace();
		}
		huaIdView.setText(residents.getHuaId());
		// "0" shows male and "1" female. Any other value leaves the layout's text, and a null sex
		// would throw here.
		if (residents.getSex().equals("0")) {
			sexView.setText("男");
		} else if (residents.getSex().equals("1")) {
			sexView.setText("女");
		}
		mobileView
				.setText(TextUtils.isEmpty(residents.getMobile()) ? getString(R.string.mobile_notset)
						: residents.getMobile());
		// ImageLoader loads the profile image URL into the avatar view asynchronously.
		ImageLoader.getInstance().displayImage(residents.getImgProfile(), avatarView);
	}

	@Override
	protected void initViews() {
		super.initViews();
		avatarView = (ImageView) findViewById(R.id.iv_avatar_residents);
		huaIdView = (TextView) findViewById(R.id.tv_huaid_residents);
		realNameView = (TextView) findViewById(R.id.tv_realname_residents);
		sexView = (TextView) findViewById(R.id.tv_sex_residents);
		birthdayView = (TextView) findViewById(R.id.tv_birthday_residents);
		mobileView = (TextView) findViewById(R.id.tv_mobile_residents);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initData() {
	}

	public void onclick(View v) {

	}
}
