/*
 * Form for posting an exchange item, in two modes picked by the "goalContentId" extra. Without it,
 * the user starts a new exchange with a title and up to 6 photos. With it, the user joins an
 * existing exchange: the title field, hint and photo icon are hidden, and at most 3 photos are
 * allowed. The action button runs onClick, which checks title (launch only), photos and
 * description in that order and shows a toast for the first one that fails. Only when all pass
 * does submitExchange build the multipart request and post it to the join or launch endpoint, with
 * SendExchangeCallback handling the reply.
 */
package com.cytevik.living.act.huan;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 添加物品
 *
 */
public class AddExchangeGoodsAct extends BaseMultiPhotoAct implements View.OnClickListener
{
	EditText titleInput;
	TextView hintText;
	private ImageView photoIcon;
    EditText descriptionInput;
    /**
     * Null means a new exchange; non-null is the id of the exchange being joined. This value
     * chooses the title, the visible fields, the photo limit, the endpoint and the request fields.
     */
    String goalId;
    /**
     * Read from the "noHuanAd" extra, false when absent; nothing in this class reads it after
     * that.
     */
    boolean noHuanAdFlag;
    TextView counterText;

    @Override
    protected void onCreate(Bundle bundle)
	{
		setContentView(2130903045);
        // Both extras are read before super.onCreate, so goalId is already set if the base setup
        // calls getMaxPhotoCount.
        goalId = getIntent().getStringExtra("goalContentId");
        noHuanAdFlag = getIntent().getBooleanExtra("noHuanAd", false);
		super.onCreate(bundle);
        // Join mode hides the title input and its hint and icon, since no title is sent for a
        // join.
        if(goalId != null)
        {
            titleView.setText("我要换");
            hintText.setVisibility(View.GONE);
            titleInput.setVisibility(View.GONE);
            photoIcon.setVisibility(View.GONE);
        }
        else
        {
            titleView.setText("发起换物");
        }

        actionButton.setText("发布");
	}

	@Override
	protected int getMaxPhotoCount()
	{
        // Join mode allows 3 photos and launch mode allows 6; the limit depends on goalId being
        // set before super.onCreate.
        return this.goalId != null ? 3 : 6;
	}

	@Override
	protected int getGridId()
	{
		return 2131165286;
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initListeners()
	{
		super.initListeners();
		actionButton.setOnClickListener(this);
        // Separate watchers track the title and description text as it changes; both are built
        // with this activity.
        this.titleInput.addTextChangedListener(new TitleTextWatcher(this));
        this.descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		actionButton.setVisibility(View.VISIBLE);
		titleInput = ((EditText)findViewById(2131165285));
        hintText = ((TextView)findViewById(2131165283));
        photoIcon = ((ImageView)findViewById(2131165284));
        descriptionInput = ((EditText)findViewById(2131165288));
        // Clearing focus keeps the description field from holding focus when the form opens.
        descriptionInput.clearFocus();
        counterText = ((TextView)findViewById(2131165287));
	}

    /**
     * Builds one request from the chosen photos, the description and either the target id or the
     * title. The endpoint is then picked by mode, and the request is posted asynchronously.
     */
    private void submitExchange()
    {
        RequestParams params = new RequestParams();
        List<String> pathList = this.getPicPaths();

        if(!pathList.isEmpty()) {
            int i = 1;
            Iterator iterator = pathList.iterator();

            while(iterator.hasNext()) {
                String picPath = (String)iterator.next();
                Uri path = Uri.parse(picPath);
                ++ i;
                params.put("picInfo" + i, new File(path.getPath()));
            }
        }

        params.put("desc", descriptionInput.getText().toString());
        String uri;
        // Join requests carry goalContentId and go to the join endpoint; launch requests carry the
        // title and go to the launch endpoint.
        if(goalId != null)
        {
            params.put("goalContentId", goalId);
            uri = "exchange/confirmJoinContent.json";
        }
        else
        {
            params.put("title", titleInput.getText().toString());
            uri = "exchange/confirmLaunchContent.json";
        }

        HttpManager.getDefault().post(uri, params, new SendExchangeCallback(this));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case 2131165262:
                // The title is required only in launch mode, because join mode hides the field.
                if(goalId == null && TextUtils.isEmpty(titleInput.getText().toString()))
                {
                    ToastUtils.showToast(this, "标题不能为空");
                    titleInput.requestFocus();
                    break;
                }

                List pathList = getPicPaths();
                // At least one photo is required; a null or empty list stops the submit with a
                // toast.
                if((pathList == null) || (pathList.size() == 0))
                {
                    ToastUtils.showToast(this, "请上传物品图片");
                    break;
                }

                if(TextUtils.isEmpty(descriptionInput.getText().toString()))
                {
                    ToastUtils.showToast(this, "描述不能为空");
                    descriptionInput.requestFocus();
                }
                else
                {
                    submitExchange();
                }
                break;
        }
    }
}
