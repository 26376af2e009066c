/*
 * Lets the user pick a group building within a city, either from a list loaded when the screen
 * opens or by searching. onCreate reads the city, coordinates and room extras. It then loads
 * buildings by location when no city code came in, and otherwise loads the first page for that
 * city. Each edit of the search box restarts a keyword search at page 1. Scrolling to the end of
 * the list asks for the next page while canLoadMore is set and the key is not blank. The
 * add-building row opens AddGroupBuilding, and an OK result from it closes this screen with OK as
 * well.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.GroupBuildingAdapter;
import com.cytevik.living.entity.addresses.GroupBuilding;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class ChoseGroupBuilding extends BaseAct implements TextWatcher, View.OnClickListener,
		AbsListView.OnScrollListener {

	private ImageView clearButton;
	private EditText searchEdit;
	ListView listView;
	RelativeLayout addBuildingLayout;
	GroupBuildingAdapter adapter;
	List<GroupBuilding> groupBuildings;
	String cityName;
	int cityCode;
	/**
	 * Page number of the current keyword search; it is reset to 1 on every non-empty text change
	 * and raised by one in onScroll.
	 */
	int page = 1;
	private String longitude;
	private String latitude;
	/**
	 * Gate for paging in onScroll, which clears it before each next-page request so repeated
	 * scroll events ask for that page only once until it is set true again.
	 */
	boolean canLoadMore = false;
	boolean modify;
	String roomId;
	private TextView tipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_chose_group_building);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		cityName = intent.getStringExtra("name");
		// The default doubles as a sentinel that is checked below and in searchGroupBuildings,
		// where it keeps cityId out of the request.
		cityCode = intent.getIntExtra("code", -101);
		longitude = intent.getStringExtra("lon");
		latitude = intent.getStringExtra("lat");

		modify = intent.getBooleanExtra("modify", false);
		roomId = intent.getStringExtra("roomId");

		groupBuildings = new ArrayList<GroupBuilding>();
		// -101 means no city code was passed: look up buildings by location
		if (cityCode == -101) {
			loadGroupBuildings(true);
		} else {
			loadGroupBuildings(false);
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		clearButton = (ImageView) findViewById(R.id.imgBtn_clear);
		listView = (ListView) findViewById(R.id.listView);
		addBuildingLayout = (RelativeLayout) findViewById(R.id.addBuildingLayout);
		tipText = (TextView) findViewById(R.id.txt_tip);
		tipText.setText(Html.fromHtml(getString(R.string
				.no_searchBuilding_offer_add)));
		// Starts hidden, and emptying the search box hides it again.
		addBuildingLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		searchEdit.addTextChangedListener(this);
		listView.setOnScrollListener(this);
		addBuildingLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Passes the city, the modify flag and the room id on so AddGroupBuilding works on the
		// same city and room; onActivityResult does not check request code 1.
		case R.id.addBuildingLayout:
			Intent intent = new Intent();
			intent.putExtra("city", cityName);
			intent.putExtra("code", cityCode);
			intent.putExtra("modify", modify);
			intent.putExtra("roomId", roomId);
			intent.setClass(this, AddGroupBuilding.class);
			AppUtils.hideKeyboard(this);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String searchKey = s.toString();
		// Only a truly empty string takes the else branch. A key of only spaces still shows the
		// clear button and resets page, but searchGroupBuildings trims it to empty and sends
		// nothing.
		if (!TextUtils.isEmpty(searchKey)) {
			clearButton.setVisibility(View.VISIBLE);
			page = 1;
			searchGroupBuildings(searchKey, page);
		} else {
			addBuildingLayout.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			// With no adapter yet there is nothing to reset. Otherwise a fresh adapter over
			// groupBuildings replaces the search results when that list has items.
			if (adapter != null) {
				adapter.clear();
				if (groupBuildings.size() > 0) {
					adapter = new GroupBuildingAdapter(this, groupBuildings,
							false, false);
					adapter.setFilterParams(cityName, cityCode, modify, roomId);
					listView.setAdapter(adapter);// 刷新listview
				}
			}
		}
	}

	public void clear(View v) {
		// Calling setText on the watched field fires afterTextChanged with empty text, which hides
		// the add row and the clear button.
		searchEdit.setText("");
		if (adapter != null) {
			adapter.clear();
			if (groupBuildings.size() > 0) {
				adapter = new GroupBuildingAdapter(this, groupBuildings, false,
						false);
				adapter.setFilterParams(cityName, cityCode, modify, roomId);
				listView.setAdapter(adapter);// 刷新listview
			}
		}
	}

	private void loadGroupBuildings(boolean fromLocation) {
		RequestParams reqparams = new RequestParams();
		String url;

		// The location lookup sends coordinates and no paging, while the city lookup asks for page
		// 1 of 10 with the city id.
		if (fromLocation) {
			reqparams.put("searchKey", "");
			reqparams.put("cityName", cityName);

			reqparams.put("longitude", longitude);
			reqparams.put("latitude", latitude);

			url = "groupBuilding/getGroupBuildingListByLocation.json";
		} else {
			reqparams.put("searchKey", "");
			reqparams.put("cityName", cityName);
			reqparams.put("page", "1");
			reqparams.put("pageNum", "10");
			reqparams.put("cityId", String.valueOf(cityCode));

			url = "groupBuilding/qryGroupBuildingDim.json";
		}

		HttpManager.getDefault().post(url, reqparams,
				new GroupBuildingListCallback(this));
	}

	private void searchGroupBuildings(String s, int page) {
		// Trimmed here, so onScroll can pass the raw text; for example, "  tower " is sent as
		// "tower".
		s = s.trim();
		if (!TextUtils.isEmpty(s)) {
			RequestParams reqparams = new RequestParams();
			reqparams.put("searchKey", s);
			reqparams.put("cityName", cityName);
			reqparams.put("page", String.valueOf(page));
			// Search pages hold 8 results, unlike the 10 of the initial city load.
			reqparams.put("pageNum", "8");
			if (cityCode != -101) {
				reqparams
						.put("cityId", String.valueOf(cityCode));
			}
			HttpManager.getDefault().post(
					"groupBuilding/qryGroupBuildingDim.json",
					reqparams, new GroupBuildingPagedCallback(this));
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last visible row is the last item, e.g. first 5 + visible 5 >= total 10.
		// An empty list (0 + 0 >= 0) also passes, so the key and canLoadMore checks do the real
		// gating.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			String searchKey = searchEdit.getText().toString().trim();
			if (canLoadMore && !TextUtils.isEmpty(searchKey)) {
				page++;
				// Cleared before the request so that the many onScroll calls arriving before a
				// response do not step page further.
				canLoadMore = false;
				searchGroupBuildings(searchEdit.getText().toString(), page);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only resultCode is checked, so any child returning RESULT_OK makes this screen report OK
		// and close.
		switch (resultCode) {
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

}
