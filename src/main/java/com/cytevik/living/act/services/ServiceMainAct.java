/*
 * Deprecated entry screen that loads two levels of service types from the same endpoint: level 1
 * into a swiping gallery and level 2 into a grid. Each level has its own callback, which fills
 * galleryTypes or subTypes here. Tapping either kind of type opens ServiceListAct with that type's
 * id and name. Tapping the search box opens it with no extras, which puts it in search mode. Both
 * loads run once, from onCreate.
 */
package com.cytevik.living.act.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.service.ServiceTypeSimpleAdapter;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.GridViewGallery;
import com.cytevik.living.widget.MyGridView;
import com.cytevik.living.widget.OnGalleryItemClickListener;

import java.util.List;

@Deprecated
public class ServiceMainAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnGalleryItemClickListener {
	View loadingView;
	private EditText searchEdit;
	private String parentTypeId;
	GridViewGallery typeGallery;
	MyGridView typeGrid;
	List<ServiceType> galleryTypes;
	List<ServiceType> subTypes;
	ImageView leftArrow;
	ImageView rightArrow;
	ServiceTypeSimpleAdapter typeAdapter;
	/**
	 * Shared by both type callbacks, so only one failure toast appears even when both requests
	 * fail.
	 */
	boolean errorShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_service_business_main);
		super.onCreate(savedInstanceState);
		parentTypeId = getIntent().getStringExtra("parentTypeId");
		// The title is set only for the two listed parent ids; any other id keeps the layout's
		// title. The parentTypeId extra must be present.
		if (parentTypeId.equals("100")) {
			titleView.setText("找服务");
		} else if (parentTypeId.equals("101")) {
			titleView.setText("找实惠");
		}
		loadMainTypes();
		loadSubTypes();
	}

	@Override
	protected void initViews() {
		super.initViews();
		loadingView = findViewById(R.id.pb_act_service_types);
		searchEdit = (EditText) findViewById(R.id.edt_fragment_service_business_types_search);
		typeGallery = (GridViewGallery) findViewById(R.id.gg_fragment_service_business_types);
		typeGrid = (MyGridView) findViewById(R.id.gv_fragment_service_business_types);
		leftArrow = (ImageView) findViewById(R.id.iv_fragment_service_business_types_larrow);
		rightArrow = (ImageView) findViewById(R.id.iv_fragment_service_business_types_rarrow);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		typeGallery.setListener(this);
		typeGrid.setOnItemClickListener(this);
		searchEdit.setOnClickListener(this);
	}

	private void loadMainTypes() {
		RequestParams params = new RequestParams();
		params.put("parentTypeId", parentTypeId);
		params.put("level", "1");
		params.put("pageNum", "20");
		params.put("page", "1");
		// Both requests ask for the first page of 20 types, and nothing here asks for further
		// pages.
		HttpManager.getDefault().request(HttpMethod.GET, "communitySupply/qrySupplyTypeList.json", params,
						new ServiceTypeCallback(this));
	}

	private void loadSubTypes() {
		RequestParams params = new RequestParams();
		params.put("parentTypeId", parentTypeId);
		params.put("level", "2");
		params.put("pageNum", "20");
		params.put("page", "1");
		HttpManager.getDefault().request(HttpMethod.GET, "communitySupply/qrySupplyTypeList.json", params,
				new ServiceTypeGridCallback(this));
	}

	/**
	 * Nothing to do here; the loads start in onCreate.
	 */
	@Override
	protected void initData() {
	}

	/**
	 * position indexes subTypes, the same list the grid's adapter was built from.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ServiceListAct.class);
		intent.putExtra("typeId", subTypes.get(position).getSupplyTypeId());
		intent.putExtra("typeName", subTypes.get(position).getName());
		startActivity(intent);
	}

	/**
	 * index indexes galleryTypes, as set by ServiceTypeCallback.
	 */
	@Override
	public void onGalleryItemClick(int index) {
		Intent intent = new Intent(this, ServiceListAct.class);
		intent.putExtra("typeId", galleryTypes.get(index).getSupplyTypeId());
		intent.putExtra("typeName", galleryTypes.get(index).getName());
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opening the list without a typeId makes it a search page.
		case R.id.edt_fragment_service_business_types_search:
			Intent intent = new Intent(this, ServiceListAct.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
