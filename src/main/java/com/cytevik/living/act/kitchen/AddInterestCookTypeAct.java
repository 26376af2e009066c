/*
 * Lets the user pick cookbook types to follow for a city passed in the intent. Types load from the
 * server into a list. Tapping a row flips its collect flag and updates the count on the confirm
 * button. Confirm posts the ids of every flagged type, while cancel just finishes. The load and
 * save callbacks receive this activity, and the save callback also gets the selected types.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.entity.kitchen.CookbookType;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class AddInterestCookTypeAct extends BaseAct implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView headerTitle;
    ListView listView;

    private Button cancelButton;

    Button confirmButton;

    View loadingView;

    private View emptyView;


    private String cityName;

    Intent intent;
    CookbookTypeAdapter adapter;
    List<CookbookType> cookbookTypes;
    int pageNo = 1;
    int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the fields used right after it are
        // looked up in this layout by initViews.
        setContentView(R.layout.layout_list);

        super.onCreate(savedInstanceState);

        intent = getIntent();
        cityName = intent.getStringExtra("cityName");

        // headerTitle and confirmButton are not assigned in this method. They are assigned in
        // initViews.
        headerTitle.setText("添加关注");
        // The confirm label stays empty until the first tap sets it to a count.
        confirmButton.setText("");

        loadCookTypes();
    }

    @Override
    protected void initViews() {
        super.initViews();
        headerTitle = (TextView) findViewById(R.id.title_3);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        listView = (ListView) findViewById(R.id.list_view);


        loadingView = findViewById(R.id.loading_view);
        // The empty view is inflated against the list's parent for its layout params but not
        // attached. It is then added to that parent by hand so setEmptyView can show it in place
        // of the list.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) listView.getParent(), false);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(this);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Toggles the tapped type and keeps selectedCount in step. With two selected, tapping a
        // selected row drops the count to 1, and the button shows the confirm text with (1).
        CookbookType type = adapter.getItems().get(position);
        if(type.getExt_isCollect()){
            type.setExt_isCollect(false);
            selectedCount--;
        }else{
            type.setExt_isCollect(true);
            selectedCount++;
        }
        confirmButton.setText("确定("+selectedCount+")");

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.confirm_button:
                saveInterestTypes();
                break;
            default:
                break;

        }
    }

    private void saveInterestTypes() {
        // Nothing is sent before the type list has loaded.
        if (cookbookTypes == null) {
            return;
        }
        showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.put("cityName", cityName);

        List<String> ids = new ArrayList<String>();
        List<CookbookType> selectedList = new ArrayList<CookbookType>();
        for(CookbookType type : cookbookTypes){
            if(type.getExt_isCollect()){
                selectedList.add(type);
                // Ids are sent as a JSON array of strings, so types 3 and 7 become ["3","7"].
                ids.add(type.getId()+"");
            }
        }
        requestParams.put("collectTypeIds", JSONArray.toJSONString(ids));
        HttpManager.getDefault().post("kitchen/submitAllCollectCookbookTypes.json",
                requestParams, new AddInterestCookTypeSaveCallback(this, selectedList));
    }

    private void loadCookTypes() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cityName", cityName);
        // Always requests the first page of 20 types; pageNo is not read here.
        requestParams.put("page", "1");
        requestParams.put("pageNum", "20");

        HttpManager.getDefault().post("kitchen/qryCookbookTypes.json",
                requestParams, new AddInterestCookTypeLoadCallback(this));
    }


    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        // Resets to the first page and reloads, with the bottom layout hidden.
        pageNo = 1;
        loadCookTypes();
    }
}
