/*
 * Form for posting a comment on a target whose id, goalType and typeId come from the launching
 * Intent. For goalType "51" it first requests the rating items for typeId, and per-item ratings
 * arrive through onCommentRated into pointsMap. Other types hide the bottom view instead. Submit
 * is enabled only while the text is non-empty, and a click posts the text plus any star level and
 * item ratings to comments/postComment.json, with the reply going to AddNewServiceCommentCallback.
 * Back with unsaved text asks for confirmation first.
 */
package com.cytevik.living.act.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.service.RatingCallback;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.StarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*新增商家评论*/
public class AddNewServiceCommentAct extends BaseAct implements TextWatcher,
		View.OnClickListener, RatingCallback {
	LinearLayout labelsLayout;
	MyListView listView;
	private StarView starView;
	TextView hintView;
	EditText commentEdit;
	TextView counterView;
	private Button submitButton;

	private Intent intent;
	private String goalId;
	private String goalType;
	private String typeId;
	/**
	 * Maps a rating item label to its score. A later rating for the same label replaces the
	 * earlier one, and the map is sent only when it is non-empty.
	 */
	private Map<String, Double> pointsMap;
	/**
	 * 0 means no star level, and onClick then leaves starLevel out of the request.
	 */
	int starLevel;// 评论星级

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.act_add_new_service_comment);
		super.onCreate(arg0);
		intent = getIntent();
		goalId = intent.getStringExtra("id");
		goalType = intent.getStringExtra("goalType");
		typeId = intent.getStringExtra("typeId");
		pointsMap = new HashMap<String, Double>();
		// Only "51" loads rating items; any other goalType, including a missing extra, hides the
		// bottom view.
		if("51".equals(goalType)){
			loadCommentPoints();	
		}
		else{
			bottomView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		submitButton = (Button) findViewById(R.id.btn_submit_add);
		starView = (StarView) findViewById(R.id.star_view);
		List<Integer> starList = new ArrayList<Integer>();
		starList.add(R.drawable.star_unpress);
		starList.add(R.drawable.star_press);
		starView.setPicList(starList);
		starView.setStarSpacing(10.0F);
		starView.setClickable(true);  
		starView.setStarLevelNoHalf("0");  	
		labelsLayout = (LinearLayout) findViewById(R.id.labels_layout);
		listView = (MyListView) findViewById(R.id.sublist_view);
		hintView = (TextView) findViewById(R.id.hint_txtv);
		commentEdit = (EditText) findViewById(R.id.comment_edtv);
		counterView = (TextView) findViewById(R.id.text_num_txtv);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		commentEdit.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
		starView.setCallback(new StarSelectListener(this));
		// This is a second watcher on the same field; the activity's own afterTextChanged only
		// toggles the submit button.
		commentEdit.addTextChangedListener(new CommentLengthWatcher(this));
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
		// isEmpty checks only the length, so a single space already enables submit.
		submitButton.setEnabled(!TextUtils.isEmpty(s));
	}
	
	private void loadCommentPoints() {
		RequestParams params = new RequestParams();
		params.put("typeId", typeId);
		HttpManager.getDefault().post("communitySupply/qrySupplyCommentsPointsList.json", params,
				new CommentPointCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit_add:
			if (TextUtils.isEmpty(commentEdit.getText().toString()))
				ToastUtils.showToast(this, "评论内容不能为空");
			else {
				RequestParams params = new RequestParams();
				params.put("goalType", goalType);
				params.put("goalId", goalId);
				// When starLevel is 0 and no item was rated, the request carries only goalType,
				// goalId and txtContent.
				if(starLevel!=0)
					params.put("starLevel", String.valueOf(starLevel));
				String pointsStr = null;
				if (pointsMap.size() > 0) {
					// The whole map is serialized by fastjson as one JSON object keyed by label.
					pointsStr = JSON.toJSONString(pointsMap);
					params.put("pointsList", pointsStr);
				}				
				params.put("txtContent", commentEdit.getText().toString());
				HttpManager.getDefault().post("comments/postComment.json", params,
						new AddNewServiceCommentCallback(this));
			}
			break;
		}
	}
	
	/**
	 * 星级评论回调接口
	 * 
	 * @see com.cytevik.living.adapter.service.RatingCallback#onCommentRated(int,
	 *      java.lang.String)
	 */
	@Override
	public void onCommentRated(int key, String value) {
		// key is the score and value is the label; the int is widened to fit the map, so 3 becomes
		// 3.0.
		pointsMap.put(value, (key * 1.0));
	}

	/**
	 * 重新查询评分项
	 * 
	 * @see com.cytevik.living.act.BaseAct#initData()
	 */
	@Override
	protected void initData() {
		// Hides bottomLayout and requests the rating items again for typeId, whatever goalType is.
		bottomLayout.setVisibility(View.GONE);
		loadCommentPoints();
	}

    @Override   
    public void onBackPressed() {   
    	// Empty text leaves at once; otherwise the dialog's confirm and cancel listeners decide
    	// whether to exit or stay.
    	if(TextUtils.isEmpty(commentEdit.getText().toString()))
    		finish();
    	else{
    		ConfirmDialog dialog = new ConfirmDialog(this, R.style.loading_dialog, true);
    		dialog.setMessage(getString(R.string.comment_nosave));
    		dialog.setConfirmButton(getString(R.string.yes), new AddNewServiceCommentExitListener(this, dialog));
    		dialog.setCancelButton(getString(R.string.no), new AddNewServiceCommentDismissListener(this, dialog));
    		dialog.show();
    	}
    }

	/** 返回 **/
	@Override
	public void goBack(View view) {
		onBackPressed();
	}

}
