/*
 * Acts on the choice made in AddServiceBusinessNextAct's photo source dialog, using the picType
 * set by the grid item listeners. Index 0 starts ChosePicAct with request code 1 and a "num" extra
 * holding how many more pictures the current grid may take. Index 1 starts the system camera with
 * request code 2 and points its output at a new file in the photo directory. The file's name is
 * stored in picPath and its URI in cameraUri for the activity's result handling.
 */
package com.cytevik.living.act.services;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cytevik.living.act.chosepic.ChosePicAct;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.OnIndexClickListener;

import java.io.File;
import java.io.IOException;

/**
 * Listener for photo source selection dialog (gallery / camera).
 */
class AddServiceBusinessNextPhotoSourceListener implements OnIndexClickListener {

    final AddServiceBusinessNextAct act;

    AddServiceBusinessNextPhotoSourceListener(AddServiceBusinessNextAct act) {
        this.act = act;
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            case 0: // gallery
                int num = 0;
                if (act.picType == 1) {
                    // Example: maxDescPics 4 with 1 picture already chosen gives num 3. A picType
                    // other than 1 or 2 leaves num at 0.
                    num = act.maxDescPics - act.descPics.size();
                } else if (act.picType == 2) {
                    num = act.maxLicensePics - act.licensePics.size();
                }
                Intent intent = new Intent(act, ChosePicAct.class);
                intent.putExtra("num", num);
                act.startActivityForResult(intent, 1);
                break;
            case 1: // camera
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                act.picPath = "pic" + System.currentTimeMillis() + ".jpg";

                File file = new File(ImageUtils.getPhotoDir() + File.separator + act.picPath);
                // The output file is created ahead of time. If creation throws, the error is only
                // logged and the camera is still launched with that URI.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        Logger.log(e.toString());
                    }
                }
                act.cameraUri = Uri.fromFile(file);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, act.cameraUri);
                act.startActivityForResult(intent2, 2);
                break;
        }
    }
}
