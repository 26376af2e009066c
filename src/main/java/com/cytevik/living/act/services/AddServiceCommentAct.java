/*
 * Comment form with selectable labels, loaded for the target's typeId, plus free text; it posts
 * both to comments/postComment.json with goalType "51". Labels are requested by GET from
 * communitySupply/qrySupplyCommentsTypeList.json, and the reply goes to
 * AddServiceCommentLabelCallback. Taps toggle entries in selectedMap, which is keyed by label
 * position. The action button gathers the ids of the selected labels and submits when there is
 * text or at least one label.
 */
package com.cytevik.living.act.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.entity.service.AppraiseLabel;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.MultipleTextView;
import com.cytevik.living.widget.OnTextItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: AddServiceCommentAct
 * @Description 添加业务评论页面
 */
public class AddServiceCommentAct extends BaseAct implements
		View.OnClickListener, OnTextItemClickListener {
	MultipleTextView labelsView;
	private EditText contentEdit;
	View noNetworkView;

	private String goalId;
	private String typeId;
	private String parentTypeId;
	String source;
	List<String> labelNames;
	List<AppraiseLabel> labels;
	String cachedResult;
	Intent intent;
	Map<Integer, Boolean> selectedMap;
	private List<String> selectedLabelIds;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.act_add_service_comment);
		super.onCreate(arg0);
		titleView.setText("发表评论");
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText("发送");
		intent = getIntent();
		goalId = intent.getStringExtra("id");
		typeId = intent.getStringExtra("typeId");
		parentTypeId = intent.getStringExtra("parentTypeId");
		source = intent.getStringExtra("from");
		// Without a typeId extra, labels load for parentTypeId instead.
		if (typeId == null) {
			this.typeId = parentTypeId;
		}
		// Maps a label position to its selected flag. onItemClick and onClick unbox these values,
		// so every position they read must already have an entry.
		selectedMap = new HashMap<Integer, Boolean>();
		loadCommentLabels();
	}

	@Override
	protected void initViews() {
		super.initViews();
		noNetworkView = findViewById(R.id.rlyt_net_err);
		labelsView = (MultipleTextView) findViewById(R.id.label_grid_txt);
		contentEdit = (EditText) findViewById(R.id.comment_edtv);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		labelsView.setOnMultipleTVItemClickListener(this);
		// onClick reacts only to the id btn_submit_add, so actionButton must carry that id for
		// sending to work.
		actionButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		loadCommentLabels();
	}

	private void loadCommentLabels() {
		RequestParams params = new RequestParams();
		params.put("typeId", typeId);
		HttpManager.getDefault().request(HttpMethod.GET,
				"communitySupply/qrySupplyCommentsTypeList.json", params,
				new AddServiceCommentLabelCallback(this));
	}

	@Override
	public void onItemClick(View v, int position) {
		TextView tv = (TextView) v;
		// A tap flips the flag. Selected labels get txtv_bg_loading with white text, and
		// unselected labels get txtv_bg_normal with base_color_text_1.
		if (selectedMap.get(position)) {
			selectedMap.put(position, false);
			v.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.txtv_bg_normal));
			tv.setTextColor(getResources().getColor(R.color.base_color_text_1));
		} else {
			selectedMap.put(position, true);
			v.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.txtv_bg_loading));
			tv.setTextColor(getResources().getColor(android.R.color.white));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit_add:
			selectedLabelIds = new ArrayList<String>();
			// Walks positions 0 to size-1, so keys must run from 0 without gaps and match indices
			// in labels. Flags {0:true, 1:false, 2:true} collect the ids of labels 0 and 2.
			for (int i = 0; i < selectedMap.size(); i++) {
				if (selectedMap.get(i)) {
					selectedLabelIds.add(labels.get(i).getId());
				}
			}
			// The empty check is exact, so text made only of spaces counts as content.
			if (contentEdit.getText().toString().equals("")
					&& selectedLabelIds.size() == 0) {
				ToastUtils.showToast(this, "评论内容不能为空");
			} else {
				submitComment();
			}
			break;
		}
	}

	private void submitComment() {
		RequestParams params = new RequestParams();
		params.put("goalType", "51");
		params.put("goalId", goalId);
		if (selectedLabelIds.size() > 0) {
			// Ids are sent as a JSON array string, so a and b become ["a","b"]; labelList and
			// txtContent are each left out when empty.
			params.put("labelList",
					JSONArray.toJSONString(selectedLabelIds));
		}
		String commentContent = contentEdit.getText().toString();
		if (!commentContent.equals("")) {
			params.put("txtContent",
					contentEdit.getText().toString());
		}
		HttpManager.getDefault().post("comments/postComment.json", params,
				new AddServiceCommentSubmitCallback(this));
	}

}
