/*
 * Lets the user pick one feedback label from a tag view, type feedback and an optional contact,
 * and submit them. loadLabels asks the server for the labels through FeedbackLabelCallback.
 * onItemClick keeps selectedIndex and restyles the old and new tags, and onClick checks the
 * selection and text before posting. The tag position is used directly as an index into labels, so
 * labels must be in the same order as the tags.
 */
package com.cytevik.living.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.service.AppraiseLabel;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.MultipleTextView;
import com.cytevik.living.widget.OnTextItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈
 */
public class FeedbackAct extends BaseAct implements View.OnClickListener, OnTextItemClickListener {
    // 标签容器
    MultipleTextView tagView;
    // 内容
    View contentView;

    // 反馈编辑内容
    private EditText feedbackEdit;
    // 联系方式
    private EditText contactEdit;

    // 上一个标签View
    private TextView prevLabelView;
    // 当前标签View
    private TextView currentLabelView;

    // 标签列表
    List<AppraiseLabel> labels = new ArrayList<AppraiseLabel>();
    List<String> labelNames = new ArrayList<String>();

    // 选中的索引
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.feedback);
        super.onCreate(savedInstanceState);

        titleView.setText("意见反馈");
        setActionText("提交");

        // Labels are requested here on creation, and initData requests them again.
        loadLabels();
    }

    @Override
    protected void initViews() {
        super.initViews();

        tagView = (MultipleTextView) findViewById(R.id.tag_view);
        contentView = findViewById(R.id.divider);
        feedbackEdit = (EditText) findViewById(R.id.edit_feedback);
        contactEdit = (EditText) findViewById(R.id.edit_contact);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        tagView.setOnMultipleTVItemClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        currentLabelView = (TextView) view;
        currentLabelView.getLayoutParams();
        // Restore the previous tag's normal background and colour before marking the new one, so
        // only one tag looks selected.
        if (selectedIndex != -1) {
            prevLabelView = (TextView) tagView.getChildAt(selectedIndex);
            tagView.setPath9Res(selectedIndex, R.drawable.corners_rect_blue);
            prevLabelView.setTextColor(getResources().getColor(R.color.tag_text_color));
        }

        selectedIndex = position;
        tagView.setPath9Res(position, R.drawable.corners_rect_blue_pressed);
        currentLabelView.setTextColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public void onClick(View v) {
        String feedback = feedbackEdit.getText().toString();
        String contact = contactEdit.getText().toString();
        // Checks run in order: a label first, then non-empty feedback. Contact is optional and
        // sent only when filled.
        if (selectedIndex == -1) {
            ToastUtils.showToast(this, "请选择您要反馈的版块");
        } else if (TextUtils.isEmpty(feedback)) {
            ToastUtils.showToast(this, "请输入您的具体反馈");
        } else {
            RequestParams params = new RequestParams();
            // selectedIndex is a tag-view position, so labels must hold an entry at that index.
            params.put("commFeedbackLabelId", labels.get(selectedIndex).getId());
            params.put("detail", feedback);
            if (!TextUtils.isEmpty(contact)) {
                params.put("contect", contact);
            }
            // Sent by POST with FeedbackSubmitCallback, which holds this activity.
            HttpManager.getDefault().post("suggest/submitSuggest.json", params,
                new FeedbackSubmitCallback(this));
        }
    }

    private void loadLabels() {
        HttpManager.getDefault().post("suggest/qrySuggestLabelList.json", null, new FeedbackLabelCallback(this));
    }

    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        loadLabels();
    }
}
