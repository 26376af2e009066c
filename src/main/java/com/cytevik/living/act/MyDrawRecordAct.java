/*
 * Sets up a deprecated screen that pages through records by month. onCreate fills the shared title
 * bar and wires its two clickable views to onClick. It then attaches a MonthPagerAdapter to the
 * ViewPager and links a TitlePageIndicator that starts on the last page and is styled in code.
 * onClick sends the title text to city selection and the action button to changing the place.
 * Apart from the views, the only state kept is the two public flag maps.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.cytevik.living.widget.viewpagerindicator.IndicatorStyle;
import com.cytevik.living.widget.viewpagerindicator.PageIndicator;
import com.cytevik.living.widget.viewpagerindicator.TitlePageIndicator;

@Deprecated
public class MyDrawRecordAct extends SwipeBackActivity implements View.OnClickListener {

	private RelativeLayout titleLayout;
	private TextView roomText;
	private Button actionButton;

	ViewPager viewPager;
	MonthPagerAdapter adapter;
	/**
	 * Boolean flags keyed by int. They are public so code holding this activity can read them, and
	 * the adapter is built with this activity as its first argument.
	 */
	public SparseArray<Boolean> checkedStates = new SparseArray<Boolean>();
	public SparseArray<Boolean> hasMoreMap = new SparseArray<Boolean>();
	PageIndicator pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_draw_record);
		titleLayout = (RelativeLayout) findViewById(R.id.draw_record_title);
		roomText = (TextView) titleLayout.findViewById(R.id.title_text);
		actionButton = (Button) titleLayout
				.findViewById(R.id.title_action_button);

		roomText.setText("示例小区B202");
		// Puts a star icon on the right side of the title text (the order is left, top, right,
		// bottom) as a sign that the text can be tapped.
		roomText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.btn_star, 0);
		roomText.setClickable(true);
		roomText.setOnClickListener(this);

		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText("切换门牌");
		actionButton.setOnClickListener(this);

		adapter = new MonthPagerAdapter(this, getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(adapter);

		pageIndicator = (TitlePageIndicator) findViewById(R.id.page_indicator);
		pageIndicator.setViewPager(viewPager);
		// Starts on the final page. For example, an adapter count of 12 selects index 11.
		pageIndicator.setCurrentItem(adapter.getCount() - 1);

		// Used to convert dp to pixels for the footer sizes below. At density 2.0 the footer line
		// is 2 px and the indicator is 3 * 2 = 6 px.
		float density = getResources().getDisplayMetrics().density;

		((TitlePageIndicator) pageIndicator)
				.setBackgroundColor(0x18FF0000);
		((TitlePageIndicator) pageIndicator).setFooterColor(0xFFAA2222);
		((TitlePageIndicator) pageIndicator).setFooterLineHeight(1 * density); // 1dp
		((TitlePageIndicator) pageIndicator)
				.setFooterIndicatorHeight(3 * density); // 3dp
		((TitlePageIndicator) pageIndicator).setFooterIndicatorStyle(IndicatorStyle.Underline);
		((TitlePageIndicator) pageIndicator).setTextColor(0xAA000000);
		((TitlePageIndicator) pageIndicator).setSelectedColor(0xFF000000);
		((TitlePageIndicator) pageIndicator).setSelectedBold(true);
	}

	@Override
	public void onClick(View v) {

		// The title text opens ChoseCity and the action button opens ChangePlaceAct; any other id
		// is ignored.
		switch (v.getId()) {
		// 切换门牌
		case R.id.title_action_button:
			Intent ppp = new Intent(this, ChangePlaceAct.class);
			startActivity(ppp);
			break;
		// 选择楼盘
		case R.id.title_text:
			Intent intent = new Intent(this, ChoseCity.class);
			// Passes FROM = 2 to ChoseCity. Neither branch waits for a result, so nothing on this
			// screen changes when the user comes back.
			intent.putExtra("FROM", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
