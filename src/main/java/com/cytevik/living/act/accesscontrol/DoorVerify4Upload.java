/*
 * Final step of the door access application. It shows the chosen photo and, when the upload button
 * is clicked, posts the collected DoorVerifyData to access/applyDoorUserAudit.json. A modal
 * progress popup is shown before the request, and UploadCallback closes it through dismissProgress
 * on either outcome.
 */
package com.cytevik.living.act.accesscontrol;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.AutoDismissPopup;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;

import java.io.File;

/**
 * 门禁申请信息上传页面
 *
 */
public class DoorVerify4Upload extends SwipeBackActivity implements View.OnClickListener {
    private DoorVerifyData doorVerifyData;
    private AutoDismissPopup progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.door_verify_4_upload);
        // The received data must carry a photo path, which PhotoRotateTask sets before opening
        // this page, because initViews builds a File from it.
        doorVerifyData = (DoorVerifyData) getIntent().getSerializableExtra("DoorVerifyData");
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews(){
        ((TextView)this.findViewById(R.id.titleText)).setText(R.string.access_regist);
        findViewById(R.id.uploadBtn).setOnClickListener(this);
        ((ImageView)this.findViewById(R.id.photoImgView)).setImageURI(Uri.fromFile(new File(doorVerifyData.getPhotoPath())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadBtn:{
                this.showProgress();
                RequestParams params = doorVerifyData.toRequestParams();
                // The callback holds this activity so it can close the popup and move on when the
                // server answers.
                HttpManager.getDefault().post("access/applyDoorUserAudit.json",params, new UploadCallback(this));
            }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the popup was never created or is already hidden. UploadCallback calls it
     * on both success and failure.
     */
    final void dismissProgress(){
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    private void showProgress(){
        // The popup is built once and reused for later uploads. Consuming keys and ignoring
        // outside touches keep it up until the request finishes.
        if(this.progressDialog == null){
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.loading_progress, null);
            this.progressDialog = new AutoDismissPopup(this, view);
            this.progressDialog.setOnKeyListener(new ProgressKeyListener(this));
            this.progressDialog.setCanceledOnTouchOutside(false);
            TextView tipTxt = (TextView) view.findViewById(R.id.progressTipTxt);
            ImageView progressImg = (ImageView) view.findViewById(R.id.progressImg);
            tipTxt.setText(R.string.progress_tip_upload);
            progressImg.setBackgroundResource(R.drawable.progress_rotate);
        }
        this.progressDialog.show();
    }
}
