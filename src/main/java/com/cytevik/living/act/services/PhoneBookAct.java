/*
 * Shows a grid of service subtypes that the caller passes in the serializable subList extra,
 * titled with typeName, and hands taps to PhoneBookItemClickListener.
 */
package com.cytevik.living.act.services;

import android.os.Bundle;
import android.widget.GridView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.index.ServiceTypeGridAdapter;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class PhoneBookAct extends BaseAct {
	private GridView gridView;
	private List<ServiceType> serviceTypes;
	ServiceTypeGridAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.phone_book_layout);
		super.onCreate(savedInstanceState);
		titleView.setText(getIntent().getStringExtra("typeName"));
		// Unchecked cast; the extra must hold a List of ServiceType.
		serviceTypes = (List<ServiceType>) getIntent().getSerializableExtra("subList");
		gridAdapter = new ServiceTypeGridAdapter(this, serviceTypes, true, 3);
		// gridView is assigned in initViews, so this line relies on that hook having run during
		// super.onCreate.
		gridView.setAdapter(gridAdapter);
	}

	@Override
	protected void initViews() {
		super.initViews();
		gridView = (GridView) findViewById(R.id.phone_book_grid);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		gridView.setOnItemClickListener(new PhoneBookItemClickListener(
				this));
	}

	@Override
	protected void initData() {
	}
}
