/*
 * Entry screen for one top-level category: parentTypeId "100" is services and "101" is deals, and
 * each sets its own title. onCreate sends two requests to the same type-list endpoint, level 1 for
 * the scrolling gallery and level 2 for the grid, each handled by its own callback that receives
 * this activity. Picking a gallery item or a grid cell opens ServiceListAct with that type's id
 * and name. Tapping the search box opens ServiceListAct with no extras, which puts it into
 * free-search mode.
 */
package com.cytevik.living.act.searchServices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.widget.GridViewGallery;
import com.cytevik.living.widget.MyGridView;
import com.cytevik.living.widget.OnGalleryItemClickListener;

import java.util.List;

/*
 * 服务和实惠
 */
public class ServiceMainAct extends BaseAct implements View.OnClickListener,AdapterView.OnItemClickListener ,OnGalleryItemClickListener{
	
	View gridContainer;
	private EditText searchEdit;
	
	GridViewGallery gallery;
	
	ImageView prevArrow;
	ImageView nextArrow;

	List<ServiceType> topTypes;
	MyGridView typeGrid;
	List<ServiceType> subTypes;
	com.cytevik.living.adapter.service.ServiceTypeAdapter typeAdapter;
	
	/**
	 * Records whether the top-level type is services or deals.
	 */
	boolean flagP = false;
	
	private String parentTypeId;//记录该页面顶层类型为服务还是实惠
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_service_main);
		super.onCreate(savedInstanceState);
		
		// The intent must carry parentTypeId, because equals is called on it directly. Any value
		// other than "100" or "101" leaves the title unchanged.
		parentTypeId = getIntent().getStringExtra("parentTypeId");
		if(parentTypeId.equals("100")){//服务
			titleView.setText("找服务");
		}else if(parentTypeId.equals("101")){//实惠
			titleView.setText("找实惠");
		}
		
		loadTopTypes();//加载顶级类型数据，显示在滚动栏上
		loadSubTypes();//加载所有子级类型数据，显示在GridView上
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		gridContainer = findViewById(R.id.emptyLayout);
		searchEdit = (EditText) findViewById(R.id.main_search_edit);
		gallery = (GridViewGallery) findViewById(R.id.gallery);
		typeGrid = (MyGridView) findViewById(R.id.type_grid);
		prevArrow = (ImageView) findViewById(R.id.prev_arrow);
		nextArrow = (ImageView) findViewById(R.id.next_arrow);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		gallery.setListener(this);
		typeGrid.setOnItemClickListener(this);
		searchEdit.setOnClickListener(this);
	}

	/**
	 * 加载顶级类型数据，显示在滚动栏上
	 */
	private void loadTopTypes(){
		// Only the first page of 20 is requested. Level 1 asks for top-level types, while
		// loadSubTypes uses the same call with level 2.
		RequestParams params = new RequestParams();
		params.put("parentTypeId", parentTypeId);
		params.put("level", "1");//获取顶级
		params.put("pageNum", "20");
		params.put("page", "1");
		HttpManager.getDefault().request(HttpMethod.GET, "communitySupply/qrySupplyTypeList.json", params, new TopTypesCallback(this));
	}
	
	/**
	 * 加载所有子级类型数据，显示在GridView上
	 */
	private void loadSubTypes(){
		RequestParams params = new RequestParams();
		params.put("parentTypeId", parentTypeId);
		params.put("level", "2");//获取子级
		params.put("pageNum", "20");
		params.put("page", "1");
		HttpManager.getDefault().request(HttpMethod.GET, "communitySupply/qrySupplyTypeList.json", params, new SubTypesCallback(this));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, ServiceListAct.class);
		// The grid position indexes subTypes directly, so the grid's items must be in the same
		// order as that list. Only typeId and typeName are passed on.
		i.putExtra("typeId", subTypes.get(position).getId());
		i.putExtra("typeName", subTypes.get(position).getName());
		startActivity(i);
	}
	
	/**
	 * 滚动条中按钮点击事件
	 */
	@Override
	public void onGalleryItemClick(int position) {
		Intent i = new Intent(this, ServiceListAct.class);
		// The gallery position indexes topTypes the same way, so the gallery's items must be in
		// the same order as that list.
		i.putExtra("typeId", topTypes.get(position).getId());
		i.putExtra("typeName", topTypes.get(position).getName());
		startActivity(i);
	}

	@Override
	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_search_edit://点击搜索框弹出搜索界面
			// No extras are passed, so ServiceListAct sees a null typeId and opens focused for
			// searching.
			startActivity(new Intent(this, ServiceListAct.class));
			break;
		}
	}
}
