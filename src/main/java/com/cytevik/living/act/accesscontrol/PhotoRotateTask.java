/*
 * Finishes the photo step once ImageLoadTask has produced the rotated image. Its result, a file
 * path string, is stored in the DoorVerify3Photo page's data. The loading dialog is then closed,
 * and DoorVerify4Upload is opened with that data.
 */
package com.cytevik.living.act.accesscontrol;

import android.app.Activity;
import android.content.Intent;

import com.cytevik.living.util.ImageLoadTask;

/**
 * 照片角度旋转任务
 *
 */
class PhotoRotateTask extends ImageLoadTask {
    final DoorVerify3Photo photoAct;

    PhotoRotateTask(DoorVerify3Photo photoAct, Activity act) {
        super(act);
        this.photoAct = photoAct;
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onPhotoProcessed((String) result);
    }

    protected void onPhotoProcessed(String result) {
        photoAct.dismissLoadingDialog();
        photoAct.doorVerifyData.setPhotoPath(result);
        Intent intent = new Intent(photoAct, DoorVerify4Upload.class);
        photoAct.doorVerifyData.setPhotoPath(result);
        intent.putExtra("DoorVerifyData", photoAct.doorVerifyData);
        photoAct.startActivity(intent);
    }
}
