/*
 * Shows the reservation list of one launched item: the int extra "id" is posted as contentId to
 * pinyipin/qryLaunchPinyipinReserveList.json, and DeliveryOrderCallback gets the reply with a
 * refresh flag. The list, text and progress views are package-private fields, reachable from that
 * callback in the same package. The title-bar right button saves a screenshot of the scroll view
 * through ScreenshotSaveTask.
 */
package com.cytevik.living.act.pin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.pin.ReservationAdapter;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.linearlistview.LinearListView;

public class DeliveryOrderAct extends BaseAct implements View.OnClickListener {
	View emptyView;
	TextView orderInfoText;
	LinearListView listView;
	TextView addressText;
	TextView phoneText;
	TextView totalCountText, unitPriceText;
	ProgressBar progressBar;

	private int orderId;
	ReservationAdapter reservationAdapter;
	private RelativeLayout titleBar;
	private ImageButton backButton;
	private ImageButton shareButton;
	private TextView titleText;
	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.delivery_order_example);
		super.onCreate(savedInstanceState);
		// A missing extra leaves orderId at 0, which is then sent as contentId "0".
		this.orderId = getIntent().getIntExtra("id", 0);
		loadReserveList(false);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("发货清单");
		shareButton.setImageResource(R.drawable.share_sure_order_2x);
	}

	@Override
	protected void initViews() {
		super.initViews();

		titleBar = (RelativeLayout) findViewById(R.id.delivery_order_title_bar);
		// Looked up inside titleBar only, so these ids resolve to this bar's views.
		titleText = (TextView) titleBar.findViewById(R.id.livingTitleText);
		backButton = (ImageButton) titleBar.findViewById(R.id.livingBack);
		shareButton = (ImageButton) titleBar
				.findViewById(R.id.livingRightImage);
		emptyView = findViewById(R.id.empty);

		orderInfoText = (TextView) findViewById(R.id.order_pin_info);
		progressBar = (ProgressBar) findViewById(R.id.order_progress_bar);
		addressText = (TextView) findViewById(R.id.my_order_list_footer_address_text);
		phoneText = (TextView) findViewById(R.id.my_order_list_footer_phone_text);
		scrollView = (ScrollView) findViewById(R.id.delivery_order_scroll_view);
		listView = (LinearListView) findViewById(R.id.my_order_list_footer_lv);
		totalCountText = (TextView) findViewById(R.id.total_count_text);
		unitPriceText = (TextView) findViewById(R.id.unit_price_text);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		shareButton.setOnClickListener(this);
	}

	/**
	 * The request uses orderId as it stands when called; refresh is only passed on to the
	 * callback.
	 */
	public void loadReserveList(boolean refresh) {
		RequestParams params = new RequestParams();
		params.put("contentId", String.valueOf(orderId));

		HttpManager.getDefault().post("pinyipin/qryLaunchPinyipinReserveList.json", params,
				new DeliveryOrderCallback(this, refresh));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// livingRightImage is shareButton, the only view this activity registers here.
		case R.id.livingRightImage:
			// A new task per click, each capturing scrollView.
			new ScreenshotSaveTask(this, scrollView).execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Hides the bottomLayout inherited from BaseAct before loading the list.
		bottomLayout.setVisibility(View.GONE);
		loadReserveList(false);
	}

}
