/*
 * Handles the door access application upload from DoorVerify4Upload. The progress popup is closed
 * first on either outcome. A failure shows the default error toast, while a parsed true result
 * starts DoorService and opens DoorVerify1Splash in the VERIFY_ING state.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.service.DoorService;
import com.cytevik.living.util.DoorVerifyType;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 上传申请内容回调
 *
 */
class UploadCallback extends ResponseCallback<String> {
    final DoorVerify4Upload uploadAct;

    UploadCallback(DoorVerify4Upload uploadAct) {
        this.uploadAct = uploadAct;
    }

    @Override
    public void onFailure(RequestError requestError, String reqeustUrl) {
        uploadAct.dismissProgress();
        ToastUtils.showToastById(uploadAct.getApplicationContext(), R.string.err_tip_default);
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        uploadAct.dismissProgress();
        final String responseResult = ResultParser.parseResult(result, uploadAct.getApplicationContext());
        if (responseResult != null) {
            Boolean succ = JSON.parseObject(responseResult, Boolean.class);
            // Any other result leaves the user on the upload page with the popup closed and no
            // further message.
            if (succ != null && succ) {
                // The service intent pairs the action action.doorservice.init with an explicit
                // DoorService component.
                Intent serviceIntent = new Intent("action.doorservice.init",
                        null, HynApplication.getInstance(),
                        DoorService.class);
                HynApplication.getInstance().startService(serviceIntent);
                Intent verifyIntent = new Intent(uploadAct.getApplicationContext(), DoorVerify1Splash.class);
                verifyIntent.putExtra("EnumDoorVerify", DoorVerifyType.VERIFY_ING);
                uploadAct.startActivity(verifyIntent);
            }
        }
    }
}
